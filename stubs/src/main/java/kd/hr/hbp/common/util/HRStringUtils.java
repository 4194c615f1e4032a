// Stand-in for the HR platform (not the real one): string helpers.
package kd.hr.hbp.common.util;

import java.util.Objects;

public class HRStringUtils {

    protected HRStringUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean equals(String one, String other) {
        return Objects.equals(one, other);
    }
}
