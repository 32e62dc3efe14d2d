/*
 * Reads the server's success flag from JSON. parseToT gives null instead of throwing when the text
 * does not match the class.
 */
package com.dd2007.app.zhxungeng.base;

import com.dd2007.app.zhxungeng.tools.JsonUtil;

/**
 * The server's answer: state tells whether the request succeeded.
 */
public class BaseEntity {
    private boolean state;

    public static <T> T parseToT(String json, Class<T> cls) {
        return JsonUtil.getInstance().fromJson(json, cls);
    }

    public boolean isState() {
        return state;
    }
}
