/*
 * Parses JSON text into org.json objects and reads single top-level values, returning null instead
 * of throwing on blank input, malformed text, a missing key or a JSON null.
 */
package cn.rallera.cplibrary.util;

import org.json.JSONObject;

/**
 * JSON工具类
 *
 */
public class JsonUtils {

    /**
     * 将JSON格式的字符串转为JSONObject对象
     */
    public static JSONObject toJsonObject(String json) {
        JSONObject jsonObj = null;
        // Parse errors are swallowed, so callers cannot tell malformed text from empty input; both
        // give null.
        try {
            if (!StringUtils.isEmpty(json)) {
                jsonObj = new JSONObject(json);
            }
        } catch (Exception e) {
        }
        return jsonObj;
    }

    public static Object getObject(String key, String jsonString) {
        JSONObject json = JsonUtils.toJsonObject(jsonString);
        Object value = null;
        // isNull is true both for an absent key and for an explicit JSON null, so both cases
        // return null.
        if (json != null && !json.isNull(key)) {
            try {
                value = json.get(key);
            } catch (Exception e) {
                value = null;
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String getString(String key, String jsonString) {
        JSONObject json = JsonUtils.toJsonObject(jsonString);
        String value = null;
        if (json != null && !json.isNull(key)) {
            try {
                // toString turns numbers, booleans and nested objects or arrays into their text
                // form, e.g. {"n":5} gives "5".
                value = json.get(key).toString();
            } catch (Exception e) {
                value = null;
                e.printStackTrace();
            }
        }
        return value;
    }
}
