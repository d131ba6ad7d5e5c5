/*
 * Measures and clears the internal and external cache directories for the settings page. Size is
 * summed recursively and shown in KB to TB; clearing goes through DataCleanManager.
 */
package com.mx.dradario.cache;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 设置页的缓存：内部缓存和外部缓存目录的大小与清除。
 */
public class MyDataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // A null external cache dir, as when external storage is absent, counts as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        DataCleanManager.cleanInternalCache(context);
        DataCleanManager.cleanCustomCache(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 大小文本，如 0KB、12KB、1.5MB
     */
    private static String getFormatSize(long bytes) {
        // Example: 1572864 bytes is 1536 KB, the loop runs once to 1.5, giving "1.5MB"; 512 bytes
        // is 0.5 KB, giving "0KB".
        double size = bytes / 1024.0;
        if (size < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Stops at TB, so the index stays inside the array.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Two decimals rounded half up, trailing zeros dropped: 12.00 becomes "12".
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
                + units[unit];
    }
}
