// Stand-in for the business platform (not the real one): the ORM's id generation.
package kd.bos.orm;

import kd.bos.id.ID;

public final class ORM {

    public static ORM create() {
        return new ORM();
    }

    public long[] genLongIds(String entityName, int count) {
        return ID.genLongIds(count);
    }
}
