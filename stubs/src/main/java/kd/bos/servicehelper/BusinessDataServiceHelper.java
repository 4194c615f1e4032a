// Stand-in for the business platform (not the real one): new records.
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.MetadataService;
import kd.bos.entity.property.BooleanProp;

public final class BusinessDataServiceHelper {

    private BusinessDataServiceHelper() {
    }

    /** A new record whose boolean properties, where the entity's metadata names them, start false. */
    public static DynamicObject newDynamicObject(String entityName) {
        DynamicObject record = new DynamicObject();
        MainEntityType entityType = MetadataService.getDataEntityType(entityName);
        if (entityType != null) {
            entityType.getProperties().forEach((name, property) -> {
                if (property instanceof BooleanProp) {
                    record.set(name, Boolean.FALSE);
                }
            });
        }
        return record;
    }
}
