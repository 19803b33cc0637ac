/*
 * Finds the single XRecyclerContentLayout of OrgnizeAllFragment by the comment_xrecycler id and
 * clears that field on unbind. A second unbind throws.
 */
package com.wellelio.gzw_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class OrgnizeAllFragment_ViewBinding implements Unbinder {
  private OrgnizeAllFragment target;

  @UiThread
  public OrgnizeAllFragment_ViewBinding(OrgnizeAllFragment target, View source) {
    this.target = target;

    // The lookup checks that the id exists in source and that the view is an
    // XRecyclerContentLayout.
    target.courseListRecycler = Utils.findRequiredViewAsType(source, R.id.comment_xrecycler, "field 'courseListRecycler'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the member, so the fragment's field can still
    // be nulled below.
    OrgnizeAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListRecycler = null;
  }
}
