/*
 * Wires the views of one publish list row into a PublishAdapter.ViewHolder and releases them
 * again. The constructor looks up each id in the row's root view, casts the view and stores it in
 * the holder's field. unbind nulls those same fields and may run only once per binding.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class PublishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishAdapter.ViewHolder target;

  @UiThread
  public PublishAdapter$ViewHolder_ViewBinding(PublishAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from the row or the view has another type, so the row layout must contain all seven
    // ids.
    target.itemWelfareImage = Utils.findRequiredViewAsType(source, R.id.item_desire_image, "field 'itemWelfareImage'", ImageView.class);
    target.itemWelfareTitle = Utils.findRequiredViewAsType(source, R.id.item_desire_title, "field 'itemWelfareTitle'", TextView.class);
    target.itemWelfareInfo = Utils.findRequiredViewAsType(source, R.id.item_desire_goal, "field 'itemWelfareInfo'", TextView.class);
    target.itemWelfareCoin = Utils.findRequiredViewAsType(source, R.id.item_desire_coin, "field 'itemWelfareCoin'", TextView.class);
    target.itemWelfareComplete = Utils.findRequiredViewAsType(source, R.id.item_desire_complete, "field 'itemWelfareComplete'", TextView.class);
    target.itemWelfareTime = Utils.findRequiredViewAsType(source, R.id.item_desire_time, "field 'itemWelfareTime'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.item_welfare_list_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a second unbind call fail at the
    // check above.
    this.target = null;

    target.itemWelfareImage = null;
    target.itemWelfareTitle = null;
    target.itemWelfareInfo = null;
    target.itemWelfareCoin = null;
    target.itemWelfareComplete = null;
    target.itemWelfareTime = null;
    target.view = null;
  }
}
