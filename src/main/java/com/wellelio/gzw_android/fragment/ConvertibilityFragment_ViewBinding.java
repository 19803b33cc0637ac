/*
 * Connects ConvertibilityFragment's view fields to its inflated layout. The constructor finds each
 * of the eight views by id in source, checks its type and assigns it to the fragment. unbind sets
 * all eight fields back to null and forgets the fragment.
 */
package com.wellelio.gzw_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class ConvertibilityFragment_ViewBinding implements Unbinder {
  private ConvertibilityFragment target;

  /**
   * Runs on the UI thread. A missing view, or one of another type, makes findRequiredViewAsType
   * throw, and the string argument names the field in that error.
   */
  @UiThread
  public ConvertibilityFragment_ViewBinding(ConvertibilityFragment target, View source) {
    this.target = target;

    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.convertivility_xrecycler, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.convertivility_toolbar, "field 'toolbar'", Toolbar.class);
    target.score_txt = Utils.findRequiredViewAsType(source, R.id.convertivility_score, "field 'score_txt'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_Layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertibilityFragment target = this.target;
    // Clearing twice throws, because target is set to null on the first call before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields, including from the fragment's listeners, finds null.
    target.xRecyclerContentLayout = null;
    target.toolbar = null;
    target.score_txt = null;
    target.headLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.coordinatorLayout = null;
    target.jifen = null;
  }
}
