/*
 * Connects a DesireDetailCommsAdapter.ViewHolder to the single image view of one grid cell, and
 * clears it on unbind.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class DesireDetailCommsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DesireDetailCommsAdapter.ViewHolder target;

  @UiThread
  public DesireDetailCommsAdapter$ViewHolder_ViewBinding(DesireDetailCommsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with the quoted field name if item_img is missing or is not an ImageView.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesireDetailCommsAdapter.ViewHolder target = this.target;
    // Only the first unbind passes this check, because target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
  }
}
