// Stand-in for the product's shared base library (not the real one): string helpers.
package kd.wtc.wtbs.common.util;

import kd.hr.hbp.common.util.HRStringUtils;

public final class WTCStringUtils extends HRStringUtils {

    private WTCStringUtils() {
    }

    public static boolean isEmpty(String text) {
        return !isNotEmpty(text);
    }
}
