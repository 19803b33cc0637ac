/*
 * Copies the views of an inflated category row into the fields of a
 * RepositoryAssortDatabaseAdapter.ViewHolder, and unbind sets those fields back to null. The
 * constructor runs once per holder with the row's root view, and unbind may then run once.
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

public class RepositoryAssortDatabaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepositoryAssortDatabaseAdapter.ViewHolder target;

  @UiThread
  public RepositoryAssortDatabaseAdapter$ViewHolder_ViewBinding(RepositoryAssortDatabaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the row, or the view has another type,
    // ButterKnife's Utils throws and names the field in its message.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_repositoryassort_tv, "field 'itemTitle'", TextView.class);
    target.itemXrecycler = Utils.findRequiredViewAsType(source, R.id.item_repositoryassort_xrecycler, "field 'itemXrecycler'", XRecyclerView.class);
    target.morelayout = Utils.findRequiredViewAsType(source, R.id.item_repositoryassort_more, "field 'morelayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepositoryAssortDatabaseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemXrecycler = null;
    target.morelayout = null;
  }
}
