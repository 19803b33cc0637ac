/*
 * Copies the title, count and divider views of a repository row into a
 * RepositoryAssortListDetailAdapter.ViewHolder, and unbind sets them back to null. The lookups
 * match the preview row's ids because both adapters inflate the same layout.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class RepositoryAssortListDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepositoryAssortListDetailAdapter.ViewHolder target;

  @UiThread
  public RepositoryAssortListDetailAdapter$ViewHolder_ViewBinding(RepositoryAssortListDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.item_repositoryassortdetail_content, "field 'content'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_repositoryassortdetail_num, "field 'num'", TextView.class);
    // The divider is looked up as a plain View, and only its visibility is changed.
    target.view = Utils.findRequiredView(source, R.id.item_repositoryassortdetail_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RepositoryAssortListDetailAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second call always reaches the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.num = null;
    target.view = null;
  }
}
