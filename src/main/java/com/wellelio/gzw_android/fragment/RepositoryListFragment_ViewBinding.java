/*
 * Binds the fragment's courseListRecycler field to the view with id comment_xrecycler in the
 * inflated layout, and unbind clears that field again. A binding can be unbound only once.
 */
package com.wellelio.gzw_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class RepositoryListFragment_ViewBinding implements Unbinder {
  private RepositoryListFragment target;

  @UiThread
  public RepositoryListFragment_ViewBinding(RepositoryListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or is not an XRecyclerContentLayout.
    target.courseListRecycler = Utils.findRequiredViewAsType(source, R.id.comment_xrecycler, "field 'courseListRecycler'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepositoryListFragment target = this.target;
    // A second unbind throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListRecycler = null;
  }
}
