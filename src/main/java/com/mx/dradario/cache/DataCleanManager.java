/*
 * Empties app storage folders: the databases folder, the internal cache and any given folder. All
 * go through one recursive delete.
 */
package com.mx.dradario.cache;

import android.content.Context;

import java.io.File;

/**
 * 清除应用的数据库、内部缓存和指定目录下的文件
 */
public class DataCleanManager {

    public static void cleanDatabases(Context context) {
        // The name "x" is only a probe; its parent is the databases directory.
        deleteFilesByDirectory(context.getDatabasePath("x").getParentFile());
    }

    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    public static void cleanCustomCache(File dir) {
        deleteFilesByDirectory(dir);
    }

    /**
     * Deletes everything inside dir (sub-folders included) and keeps dir itself.
     */
    static void deleteFilesByDirectory(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        // listFiles gives null for a plain file or unreadable folder, which ends the recursion.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Contents go first, as a folder still holding files can't be deleted.
            deleteFilesByDirectory(file);
            file.delete();
        }
    }
}
