/*
 * Fills the @BindView fields of SixComentlistActivity from its layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument form searches
 * any given root. Each lookup fails with an exception naming the field when the id is missing or
 * has another type. unbind nulls the fields and the stored target, so calling it twice throws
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

public class SixComentlistActivity_ViewBinding implements Unbinder {
  private SixComentlistActivity target;

  @UiThread
  public SixComentlistActivity_ViewBinding(SixComentlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SixComentlistActivity_ViewBinding(SixComentlistActivity target, View source) {
    this.target = target;

    // The binder writes straight into the activity's fields, which is why they are declared
    // without private.
    target.courseListRecycler = Utils.findRequiredViewAsType(source, R.id.coursefollow_recycler, "field 'courseListRecycler'", XRecyclerContentLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.coursefollow_snackbar, "field 'container'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.activitytoolbarAppbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_appbar, "field 'activitytoolbarAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixComentlistActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListRecycler = null;
    target.container = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.activitytoolbarAppbar = null;
  }
}
