// Stand-in for the business platform (not the real one): texts of the resource files.
package kd.bos.dataentity.resource;

public final class ResManager {

    private ResManager() {
    }

    /** The text with {0}, {1}... replaced by the arguments as they print. */
    public static String loadKDString(String text, String resId, String project, Object... args) {
        for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return text;
    }
}
