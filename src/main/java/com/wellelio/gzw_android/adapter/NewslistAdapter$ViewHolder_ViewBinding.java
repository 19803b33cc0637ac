package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.view.AutoWrapTextView;

/**
 * Binds img, title and time to views in item_newslist and releases them on unbind.
 */
public class NewslistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewslistAdapter.ViewHolder target;

  @UiThread
  public NewslistAdapter$ViewHolder_ViewBinding(NewslistAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_newslist_img, "field 'img'", SimpleDraweeView.class);
    // title must be an AutoWrapTextView in the layout. A plain TextView fails the type check and
    // throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_newslist_tv, "field 'title'", AutoWrapTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_newslist_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewslistAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.time = null;
  }
}
