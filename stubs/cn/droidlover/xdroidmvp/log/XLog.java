package cn.droidlover.xdroidmvp.log;

import android.util.Log;

/**
 * Stand-in for XDroidMvp's XLog (the library is not served): debug lines to logcat.
 */
public class XLog {
    private static final String TAG = "XDroidMvp";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
