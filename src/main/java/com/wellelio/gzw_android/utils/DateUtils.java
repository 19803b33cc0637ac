package com.wellelio.gzw_android.utils;

/**
 * Time stamps for stay-time measurement.
 */
public class DateUtils {

    /**
     * The current time in whole seconds since the epoch, as a String; the difference of two
     * values is a stay time in seconds.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
