/*
 * Connects the four @BindView fields of AliVideoListActivity to their views. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one looks up each id
 * in the given view and casts it, failing if a view is missing or of another type. unbind nulls
 * the same fields and clears its target, so a second unbind throws IllegalStateException.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class AliVideoListActivity_ViewBinding implements Unbinder {
    private AliVideoListActivity target;

    @UiThread
    public AliVideoListActivity_ViewBinding(AliVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AliVideoListActivity_ViewBinding(AliVideoListActivity target, View source) {
        this.target = target;

        // The quoted field name only labels the exception thrown when the lookup fails.
        target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.comment_xrecycler_white, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AliVideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeated call hit the check above.
        this.target = null;


        target.xRecyclerContentLayout = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.container = null;
    }
}
