package com.aliyun.vodplayerview.widget;

/**
 * Stand-in for the Aliyun VOD player view's screen modes (the SDK is not served).
 */
public enum AliyunScreenMode {
    Small, Full
}
