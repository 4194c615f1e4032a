// Stand-in for the business platform (not the real one): a number field.
package kd.bos.entity.property;

public class DecimalProp extends FieldProp {
}
