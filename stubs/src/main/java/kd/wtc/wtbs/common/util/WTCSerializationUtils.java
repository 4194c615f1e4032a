// Stand-in for the product's shared base library (not the real one): JSON, handing on to fastjson.
package kd.wtc.wtbs.common.util;

import java.util.List;

import com.alibaba.fastjson.JSON;

public final class WTCSerializationUtils {

    private WTCSerializationUtils() {
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> List<T> fromJsonStringToList(String json, Class<T> type) {
        return JSON.parseArray(json, type);
    }
}
