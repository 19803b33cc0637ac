/*
 * Binds the tabs, toolbar, news list layout and snackbar container of NewsActivity into its
 * fields, and clears those four fields on unbind.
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

public class NewsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards.
   */
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks every id up under source, so the caller chooses which view tree is searched.
   */
  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    // Kept so that unbind clears this same activity's fields.
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    // This list uses the white variant of the shared list id, unlike the other list screens bound
    // here.
    target.newslistXrecycler = Utils.findRequiredViewAsType(source, R.id.comment_xrecycler_white, "field 'newslistXrecycler'", XRecyclerContentLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is cleared before the views are dropped.
    NewsActivity target = this.target;
    // A second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields no longer point at the old views.
    target.tabLayout = null;
    target.toolbar = null;
    target.newslistXrecycler = null;
    target.container = null;
  }
}
