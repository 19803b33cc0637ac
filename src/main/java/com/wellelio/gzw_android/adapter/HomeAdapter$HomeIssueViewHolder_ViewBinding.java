/*
 * Fills the four view fields of a HomeAdapter.HomeIssueViewHolder from its item view by id, and
 * clears them again on unbind. The constructor must run first. Unbind releases both the holder and
 * its views so this object no longer reaches them, and it may run only once.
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

public class HomeAdapter$HomeIssueViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeIssueViewHolder target;

  @UiThread
  public HomeAdapter$HomeIssueViewHolder_ViewBinding(HomeAdapter.HomeIssueViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or its
    // view is not of the given class.
    target.itemHomeImage = Utils.findRequiredViewAsType(source, R.id.home_issue_img, "field 'itemHomeImage'", SimpleDraweeView.class);
    target.itemHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_issue_title, "field 'itemHomeTitle'", TextView.class);
    target.itemHomeContent = Utils.findRequiredViewAsType(source, R.id.home_issue_content, "field 'itemHomeContent'", TextView.class);
    target.itemHomeTime = Utils.findRequiredViewAsType(source, R.id.home_issue_likes, "field 'itemHomeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeIssueViewHolder target = this.target;
    // The cleared target field is the only record that unbinding happened, so a repeated call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeImage = null;
    target.itemHomeTitle = null;
    target.itemHomeContent = null;
    target.itemHomeTime = null;
  }
}
