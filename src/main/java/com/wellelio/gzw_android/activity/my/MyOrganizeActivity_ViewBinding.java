/*
 * Binds MyOrganizeActivity's toolbar, tab layout and recycler container to the views with the
 * matching ids, and clears them again. The constructor looks up each view in source, which
 * defaults to the activity's window decor view. If a view is missing or of another type, it fails
 * with an exception naming the field. unbind nulls the fields and may be called only once.
 */
package com.wellelio.gzw_android.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class MyOrganizeActivity_ViewBinding implements Unbinder {
  private MyOrganizeActivity target;

  @UiThread
  public MyOrganizeActivity_ViewBinding(MyOrganizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrganizeActivity_ViewBinding(MyOrganizeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.comment_xrecycler, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrganizeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.xRecyclerContentLayout = null;
  }
}
