/*
 * Connects a MyRecordAdapter.ViewHolder to the five views of one record row and later detaches
 * them. The constructor looks up each view by id under the given source view and stores it in the
 * matching holder field. unbind clears those fields and its own target, so it works only once per
 * binding. Each lookup throws if its id is absent or the view has another type.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellelio.gzw_android.R;

public class MyRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRecordAdapter.ViewHolder target;

  @UiThread
  public MyRecordAdapter$ViewHolder_ViewBinding(MyRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_myrecord_img, "field 'img'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_myrecord_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_myrecord_time, "field 'time'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.item_myrecord_score, "field 'score'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_myrecord_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so releasing the same binding twice
    // never passes silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.time = null;
    target.score = null;
    target.status = null;
  }
}
