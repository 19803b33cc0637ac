package com.wellelio.gzw_android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.wellelio.gzw_android.R;

/**
 * Small spinning "加载中..." box shown while a request runs. Callers show() it before the request and
 * dismiss() it in every result branch; a tap outside does not close it.
 */
public class AnimLoadingDialog extends Dialog {

    public AnimLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_anim_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
