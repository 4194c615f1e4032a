// Stand-in for the business platform (not the real one): its record store, in memory, per entity name.
package platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.orm.query.QFilter;

public final class RecordStore {

    private static final Map<String, Map<String, DynamicObject>> RECORDS = new LinkedHashMap<>();
    private static final Map<String, List<DynamicObject>> SAVED = new LinkedHashMap<>();

    private RecordStore() {
    }

    /**
     * Replaces all records with the data file's, by entity name. In a record, an array is an entry
     * collection, an object with an id a referenced record, any other object a multi-language text.
     */
    public static synchronized void load(JSONObject entities) {
        RECORDS.clear();
        SAVED.clear();
        entities.forEach((entity, records) -> ((JSONArray) records)
                .forEach(record -> put(entity, toRecord((JSONObject) record))));
    }

    /** Copies of the records that match every filter, so an edit never saved never reaches the store. */
    public static synchronized List<DynamicObject> find(String entity, QFilter[] filters) {
        return RECORDS.getOrDefault(entity, Map.of()).values().stream()
                .filter(record -> Arrays.stream(filters).allMatch(filter -> filter.match(record)))
                .map(record -> (DynamicObject) copy(record)).collect(Collectors.toList());
    }

    /** Replaces the record with the same id, or adds it. */
    public static synchronized void save(String entity, DynamicObject record) {
        DynamicObject stored = (DynamicObject) copy(record);
        put(entity, stored);
        SAVED.computeIfAbsent(entity, key -> new ArrayList<>()).add(stored);
    }

    /** The records saved since the store was loaded, by entity. */
    public static synchronized Map<String, List<DynamicObject>> saved() {
        return SAVED;
    }

    private static void put(String entity, DynamicObject record) {
        RECORDS.computeIfAbsent(entity, key -> new LinkedHashMap<>()).put(String.valueOf(record.get("id")), record);
    }

    private static DynamicObject toRecord(JSONObject json) {
        DynamicObject record = new DynamicObject();
        json.forEach((name, value) -> {
            if (value instanceof JSONArray) {
                DynamicObjectCollection rows = new DynamicObjectCollection();
                ((JSONArray) value).forEach(row -> rows.add(toRecord((JSONObject) row)));
                value = rows;
            } else if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                if (object.containsKey("id")) {
                    value = toRecord(object);
                } else {
                    LocaleString text = new LocaleString();
                    object.forEach((language, words) -> text.setItem(language, String.valueOf(words)));
                    value = text;
                }
            }
            record.set(name, value);
        });
        return record;
    }

    private static Object copy(Object value) {
        if (value instanceof DynamicObject) {
            DynamicObject record = new DynamicObject();
            ((DynamicObject) value).forEach((name, field) -> record.set(name, copy(field)));
            return record;
        }
        if (value instanceof DynamicObjectCollection) {
            DynamicObjectCollection rows = new DynamicObjectCollection();
            ((DynamicObjectCollection) value).forEach(row -> rows.add((DynamicObject) copy(row)));
            return rows;
        }
        if (value instanceof LocaleString) {
            LocaleString text = new LocaleString();
            text.putAll((LocaleString) value);
            return text;
        }
        return value;
    }
}
