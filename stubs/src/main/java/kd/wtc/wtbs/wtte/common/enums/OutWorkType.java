// Stand-in for the product's shared base library (not the real one): kinds of work outside the shift.
package kd.wtc.wtbs.wtte.common.enums;

public enum OutWorkType {
    OT("OT");

    public final String code;

    OutWorkType(String code) {
        this.code = code;
    }
}
