/*
 * Returns the app's external cache directory, or null when external storage isn't available.
 */
package com.mx.dradario.utils;

import android.content.Context;

import java.io.File;

/**
 * 兼容方法
 */
public class MethodsCompat {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
