// Stand-in for the product's shared base library (not the real one): grayscale switches.
package kd.wtc.wtbs.common.util;

public final class WTCGrayscaleUtils {

    private WTCGrayscaleUtils() {
    }

    /** The setting wtc.retrieval.grayscale: on unless it says off. */
    public static boolean isRetrievalOpen() {
        return !"off".equals(System.getProperty("wtc.retrieval.grayscale"));
    }
}
