/*
 * Fills ViewHolder.image from the row's view when constructed, and sets it back to null in
 * unbind(), which may run only once.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

/**
 * Binds the image of a row, in the form ButterKnife's processor writes (no processor runs here).
 */
public class OrganizeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrganizeDetailAdapter.ViewHolder target;

  @UiThread
  public OrganizeDetailAdapter$ViewHolder_ViewBinding(OrganizeDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no item_organizedetail_img view, or if that view is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_organizedetail_img, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizeDetailAdapter.ViewHolder target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
