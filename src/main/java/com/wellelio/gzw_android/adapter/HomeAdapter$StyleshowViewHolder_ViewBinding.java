/*
 * Binds the image and three text views of a HomeAdapter.StyleshowViewHolder by id in the
 * constructor, and clears them in unbind along with the stored holder.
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

public class HomeAdapter$StyleshowViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.StyleshowViewHolder target;

  @UiThread
  public HomeAdapter$StyleshowViewHolder_ViewBinding(HomeAdapter.StyleshowViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, so the first missing or wrongly typed view throws and leaves the
    // later fields unset.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.home_orgnize_image, "field 'itemImage'", SimpleDraweeView.class);
    target.itemtitle = Utils.findRequiredViewAsType(source, R.id.home_orgnize_title, "field 'itemtitle'", TextView.class);
    target.itemtime = Utils.findRequiredViewAsType(source, R.id.home_orgnize_time, "field 'itemtime'", TextView.class);
    target.itemcount = Utils.findRequiredViewAsType(source, R.id.home_orgnize_likenum, "field 'itemcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.StyleshowViewHolder target = this.target;
    // Reading target into a local first lets the method clear the field before nulling the views;
    // a repeated call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemtitle = null;
    target.itemtime = null;
    target.itemcount = null;
  }
}
