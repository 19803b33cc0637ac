/*
 * Holds the app's custom permission name as a string constant for code to reference.
 */
package com.wellelio.gzw_android;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.wellelio.gzw_android.permission.JPUSH_MESSAGE";
  }
}
