// Stand-in for the business platform (not the real one): a text per language.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;

public class LocaleString extends LinkedHashMap<String, String> implements ILocaleString {

    /** The current language (setting platform.lang, default zh_CN) and otherwise GLang. */
    @Override
    public String getLocaleValue() {
        String text = get(System.getProperty("platform.lang", "zh_CN"));
        return text != null ? text : get("GLang");
    }

    @Override
    public void setItem(String language, String text) {
        put(language, text);
    }

    @Override
    public String toString() {
        return getLocaleValue();
    }
}
