// Stand-in for the business platform (not the real one): a query entity over another entity.
package kd.bos.entity;

import java.util.Collections;

public class QueryEntityType extends MainEntityType {

    private final String entityName;

    public QueryEntityType(String name, String entityName) {
        super(name, Collections.emptyMap(), Collections.emptyMap());
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }
}
