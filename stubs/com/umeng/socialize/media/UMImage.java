package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's image (the SDK is not served): a drawable resource.
 */
public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
