// Stand-in for the business platform (not the real one): a record of named values.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;

public class DynamicObject extends LinkedHashMap<String, Object> {

    /** A dotted path goes through nested records; "x.id" of a plain value is that value (a reference saved as its id). */
    public Object get(String path) {
        Object value = this;
        for (String name : path.split("\\.")) {
            if (value instanceof DynamicObject) {
                value = ((DynamicObject) value).get((Object) name);
            } else if (!"id".equals(name)) {
                return null;
            }
        }
        return value;
    }

    public void set(String name, Object value) {
        put(name, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public long getLong(String path) {
        Object value = get(path);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).get("id");
        }
        if (value == null) {
            return 0L;
        }
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
    }

    public int getInt(String path) {
        return (int) getLong(path);
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public LocaleString getLocaleString(String path) {
        return (LocaleString) get(path);
    }

    /** The record's own collection, created empty when there is none. */
    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        Object value = get(name);
        if (!(value instanceof DynamicObjectCollection)) {
            value = new DynamicObjectCollection();
            put(name, value);
        }
        return (DynamicObjectCollection) value;
    }

    /** A record is itself, not its content. */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
