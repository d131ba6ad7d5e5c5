/*
 * Trims before each check or parse; every parser returns the caller's default on null or malformed
 * text.
 */
package com.mx.dradario.utils;

/**
 * 字符串工具：判空和数字转换，转换失败时返回给定的默认值。
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty.
        return s == null || s.trim().length() == 0;
    }

    public static int toInt(String s, int defValue) {
        try {
            // For example " 42 " gives 42, while "4.2" or null gives defValue.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int toInt(String s) {
        return toInt(s, 0);
    }

    public static Integer toInteger(String s, Integer defValue) {
        try {
            // The default may be null, letting callers tell a failed parse from a value.
            return Integer.valueOf(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double toDouble(String s, double defValue) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
