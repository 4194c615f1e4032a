// Stand-in for the product's shared base library (not the real one): maps, handing on to Guava.
package kd.wtc.wtbs.common.util.third.collect;

import java.util.HashMap;

public final class Maps {

    private Maps() {
    }

    public static <K, V> HashMap<K, V> newHashMapWithExpectedSize(int expectedSize) {
        return com.google.common.collect.Maps.newHashMapWithExpectedSize(expectedSize);
    }
}
