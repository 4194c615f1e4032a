// Stand-in for the business platform (not the real one): a base data field.
package kd.bos.entity.property;

public class BasedataProp extends FieldProp {
}
