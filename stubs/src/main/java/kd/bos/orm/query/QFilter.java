// Stand-in for the business platform (not the real one): a filter on records.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    /** cp is "=" or "in"; for "in" the value is a collection. */
    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    /**
     * Values compare by their text; a path through an entry collection matches when any row
     * matches.
     */
    public boolean match(DynamicObject record) {
        // Any comparison other than "in" counts as equality in this stub, while the platform's
        // filter also supports operators such as ">" and "like".
        Set<String> wanted = "in".equals(cp)
                ? ((Collection<?>) value).stream().map(QFilter::text).collect(Collectors.toSet())
                : Collections.singleton(text(value));
        return values(record).stream().map(QFilter::text).anyMatch(wanted::contains)
                && ands.stream().allMatch(filter -> filter.match(record));
    }

    private List<Object> values(DynamicObject record) {
        List<Object> values = Collections.singletonList(record);
        for (String name : property.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object current : values) {
                Object value = current instanceof DynamicObject ? ((DynamicObject) current).get(name)
                        : "id".equals(name) ? current : null;
                if (value instanceof DynamicObjectCollection) {
                    next.addAll((DynamicObjectCollection) value);
                } else {
                    next.add(value);
                }
            }
            values = next;
        }
        return values;
    }

    private static String text(Object value) {
        return value instanceof DynamicObject ? String.valueOf(((DynamicObject) value).get("id")) : String.valueOf(value);
    }
}
