/*
 * Writes a debug-level Android log line under the given tag.
 */
package com.dd2007.app.zhxungeng.tools;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
