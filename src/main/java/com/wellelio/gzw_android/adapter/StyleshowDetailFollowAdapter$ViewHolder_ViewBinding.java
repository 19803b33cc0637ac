/*
 * Fills and clears the view fields of a follow-list row holder. The constructor looks up the
 * avatar image and the name, time and content texts in the row view by id and stores them on the
 * holder. unbind nulls them again, so the holder stops referencing the views.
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

public class StyleshowDetailFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StyleshowDetailFollowAdapter.ViewHolder target;

  @UiThread
  public StyleshowDetailFollowAdapter$ViewHolder_ViewBinding(StyleshowDetailFollowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avartar = Utils.findRequiredViewAsType(source, R.id.item_styleshowfollow_avartar, "field 'avartar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_styleshowfollow_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_styleshowfollow_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_styleshowfollow_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleshowDetailFollowAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avartar = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
