/*
 * Loads the broadcast page for the "id" extra with the token as request headers, and times the
 * stay from the first finished page load until back(), which returns "stayTime-id". It also holds
 * the reply callbacks. showTimeData shows the server's message, showTimeError forces a re-login on
 * code 3, and showError reports network failures. Its snackbars use the container bound in
 * initData, so that lookup must succeed before any callback runs.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.home.BroadcastTimeP;
import com.wellelio.gzw_android.utils.DateUtils;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;

/**
 * 动态播报 page. Back returns RESULT_OK with "result" = "stayTime-id", timed from the page load;
 * BroadcastListActivity posts it. A push opens it with only "id".
 */
public class WebBroadcastActivity extends XActivity<BroadcastTimeP> {
    private CoordinatorLayout container;
    private String id;
    /**
     * Time of the first finished page load. While it is still null, back() uses its own time,
     * which gives a stay of 0.
     */
    private String t0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_broadcast;
    }

    @Override
    public BroadcastTimeP newP() {
        return new BroadcastTimeP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        container = findViewById(R.id.snack_container);
        Toolbar toolbar = findViewById(R.id.webbroadcast_toolbar);
        toolbar.setTitle("动态播报");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> back());
        WebView webView = findViewById(R.id.webbroadcast_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Later onPageFinished calls, such as one after a redirect, leave the first time
                // in place.
                if (t0 == null) {
                    t0 = DateUtils.getTime();
                }
            }
        });
        // The extra request headers come from Utils.getMap with the stored token, or with "" when
        // none is stored.
        webView.loadUrl(Api.API_BASE_URL + Api.API_BROADCAST + "?id=" + id,
                Utils.getMap(SharedPref.getInstance(this).getString("token", "")));
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        String t1 = DateUtils.getTime();
        if (t0 == null) {
            t0 = t1;
        }
        // For example, t0 "300", t1 "360" and id "5" give the result "60-5".
        String stayTime = String.valueOf(Integer.valueOf(t1) - Integer.valueOf(t0));
        setResult(RESULT_OK, new Intent().putExtra("result", stayTime + "-" + id));
        finish();
    }

    public void showTimeData(Httpresults data) {
        // The snackbar text is the reply's getError() string, even in this data callback.
        Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

    public void showTimeError(int returnValue, String error) {
        // On code 3 a non-cancelable dialog appears. Its button clears the task, opens the login
        // screen and wipes stored data through Utils.clearData.
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(v -> {
                loginDialog.dismiss();
                Router.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                Utils.clearData(this);
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    public void showError(NetError error) {
        // Only NoConnectError gets the check-network text; every other type gets the generic
        // connection-failure text.
        Snackbar.make(container, error.getType() == NetError.NoConnectError ? "请检查网络！" : "连接失败，请稍后再试！", Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE).show();
    }
}
