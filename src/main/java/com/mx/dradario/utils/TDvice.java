/*
 * Reads the active network from the application's ConnectivityManager and reports whether it is
 * connected and whether it is Wi-Fi.
 */
package com.mx.dradario.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mx.dradario.AppContext;

/**
 * 设备网络状态
 */
public class TDvice {

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean hasInternet() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /**
     * 网络类型：0 无网络，1 WiFi，2 其他（移动网络等）
     */
    public static int getNetworkType() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected non-Wi-Fi type, Ethernet included, counts as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
