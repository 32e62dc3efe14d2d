/*
 * Carries the search text, which is null until setMohu is called.
 */
package com.dd2007.app.zhxungeng.okhttp3.entity.bean;

/**
 * The list filter: mohu is the search text.
 */
public class MessageFiltrateBean {
    private String mohu;

    public void setMohu(String mohu) {
        this.mohu = mohu;
    }
}
