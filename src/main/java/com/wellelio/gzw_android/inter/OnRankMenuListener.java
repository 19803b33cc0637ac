/*
 * Callback that hands a chosen year and month to its implementer.
 */
package com.wellelio.gzw_android.inter;

public interface OnRankMenuListener {
    void getTime(int year,int month);
}
