/*
 * Fills the four view fields of a HomeOrganizeAdapter.ViewHolder from its item view, and clears
 * them again in unbind. Each field is looked up by resource id in source, so the item layout must
 * contain every id used here, each with a matching view type. The binder keeps the holder in
 * target between the constructor and unbind, and unbind can run only once.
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

public class HomeOrganizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeOrganizeAdapter.ViewHolder target;

  @UiThread
  public HomeOrganizeAdapter$ViewHolder_ViewBinding(HomeOrganizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field when
    // the id is missing or the view has another type. A layout change therefore fails here, not
    // later through a null field.
    target.itemHomeImage = Utils
        .findRequiredViewAsType(source, R.id.home_issue_img, "field 'itemHomeImage'",
            SimpleDraweeView.class);
    target.itemHomeTitle = Utils
        .findRequiredViewAsType(source, R.id.home_issue_title, "field 'itemHomeTitle'",
            TextView.class);
    target.itemHomeContent = Utils
        .findRequiredViewAsType(source, R.id.home_issue_content, "field 'itemHomeContent'",
            TextView.class);
    target.itemHomeLikes = Utils
        .findRequiredViewAsType(source, R.id.home_issue_likes, "field 'itemHomeLikes'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrganizeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeImage = null;
    target.itemHomeTitle = null;
    target.itemHomeContent = null;
    target.itemHomeLikes = null;
  }
}
