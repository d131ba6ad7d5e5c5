/*
 * Stores the running Application in a static field at onCreate, so static helpers can show toasts
 * without a Context. The helpers work from any thread, but sInstance must already be set, so they
 * can't be used before the application is created.
 */
package com.mx.dradario.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 应用基类：保存应用实例并提供全局的 Toast 提示，可在任意线程调用。
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;
    /**
     * Bound to the main looper when the class loads, so posts reach the UI thread whichever thread
     * loads it.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static void showToast(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showToastShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(int resId) {
        show(sInstance.getString(resId), Toast.LENGTH_SHORT);
    }

    private static void show(final String message, final int duration) {
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast doesn't depend on any screen.
                Toast.makeText(sInstance, message, duration).show();
            }
        };
        // Toasts need the main thread; calls from worker threads are posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            sHandler.post(toast);
        }
    }
}
