/*
 * Gson fills id from the JSON; it stays null when absent.
 */
package com.dd2007.app.zhxungeng.okhttp3.entity.bean;

/**
 * A place code's JSON, such as {"id":"7"}.
 */
public class ScanBean {
    private String id;

    public String getId() {
        return id;
    }
}
