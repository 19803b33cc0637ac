/*
 * Connects an OrgnizeAllAdapter.ViewHolder to the views of one item_orgnizeall row: a
 * SimpleTagImageView for the picture, an AutoWrapTextView title, and two TextViews for time and
 * like count. A lookup throws if its id is absent under source or the view is of another type.
 * unbind throws on a second call because target is already null.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.view.AutoWrapTextView;

import net.wujingchao.android.view.SimpleTagImageView;

public class OrgnizeAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrgnizeAllAdapter.ViewHolder target;

  @UiThread
  public OrgnizeAllAdapter$ViewHolder_ViewBinding(OrgnizeAllAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    // The image must be a SimpleTagImageView, since the adapter sets tag text and colour on it.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_orgnizeall_image, "field 'itemImage'", SimpleTagImageView.class);
    target.itemtitle = Utils.findRequiredViewAsType(source, R.id.item_orgnizeall_title, "field 'itemtitle'", AutoWrapTextView.class);
    target.itemtime = Utils.findRequiredViewAsType(source, R.id.item_orgnizeall_time, "field 'itemtime'", TextView.class);
    target.itemcount = Utils.findRequiredViewAsType(source, R.id.item_orgnizeall_likenum, "field 'itemcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgnizeAllAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemtitle = null;
    target.itemtime = null;
    target.itemcount = null;
  }
}
