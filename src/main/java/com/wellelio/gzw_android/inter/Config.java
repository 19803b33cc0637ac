/*
 * Holds a version string and screen width and height, which are zero until assigned.
 */
package com.wellelio.gzw_android.inter;

public class Config {
    public static String VERSION = "2";

    public static int EXACT_SCREEN_WIDTH = 0; //设备屏幕宽
    public static int EXACT_SCREEN_HEIGHT = 0;//设备屏幕高

}
