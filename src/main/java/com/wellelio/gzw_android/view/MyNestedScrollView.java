/*
 * Declares an empty class with no fields or methods.
 */
package com.wellelio.gzw_android.view;

public class MyNestedScrollView {}
