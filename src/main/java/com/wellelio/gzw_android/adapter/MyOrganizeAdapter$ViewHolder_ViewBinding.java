/*
 * Binds the five view fields of a MyOrganizeAdapter.ViewHolder, including the tagged image view,
 * to their views in the item layout, and nulls them in unbind. Each field is found by id in source
 * and must have the stated class. target holds the holder until the single permitted unbind.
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

import net.wujingchao.android.view.SimpleTagImageView;

public class MyOrganizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrganizeAdapter.ViewHolder target;

  @UiThread
  public MyOrganizeAdapter$ViewHolder_ViewBinding(MyOrganizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Requires a SimpleTagImageView at item_orgnizeall_image. Any other class, or no view with
    // that id, throws an IllegalStateException naming itemImage.
    target.itemImage = Utils
        .findRequiredViewAsType(source, R.id.item_orgnizeall_image, "field 'itemImage'",
            SimpleTagImageView.class);
    target.itemtitle = Utils
        .findRequiredViewAsType(source, R.id.item_orgnizeall_title, "field 'itemtitle'",
            TextView.class);
    target.itemtime = Utils
        .findRequiredViewAsType(source, R.id.item_orgnizeall_time, "field 'itemtime'",
            TextView.class);
    target.itemcount = Utils
        .findRequiredViewAsType(source, R.id.item_orgnizeall_likenum, "field 'itemcount'",
            TextView.class);
    target.imglike = Utils
        .findRequiredViewAsType(source, R.id.item_orgnizeall_imagelike, "field 'imglike'",
            ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrganizeAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, because target is already null once the fields have been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemtitle = null;
    target.itemtime = null;
    target.itemcount = null;
    target.imglike = null;
  }
}
