/*
 * Binds ExamActivity's view fields by id and later clears them. Both constructors look up every
 * field in a view tree, and the one-argument form uses the activity window's decor view. unbind
 * drops the target first, so a second call throws IllegalStateException, and then it nulls every
 * bound field.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // The decor view contains the whole window, so it finds every id in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from source or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.examRecycler = Utils.findRequiredViewAsType(source, R.id.exam_recycler, "field 'examRecycler'", XRecyclerContentLayout.class);
    target.examNavRectckerview = Utils.findRequiredViewAsType(source, R.id.exam_nav_rectckerview, "field 'examNavRectckerview'", XRecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.exam_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.examButton = Utils.findRequiredViewAsType(source, R.id.exam_button, "field 'examButton'", LinearLayout.class);
    target.examBottomlayout = Utils.findRequiredViewAsType(source, R.id.exam_bootomlayout, "field 'examBottomlayout'", LinearLayout.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.exam_time, "field 'examTime'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.examRecycler = null;
    target.examNavRectckerview = null;
    target.drawerLayout = null;
    target.examButton = null;
    target.examBottomlayout = null;
    target.examTime = null;
    target.container = null;
  }
}
