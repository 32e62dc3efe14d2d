/*
 * The one call every screen contract offers presenters: show an error message.
 */
package com.dd2007.app.zhxungeng.base;

/**
 * Parent of every view contract.
 */
public interface BaseView {
    void showErrorMsg(String msg);
}
