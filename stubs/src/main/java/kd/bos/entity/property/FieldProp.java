// Stand-in for the business platform (not the real one): a field of an entity.
package kd.bos.entity.property;

public class FieldProp {
}
