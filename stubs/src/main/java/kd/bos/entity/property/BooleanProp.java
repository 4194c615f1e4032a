// Stand-in for the business platform (not the real one): a boolean field.
package kd.bos.entity.property;

public class BooleanProp extends FieldProp {
}
