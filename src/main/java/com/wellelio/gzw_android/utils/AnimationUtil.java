package com.wellelio.gzw_android.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Vertical slides for a popup that drops down from the toolbar.
 */
public class AnimationUtil {

    private static final long DURATION = 500;

    /**
     * Slides in from fromYDelta (negative: above) to the view's place.
     */
    public static Animation createInAnimation(Context context, int fromYDelta) {
        Animation animation = new TranslateAnimation(0, 0, fromYDelta, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Slides back out to fromYDelta and stays there until the popup is dismissed.
     */
    public static Animation createOutAnimation(Context context, int fromYDelta) {
        Animation animation = new TranslateAnimation(0, 0, 0, fromYDelta);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }
}
