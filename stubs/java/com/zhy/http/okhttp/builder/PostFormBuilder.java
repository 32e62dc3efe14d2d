package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Stand-in for okhttputils' form-POST builder (com.zhy:okhttputils is not served): builds an okhttp3
 * form request. A null value is left out of the form.
 */
public class PostFormBuilder {
    private String url;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        if (val != null) {
            // A repeated key is sent once per call here, while okhttputils keeps params in a map,
            // so the last value wins.
            form.add(key, val);
        }
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
