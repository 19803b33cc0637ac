/*
 * Connects MyStudyActivity's view fields to the views in its layout and later disconnects them.
 * The one-argument constructor searches the window's decor view; the two-argument one fills each
 * field from source by id, and unbind sets them all back to null.
 */
package com.wellelio.gzw_android.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class MyStudyActivity_ViewBinding implements Unbinder {
  private MyStudyActivity target;

  @UiThread
  public MyStudyActivity_ViewBinding(MyStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyActivity_ViewBinding(MyStudyActivity target, View source) {
    this.target = target;

    // A lookup throws with the field name in its message if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tablayout'", TabLayout.class);
    target.score_txt = Utils.findRequiredViewAsType(source, R.id.mystudy_score_txt, "field 'score_txt'", TextView.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.mystudy_xrecycler, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.mystudy_snack_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tablayout = null;
    target.score_txt = null;
    target.xRecyclerContentLayout = null;
    target.container = null;
  }
}
