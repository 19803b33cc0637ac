/*
 * Looks up the OrgnizeActivity pager, toolbar, tab layout and app bar by id and stores them in the
 * activity's fields, then clears them again on unbind(). Construction must come first. A second
 * unbind() throws.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class OrgnizeActivity_ViewBinding implements Unbinder{
    /**
     * Non-null only between construction and unbind().
     */
    private OrgnizeActivity target;

    @UiThread
    public OrgnizeActivity_ViewBinding(OrgnizeActivity target) {
        // Uses the decor view as the search root, which covers every view in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public OrgnizeActivity_ViewBinding(OrgnizeActivity target, View source) {
        this.target = target;

        // Throws if an id is missing from the layout or its view is of another class. The quoted
        // text names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activitycomment_viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.activitytoolbarAppbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_appbar, "field 'activitytoolbarAppbar'", AppBarLayout.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        OrgnizeActivity target = this.target;
        // A repeated unbind() finds the target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.activitytoolbarAppbar = null;
    }
}
