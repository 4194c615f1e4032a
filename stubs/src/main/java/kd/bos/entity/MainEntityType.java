// Stand-in for the business platform (not the real one): a main entity's metadata with its entries.
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.entity.property.FieldProp;

public class MainEntityType extends EntityType {

    private final Map<String, EntityType> allEntities = new LinkedHashMap<>();

    public MainEntityType(String name, Map<String, FieldProp> properties, Map<String, EntityType> entries) {
        super(properties);
        allEntities.put(name, this);
        allEntities.putAll(entries);
    }

    /** The main entity under its own name, then its entries by name. */
    public Map<String, EntityType> getAllEntities() {
        return allEntities;
    }
}
