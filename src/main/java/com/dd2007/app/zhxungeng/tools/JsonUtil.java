/*
 * Shares one Gson instance across the app through getInstance, and turns JSON parse failures into
 * a null result.
 */
package com.dd2007.app.zhxungeng.tools;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when the text is not JSON of that class.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
