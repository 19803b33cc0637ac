package com.wellelio.gzw_android.upload;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog showing the given layout in the given theme, e.g. the new-version dialog; callers find
 * its views with findViewById.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
