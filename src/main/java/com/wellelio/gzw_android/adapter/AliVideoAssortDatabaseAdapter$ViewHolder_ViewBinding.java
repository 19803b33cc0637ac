/*
 * Binds the category row holder's three views and releases them again. The constructor looks up
 * each id in the row view and stores the view in the holder's fields, and unbind sets those fields
 * back to null. Each lookup is required, so a layout missing one of the ids fails at construction.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;

public class AliVideoAssortDatabaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AliVideoAssortDatabaseAdapter.ViewHolder target;

  @UiThread
  public AliVideoAssortDatabaseAdapter$ViewHolder_ViewBinding(
      AliVideoAssortDatabaseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_repositoryassort_tv, "field 'itemTitle'", TextView.class);
    target.itemXrecycler = Utils.findRequiredViewAsType(source, R.id.item_repositoryassort_xrecycler, "field 'itemXrecycler'", XRecyclerView.class);
    target.morelayout = Utils.findRequiredViewAsType(source, R.id.item_repositoryassort_more, "field 'morelayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliVideoAssortDatabaseAdapter.ViewHolder target = this.target;
    // A second call throws here, because the first call has already set target to null, so each
    // instance can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemXrecycler = null;
    target.morelayout = null;
  }
}
