/*
 * Connects a DesireDetailAdapter.ViewHolder to one comment's views: the content, avatar, name,
 * time and a nested XRecyclerView for the attached images. unbind nulls all five fields and throws
 * if called a second time.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;

public class DesireDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DesireDetailAdapter.ViewHolder target;

  @UiThread
  public DesireDetailAdapter$ViewHolder_ViewBinding(DesireDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.item_desirecomms_conten, "field 'content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_desirecomms_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_desirecomms_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_desirecomms_time, "field 'time'", TextView.class);
    // The nested list is looked up like the other views, so a missing id or a different view type
    // fails immediately.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_desirecomms_xrecycler, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesireDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.content = null;
    target.img = null;
    target.name = null;
    target.time = null;
    target.xRecyclerView = null;
  }
}
