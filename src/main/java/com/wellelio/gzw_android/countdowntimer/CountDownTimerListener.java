/*
 * Callback with a single onChange notification that takes no arguments and returns nothing.
 */
package com.wellelio.gzw_android.countdowntimer;

public interface CountDownTimerListener {
    void onChange();
}
