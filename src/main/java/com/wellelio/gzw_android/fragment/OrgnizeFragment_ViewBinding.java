/*
 * Connects OrgnizeFragment to its layout. The constructor looks up R.id.comment_xrecycler in the
 * given view and stores it in courseListRecycler, failing if the view is missing or has another
 * type. unbind clears that field and the target reference.
 */
package com.wellelio.gzw_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class OrgnizeFragment_ViewBinding implements Unbinder {
  private OrgnizeFragment target;

  @UiThread
  public OrgnizeFragment_ViewBinding(OrgnizeFragment target, View source) {
    this.target = target;

    target.courseListRecycler = Utils.findRequiredViewAsType(source, R.id.comment_xrecycler, "field 'courseListRecycler'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgnizeFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListRecycler = null;
  }
}
