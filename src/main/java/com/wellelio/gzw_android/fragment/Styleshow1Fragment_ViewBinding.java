/*
 * Connects Styleshow1Fragment's courseListRecycler field to the view with id
 * comment_xrecycler_white inside source, failing if that view is missing or of another type.
 * unbind() clears the field and the stored target.
 */
package com.wellelio.gzw_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class Styleshow1Fragment_ViewBinding implements Unbinder {
  private Styleshow1Fragment target;

  @UiThread
  public Styleshow1Fragment_ViewBinding(Styleshow1Fragment target, View source) {
    this.target = target;

    target.courseListRecycler = Utils.findRequiredViewAsType(source, R.id.comment_xrecycler_white, "field 'courseListRecycler'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Styleshow1Fragment target = this.target;
    // A second unbind() throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListRecycler = null;
  }
}
