/*
 * Writes debug-level log lines, defaulting to one app tag.
 */
package com.mx.dradario.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class TLog {

    private static final String LOG_TAG = "DradaRio";

    public static void log(String msg) {
        log(LOG_TAG, msg);
    }

    public static void log(String tag, String msg) {
        // valueOf turns a null tag or message into the text "null".
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
