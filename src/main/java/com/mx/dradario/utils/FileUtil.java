package com.mx.dradario.utils;

import android.text.TextUtils;

public class FileUtil {

    /**
     * The extension of a file path without the dot, or "" when it has none.
     */
    public static String getFileFormat(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int point = path.lastIndexOf('.');
        // A dot before the last '/' is in a folder name: "a.b/c" gives "", "x/photo.jpg" gives
        // "jpg".
        return point < 0 || point < path.lastIndexOf('/') ? "" : path.substring(point + 1);
    }
}
