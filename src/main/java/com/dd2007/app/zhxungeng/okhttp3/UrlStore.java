/*
 * Builds request URLs by plain concatenation, so the base must end with a slash and no path may
 * start with one. The property is read on every call, so setting it at runtime changes every URL
 * built afterwards.
 */
package com.dd2007.app.zhxungeng.okhttp3;

/**
 * The server's addresses. The base URL is the system property "zhxungeng.server", by default the
 * stub server of stubs/server on this machine.
 */
public class UrlStore {
    public static String buildUrl(String path) {
        return System.getProperty("zhxungeng.server", "http://localhost:8090/") + path;
    }

    public static String verifyQrcodeUrl() {
        return buildUrl("1_4/patrol/mobile/verifyQrcode.do");
    }

    /**
     * The link that a scanned http code opens: the app adds nothing to it.
     */
    public static String wrapUrl(String url) {
        return url;
    }
}
