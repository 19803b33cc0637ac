package com.wellelio.gzw_android.utils;

/**
 * Option labels of exam answers.
 */
public class NumberToLetterUtil {

    /**
     * 0 gives "A", 1 gives "B", and so on.
     */
    public static String getLetter(int index) {
        return String.valueOf((char) ('A' + index));
    }
}
