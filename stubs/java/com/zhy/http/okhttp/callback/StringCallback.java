package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for okhttputils' string callback (com.zhy:okhttputils is not served): the answer of a
 * request as text, or its failure, on the main thread.
 */
public abstract class StringCallback {
    /**
     * Only these two methods exist here; okhttputils' callback base also has hooks such as
     * onBefore and onAfter, which this stub never calls.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
