package com.wellelio.gzw_android.jpush;

/**
 * Helpers for push messages.
 */
public class JPushUtil {

    /**
     * True for null, "" and blank text.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
