/*
 * Connects a HomeAdapter.BroadcastingViewHolder to its item view: the constructor finds the
 * marquee view by id and stores it in upview1, and unbind drops that reference and the holder.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.view.UPMarqueeView;

public class HomeAdapter$BroadcastingViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.BroadcastingViewHolder target;

  @UiThread
  public HomeAdapter$BroadcastingViewHolder_ViewBinding(
      HomeAdapter.BroadcastingViewHolder target, View source) {
    this.target = target;

    target.upview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'upview1'", UPMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.BroadcastingViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upview1 = null;
  }
}
