// Stand-in for the business platform (not the real one): a combo field.
package kd.bos.entity.property;

public class ComboProp extends FieldProp {
}
