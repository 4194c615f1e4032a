// Stand-in for the business platform (not the real one): an entity's metadata.
package kd.bos.entity;

import java.util.Map;

import kd.bos.entity.property.FieldProp;

public class EntityType {

    private final Map<String, FieldProp> properties;

    public EntityType(Map<String, FieldProp> properties) {
        this.properties = properties;
    }

    public Map<String, FieldProp> getProperties() {
        return properties;
    }

    public FieldProp getProperty(String name) {
        return properties.get(name);
    }
}
