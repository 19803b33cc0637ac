package com.wellelio.gzw_android.utils;

import android.view.View;

/**
 * Sizes of views that are not laid out yet.
 */
public class ViewUtils {

    /**
     * Measures the view without constraints and returns the height it wants.
     */
    public static int getViewMeasuredHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
