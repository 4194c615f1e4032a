// Stand-in for the business platform (not the real one): a text per language.
package kd.bos.dataentity.entity;

import java.util.Map;

public interface ILocaleString extends Map<String, String> {

    String getLocaleValue();

    void setItem(String language, String text);
}
