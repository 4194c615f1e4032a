// Stand-in for the business platform (not the real one): a multi-language text field.
package kd.bos.entity.property;

public class MuliLangTextProp extends TextProp {

    public MuliLangTextProp(int maxLength) {
        super(maxLength);
    }
}
