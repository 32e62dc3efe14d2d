/*
 * Holds a screen's name and hands out form-post builders. getBuilder makes a new builder on each
 * call, so parameters never carry over from one request to the next.
 */
package com.dd2007.app.zhxungeng.base;

import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Makes the requests of one screen, named by className.
 */
public class BaseModel {
    protected String className;

    public BaseModel(String className) {
        this.className = className;
    }

    protected PostFormBuilder getBuilder() {
        return new PostFormBuilder();
    }
}
