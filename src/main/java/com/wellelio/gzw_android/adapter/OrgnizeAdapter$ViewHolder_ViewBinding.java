/*
 * Connects an OrgnizeAdapter.ViewHolder to the image, title, time and like-count views of one
 * item_orgnize row, and detaches them on unbind. The title must be an AutoWrapTextView in the
 * layout. Each lookup throws when its id is missing under source or the view has another type.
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
import com.wellelio.gzw_android.view.AutoWrapTextView;

public class OrgnizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrgnizeAdapter.ViewHolder target;

  @UiThread
  public OrgnizeAdapter$ViewHolder_ViewBinding(OrgnizeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_orgnize_image, "field 'itemImage'", SimpleDraweeView.class);
    target.itemtitle = Utils.findRequiredViewAsType(source, R.id.item_orgnize_title, "field 'itemtitle'", AutoWrapTextView.class);
    target.itemtime = Utils.findRequiredViewAsType(source, R.id.item_orgnize_time, "field 'itemtime'", TextView.class);
    target.itemcount = Utils.findRequiredViewAsType(source, R.id.item_orgnize_likenum, "field 'itemcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgnizeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call leaves target null. After a successful call the
    // holder no longer references any of the four views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemtitle = null;
    target.itemtime = null;
    target.itemcount = null;
  }
}
