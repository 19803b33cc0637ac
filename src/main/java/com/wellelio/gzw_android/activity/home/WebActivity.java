/*
 * Reads "id", loads the news page with the token as request headers, and starts timing when the
 * first page load finishes. back() turns the elapsed time into the result string. If back comes
 * before any load finishes, t0 is taken from the back press itself and the stay is 0.
 */
package com.wellelio.gzw_android.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.home.HotNewsTimeP;
import com.wellelio.gzw_android.utils.DateUtils;
import com.wellelio.gzw_android.utils.Utils;

/**
 * 热点新闻 page. Back returns RESULT_OK with "result" = "stayTime-id", timed from the page load;
 * the caller posts it. A push opens it with only "id".
 */
public class WebActivity extends XActivity<HotNewsTimeP> {
    private String id;
    private String t0;

    /**
     * Opens a news page for request code 101 with the extras NewsActivity puts.
     */
    public static void launch(Activity activity, String title, String id, String readtime, String maxTimes, String score) {
        // All extras are strings; within this class only "id" is read back, in initData.
        Router.newIntent(activity)
                .putString("id", id)
                .putString("title", title)
                .putString("readtime", readtime)
                .putString("score", score)
                .putString("maxTimes", maxTimes)
                .requestCode(101)
                .to(WebActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public HotNewsTimeP newP() {
        return new HotNewsTimeP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        Toolbar toolbar = findViewById(R.id.web_toolbar);
        toolbar.setTitle("热点新闻");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> back());
        WebView webView = findViewById(R.id.web_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once, for example after a redirect or a
                // reload; the null check keeps the first load time.
                if (t0 == null) {
                    t0 = DateUtils.getTime();
                }
            }
        });
        // The second argument is the map of extra HTTP headers for the request, built from the
        // stored token, or from "" when none is stored; the id goes into the query, for example
        // "?id=12".
        webView.loadUrl(Api.API_BASE_URL + Api.API_HOMENEWS + "?id=" + id,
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
        // Parses both timestamps as int: t0 "200" and t1 "245" with id "12" give the result
        // "45-12".
        String stayTime = String.valueOf(Integer.valueOf(t1) - Integer.valueOf(t0));
        setResult(RESULT_OK, new Intent().putExtra("result", stayTime + "-" + id));
        finish();
    }
}
