// Stand-in for the business platform (not the real one): a date field.
package kd.bos.entity.property;

public class DateProp extends FieldProp {
}
