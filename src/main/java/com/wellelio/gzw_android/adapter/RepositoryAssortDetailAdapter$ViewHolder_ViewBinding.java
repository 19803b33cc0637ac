/*
 * Copies the title, count and extra views of a preview row into a
 * RepositoryAssortDetailAdapter.ViewHolder, and unbind sets them back to null. The constructor
 * runs once per holder, and unbind may run once after it.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class RepositoryAssortDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepositoryAssortDetailAdapter.ViewHolder target;

  @UiThread
  public RepositoryAssortDetailAdapter$ViewHolder_ViewBinding(RepositoryAssortDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.item_repositoryassortdetail_content, "field 'content'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_repositoryassortdetail_num, "field 'num'", TextView.class);
    // This view is fetched as a plain View with no type check, while the other two lookups must be
    // TextViews.
    target.view = Utils.findRequiredView(source, R.id.item_repositoryassortdetail_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RepositoryAssortDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.num = null;
    target.view = null;
  }
}
