// Stand-in for the business platform (not the real one): its metadata service, reading metadata/<entity>.json.
package kd.bos.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BooleanProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.DateProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.entity.property.TextProp;

public final class MetadataService {

    private MetadataService() {
    }

    /** The entity's metadata, or null when there is none. */
    public static MainEntityType getDataEntityType(String number) {
        JSONObject json;
        // This stub reads the metadata from a JSON file on the classpath, while the platform's
        // service loads it from its own metadata store.
        try (InputStream in = MetadataService.class.getResourceAsStream("/metadata/" + number + ".json")) {
            if (in == null) {
                return null;
            }
            json = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (json.containsKey("entityName")) {
            return new QueryEntityType(number, json.getString("entityName"));
        }
        Map<String, EntityType> entries = new LinkedHashMap<>();
        JSONObject entryJson = json.getJSONObject("entries");
        if (entryJson != null) {
            entryJson.forEach((name, entry) -> entries.put(name, new EntityType(properties((JSONObject) entry))));
        }
        return new MainEntityType(number, properties(json), entries);
    }

    private static Map<String, FieldProp> properties(JSONObject entity) {
        Map<String, FieldProp> properties = new LinkedHashMap<>();
        entity.getJSONObject("properties").forEach((name, value) -> {
            JSONObject property = (JSONObject) value;
            int maxLength = property.getIntValue("maxLength");
            properties.put(name, switch (property.getString("type")) {
                case "TextProp" -> new TextProp(maxLength);
                case "MuliLangTextProp" -> new MuliLangTextProp(maxLength);
                case "BooleanProp" -> new BooleanProp();
                case "DateProp" -> new DateProp();
                case "DecimalProp" -> new DecimalProp();
                case "ComboProp" -> new ComboProp();
                case "BasedataProp" -> new BasedataProp();
                // Any other type becomes a plain FieldProp in this stub, while the platform gives
                // each field its own property class.
                default -> new FieldProp();
            });
        });
        return properties;
    }
}
