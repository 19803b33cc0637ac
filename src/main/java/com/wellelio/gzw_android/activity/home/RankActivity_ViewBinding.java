/*
 * Looks up the RankActivity pager, toolbar and tab layout by id under a source view and stores
 * them in the activity's fields. unbind() clears those fields once and throws if called again.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class RankActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated call is detected.
     */
    private RankActivity target;

    @UiThread
    public RankActivity_ViewBinding(RankActivity target) {
        // Searches the whole window starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public RankActivity_ViewBinding(RankActivity target, View source) {
        this.target = target;

        // Throws when an id is missing or its view is of the wrong class.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activitycomment_viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        RankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.toolbar = null;
        target.tabLayout = null;
    }
}
