/*
 * Keeps a presenter's view between attachView and detachView, and gives its requests a string
 * callback. That callback logs errors and responses under className when isLog is true. Subclasses
 * override handleResponse, which onResponse calls, to act on the body.
 */
package com.dd2007.app.zhxungeng.base;

import com.dd2007.app.zhxungeng.tools.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Holds the view that the base screen attaches while it lives. Responses of the presenter's
 * requests are logged under its class name when isLog is set.
 */
public class BasePresenter<V extends BaseView> {
    private V view;
    private boolean isLog = true;
    private String className = getClass().getSimpleName();

    public BasePresenter() {
    }

    public BasePresenter(boolean isLog, String className) {
        this.isLog = isLog;
        this.className = className;
    }

    /**
     * Package-private, so only the base screens in this package attach and detach.
     */
    void attachView(V view) {
        this.view = view;
    }

    void detachView() {
        view = null;
    }

    /**
     * Null before attach and after detach, so callbacks that arrive late must check it.
     */
    public V getView() {
        return view;
    }

    /**
     * An inner class rather than a static one, so it reads the enclosing presenter's isLog and
     * className.
     */
    public class ResponseCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            if (isLog) {
                LogUtil.log(className, "error:" + e);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        public void handleResponse(String response, int id) {
            if (isLog) {
                LogUtil.log(className, "response:" + response);
            }
        }
    }
}
