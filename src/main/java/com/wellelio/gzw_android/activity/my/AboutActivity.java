/*
 * Sets up the toolbar and fills two text views: the app label from the package manager, and
 * "版本号：V" followed by the string from Utils.getLocalVersion.
 */
package com.wellelio.gzw_android.activity.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.utils.Utils;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public Object newP() {
        // No presenter: this screen sends no requests.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.about_toolbar);
        toolbar.setTitle("关于");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow just finishes the screen and sets no result.
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.about_version)).setText("版本号：V" + Utils.getLocalVersion(this));
    }
}
