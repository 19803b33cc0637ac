/*
 * Shows one welfare item and lets the user redeem it. On start it reads the saved token and the
 * item id, loads the server page for the item into a WebView with headers built from the token,
 * and asks ConvertibilityDetailP for the detail. The presenter answers with showData, which
 * reveals the redeem bar, or with showErrorData. The redeem button sends the id and the current
 * quantity; that reply comes back to showClaim or showErrorClaim. Server code 3 from either
 * request forces a fresh login, and NetError failures go to showError.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.tencent.smtt.sdk.WebView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.model.ConvertibityClaimData;
import com.wellelio.gzw_android.model.ConvertibityDetailData;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.home.ConvertibilityDetailP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;

/**
 * Shop item ("id", "title", "myscore" from ConvertibilityFragment): the server's welfares/content
 * page, and a bar to redeem a quantity of it, shown once the item's detail has loaded.
 */
public class ConvertibilityDetalActivity extends XActivity<ConvertibilityDetailP> {
    /**
     * Anchor of every Snackbar shown on this screen.
     */
    private CoordinatorLayout container;
    /**
     * Made visible by showData, so the bar appears once the detail request has succeeded.
     */
    private View redeemBar;
    private TextView numText;
    private String accessToken;
    private String id;
    /**
     * Starts at 1 and is kept at 1 or more by setQuantity; no upper limit is applied here.
     */
    private int quantity = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_convertibility_detail;
    }

    @Override
    public ConvertibilityDetailP newP() {
        return new ConvertibilityDetailP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If no token is saved this is the empty string, and it is still sent with each request.
        accessToken = SharedPref.getInstance(this).getString("token", "");
        id = getIntent().getStringExtra("id");
        container = findViewById(R.id.snack_container);
        Toolbar toolbar = findViewById(R.id.convertdetail_toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's back arrow simply finishes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.convertdetail_score)).setText("我的积分：" + getIntent().getStringExtra("myscore"));
        redeemBar = findViewById(R.id.convertdetail_bar);
        numText = findViewById(R.id.convertdetail_num);
        findViewById(R.id.convertdetail_minus).setOnClickListener(v -> setQuantity(quantity - 1));
        findViewById(R.id.convertdetail_plus).setOnClickListener(v -> setQuantity(quantity + 1));
        // The quantity is read when the button is pressed, so it is whatever the minus and plus
        // buttons last set.
        findViewById(R.id.convertdetail_btn).setOnClickListener(v -> getP().getWelfaresConvertibity(accessToken, id, quantity));
        ((WebView) findViewById(R.id.convertdetail_webview)).loadUrl(Api.API_BASE_URL + Api.API_WELFARESDETAIL + "?welfareId=" + id,
                Utils.getMap(accessToken));
        // The detail request is issued right after the page load starts; only its success shows
        // the redeem bar.
        getP().getWelfaresdetail(accessToken, id);
    }

    /**
     * At least one.
     */
    private void setQuantity(int num) {
        // Example: pressing minus at 1 gives max(1, 0) = 1, and pressing plus at 3 gives 4.
        quantity = Math.max(1, num);
        numText.setText(String.valueOf(quantity));
    }

    public void showData(ConvertibityDetailData data) {
        // The detail data itself is not used; only the bar's visibility changes.
        redeemBar.setVisibility(View.VISIBLE);
    }

    public void showErrorData(int returnValue, String error) {
        // Detail failures are handled exactly like redeem failures, including the forced login on
        // code 3.
        showErrorClaim(returnValue, error);
    }

    /**
     * Refreshes the score line with the score in the reply, then shows the reply's error text as
     * the message even though the redeem succeeded.
     */
    public void showClaim(ConvertibityClaimData data) {
        ((TextView) findViewById(R.id.convertdetail_score)).setText("我的积分：" + data.getData().getScore());
        Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

    public void showErrorClaim(int returnValue, String error) {
        // The dialog text says the account was signed in on another device.
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(v -> {
                loginDialog.dismiss();
                // NEW_TASK with CLEAR_TASK starts the login screen as the root of a new task, so
                // the old task's activities are finished.
                Router.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                // Saved user data is cleared in the same click, after the login launch is
                // requested.
                Utils.clearData(this);
            });
            // The dialog cannot be dismissed with Back, so the button is the only way out.
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    public void showError(NetError error) {
        // NoConnectError gets a check-the-network message; any other NetError type gets a generic
        // try-later message.
        Snackbar.make(container, error.getType() == NetError.NoConnectError ? "请检查网络！" : "连接失败，请稍后再试！", Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE).show();
    }
}
