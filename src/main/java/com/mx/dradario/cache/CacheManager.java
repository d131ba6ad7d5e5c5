/*
 * Stores Serializable objects as private files in the app's internal file area and reads them back
 * with Java object serialization. saveObject writes a file and readObject reads it under the same
 * name. readObject first checks that the file exists with isExistDataCache. isCacheDataFailure
 * judges staleness from the file's last-modified time, against a window chosen by
 * TDvice.getNetworkType().
 */
package com.mx.dradario.cache;

import android.content.Context;

import com.mx.dradario.utils.TDvice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheManager {

    /**
     * 5 * 1000 * 60 = 300000 ms, five minutes; isCacheDataFailure uses it when the network type is
     * 1.
     */
    private static long wifi_cache_time = 5 * 1000 * 60;
    /**
     * 60 * 60 * 1000 = 3600000 ms, one hour; used for every other network type.
     */
    private static long other_cache_time = 60 * 60 * 1000;

    /**
     * 保存对象
     *
     * @param ser
     * @param file
     */
    public static boolean saveObject(Context context, Serializable ser, String file) {
        boolean success = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file of this name rather than appending to it.
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // When openFileOutput or the ObjectOutputStream constructor throws, the matching
            // stream is still null; the exception from its close is swallowed by the empty catch,
            // so the method still returns false.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return success;
    }

    /**
     * 读取对象
     *
     * @param file
     * @return
     */
    public static Serializable readObject(Context context, String file) {
        if (!isExistDataCache(context, file)) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        // Stays null on any read failure, so callers get null both for a missing file and for an
        // unreadable one.
        Serializable cachedObject = null;
        try {
            fis = context.openFileInput(file);
            ois = new ObjectInputStream(fis);
            cachedObject = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
            // 缓存文件不存在，返回null
        } catch (Exception e) {
            e.printStackTrace();
            // When the stored bytes no longer match the class, the file is deleted, so later calls
            // find no file and return null at once; other read errors keep the file.
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(file);
                data.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return cachedObject;
    }

    /**
     * 判断缓存数据是否可读
     *
     * @param cachefile
     * @return
     */
    public static boolean isExistDataCache(Context context, String cachefile) {
        boolean exist = false;
        // A null context reports no cache instead of throwing.
        if (context != null) {
            File data = context.getFileStreamPath(cachefile);
            if (data.exists())
                exist = true;
        }
        return exist;
    }

    /**
     * 判断缓存是否失效
     *
     * @param cachefile
     * @return
     */
    public static boolean isCacheDataFailure(Context context, String cachefile) {
        boolean failure = false;
        File data = context.getFileStreamPath(cachefile);
        // Example: a file last written 10 minutes ago (600000 ms) is stale when the network type
        // is 1 (over 300000), but fresh otherwise (under 3600000). A missing file is never
        // reported stale.
        if (data.exists() && (System.currentTimeMillis() - data.lastModified()) > (TDvice.getNetworkType() == 1 ? wifi_cache_time : other_cache_time))
            failure = true;
        return failure;
    }
}
