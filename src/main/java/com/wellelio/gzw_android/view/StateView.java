package com.wellelio.gzw_android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.wellelio.gzw_android.R;

/**
 * Error view handed to XRecyclerContentLayout.errorView(). Callers put their retry action on the
 * whole view with setOnClickListener; a tap on the retry button runs that same action.
 */
public class StateView extends LinearLayout {

    @BindView(R.id.net_error_tv)
    TextView tvMsg;
    @BindView(R.id.net_error_img)
    ImageView imgError;
    @BindView(R.id.net_error_retry)
    Button btnRetry;

    public StateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_state, this, true);
        KnifeKit.bind(this, this);
        // The button would keep the tap to itself, so it hands it on to the view's own listener.
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }
}
