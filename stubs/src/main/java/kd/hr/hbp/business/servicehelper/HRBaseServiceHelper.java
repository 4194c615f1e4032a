// Stand-in for the HR platform (not the real one): reads and saves the records of one entity.
package kd.hr.hbp.business.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import platform.RecordStore;

public class HRBaseServiceHelper {

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        return RecordStore.find(entityName, filters).toArray(new DynamicObject[0]);
    }

    public DynamicObject[] query(String fields, QFilter[] filters) {
        return queryOriginalCollection(fields, filters).toArray(new DynamicObject[0]);
    }

    /** The matching records with only the named fields. */
    public DynamicObjectCollection queryOriginalCollection(String fields, QFilter[] filters) {
        DynamicObjectCollection rows = new DynamicObjectCollection();
        for (DynamicObject record : RecordStore.find(entityName, filters)) {
            DynamicObject row = rows.addNew();
            for (String field : fields.split(",")) {
                row.set(field.trim(), record.get(field.trim()));
            }
        }
        return rows;
    }

    public void save(DynamicObject[] records) {
        for (DynamicObject record : records) {
            RecordStore.save(entityName, record);
        }
    }

    public void save(DynamicObjectCollection records) {
        save(records.toArray(new DynamicObject[0]));
    }
}
