// Stand-in for the business platform (not the real one): a text field with its maximum length.
package kd.bos.entity.property;

public class TextProp extends FieldProp {

    private final int maxLength;

    public TextProp(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLenth() {
        return maxLength;
    }
}
