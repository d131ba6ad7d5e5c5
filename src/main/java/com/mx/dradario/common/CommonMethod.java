/*
 * Static helpers: lowercase hex MD5 of UTF-8 text, a format check for 11-digit mobile numbers, and
 * readers for IMEI, IMSI and Wi-Fi MAC. The readers catch any exception, including
 * SecurityException when a permission is missing, and turn null into an empty string.
 */
package com.mx.dradario.common;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 常用方法：MD5、手机号校验和设备标识（IMEI、IMSI、MAC）。
 * The device identifiers are "" where the system does not give them (no permission, no SIM).
 */
public class CommonMethod {

    public static String md5(String text) {
        try {
            // MD5 gives 16 bytes, so the result is always 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a signed byte such as -1 into 255, printed "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this path is not expected.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 中国大陆手机号：以 1 开头的 11 位数字
     */
    public static boolean checkMyPhone(String phone) {
        // matches needs the whole string: "12345678901" passes, while a leading "+86" or a twelfth
        // digit fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static String getImeiInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return nonNull(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return nonNull(tm.getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocalMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return nonNull(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
