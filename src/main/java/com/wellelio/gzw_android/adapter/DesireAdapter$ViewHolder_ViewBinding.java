/*
 * Connects a DesireAdapter.ViewHolder to the seven views of one item: an image, five text views
 * and a plain view. The constructor finds each view within the given item view and stores it on
 * the holder. unbind nulls all seven fields and may be called only once.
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

public class DesireAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DesireAdapter.ViewHolder target;

  @UiThread
  public DesireAdapter$ViewHolder_ViewBinding(DesireAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemWelfareImage = Utils.findRequiredViewAsType(source, R.id.item_desire_image, "field 'itemWelfareImage'", ImageView.class);
    target.itemWelfareTitle = Utils.findRequiredViewAsType(source, R.id.item_desire_title, "field 'itemWelfareTitle'", TextView.class);
    target.itemWelfareInfo = Utils.findRequiredViewAsType(source, R.id.item_desire_goal, "field 'itemWelfareInfo'", TextView.class);
    target.itemWelfareCoin = Utils.findRequiredViewAsType(source, R.id.item_desire_coin, "field 'itemWelfareCoin'", TextView.class);
    target.itemWelfareComplete = Utils.findRequiredViewAsType(source, R.id.item_desire_complete, "field 'itemWelfareComplete'", TextView.class);
    target.itemWelfareTime = Utils.findRequiredViewAsType(source, R.id.item_desire_time, "field 'itemWelfareTime'", TextView.class);
    // This view is found without a type check, since the field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.item_welfare_list_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DesireAdapter.ViewHolder target = this.target;
    // target is nulled first, so a repeated unbind throws here and leaves the holder fields
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the item's views.
    target.itemWelfareImage = null;
    target.itemWelfareTitle = null;
    target.itemWelfareInfo = null;
    target.itemWelfareCoin = null;
    target.itemWelfareComplete = null;
    target.itemWelfareTime = null;
    target.view = null;
  }
}
