/*
 * Binds the activity's annotated view fields to views looked up by id in a root view, and clears
 * them again. The one-argument constructor uses the window's decor view as that root. Each lookup
 * requires a view of the named type to exist, and the quoted field name is used in the failure
 * message. unbind nulls every bound field and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class CourseFollowActivity_ViewBinding implements Unbinder {
    private CourseFollowActivity target;

    @UiThread
    public CourseFollowActivity_ViewBinding(CourseFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseFollowActivity_ViewBinding(CourseFollowActivity target, View source) {
        this.target = target;

        // Must run after the activity's layout is set, or the required lookups fail.
        target.courseListRecycler = Utils.findRequiredViewAsType(source, R.id.coursefollow_recycler, "field 'courseListRecycler'", XRecyclerContentLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.coursefollow_snackbar, "field 'container'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.activitytoolbarAppbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_appbar, "field 'activitytoolbarAppbar'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call hits the guard above instead of
        // rerunning.
        this.target = null;

        target.courseListRecycler = null;
        target.container = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.activitytoolbarAppbar = null;
    }
}
