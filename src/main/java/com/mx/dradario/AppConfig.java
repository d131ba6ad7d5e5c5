/*
 * Keeps key/value settings in a Properties file named config in the app's private files directory.
 * Every read loads the file again, and every write reads it, changes that copy and writes the
 * whole set back. The instance lock spans each read-change-write, so concurrent set and remove
 * calls on one instance don't lose each other's changes. getAppConfig keeps one static instance
 * and replaces it when it is given a different application.
 */
package com.mx.dradario;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 应用配置：保存在私有文件 config 中的 Properties，重启后仍在。
 */
public class AppConfig {

    private static final String APP_CONFIG = "config";

    private static AppConfig appConfig;

    private final Context mContext;

    AppConfig(Context context) {
        mContext = context;
    }

    /**
     * One instance per application; a new application (as each Robolectric test makes) gets its own.
     */
    public static AppConfig getAppConfig(Context context) {
        Context app = context.getApplicationContext();
        // Comparing with the application context rather than the caller's lets every Activity of
        // one app share the instance.
        if (appConfig == null || appConfig.mContext != app) {
            appConfig = new AppConfig(app);
        }
        return appConfig;
    }

    private File getFile() {
        return new File(mContext.getFilesDir(), APP_CONFIG);
    }

    /**
     * 读取全部配置，返回的是副本，修改它不会改动已保存的配置
     */
    public synchronized Properties get() {
        Properties props = new Properties();
        File file = getFile();
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                props.load(fis);
            } catch (IOException e) {
                // A failed read is only logged, so the caller gets whatever was loaded, possibly
                // nothing.
                e.printStackTrace();
            }
        }
        return props;
    }

    public String get(String key) {
        return get().getProperty(key);
    }

    private synchronized void save(Properties props) {
        try (FileOutputStream fos = new FileOutputStream(getFile())) {
            // The file is rewritten with the full merged set, not only the changed keys.
            props.store(fos, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        save(props);
    }

    public synchronized void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        save(props);
    }

    public synchronized void remove(String... keys) {
        Properties props = get();
        for (String key : keys) {
            props.remove(key);
        }
        save(props);
    }
}
