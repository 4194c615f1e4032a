// Stand-in for the product's shared base library (not the real one): lists, handing on to Guava.
package kd.wtc.wtbs.common.util.third.collect;

import java.util.ArrayList;
import java.util.Iterator;

public final class Lists {

    private Lists() {
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        return com.google.common.collect.Lists.newArrayList(elements);
    }

    public static <E> ArrayList<E> newArrayList(Iterable<? extends E> elements) {
        return com.google.common.collect.Lists.newArrayList(elements);
    }

    public static <E> ArrayList<E> newArrayList(Iterator<? extends E> elements) {
        return com.google.common.collect.Lists.newArrayList(elements);
    }
}
