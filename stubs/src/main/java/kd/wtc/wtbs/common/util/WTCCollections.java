// Stand-in for the product's shared base library (not the real one): collection helpers.
package kd.wtc.wtbs.common.util;

import java.util.Collection;

public final class WTCCollections {

    private WTCCollections() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
