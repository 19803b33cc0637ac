/*
 * Binds the four view fields of a HomeStyleshowAdapter.ViewHolder to their views in the item
 * layout, and sets them back to null in unbind. The constructor resolves each field by id inside
 * source, and target keeps the holder until unbind releases it. After one unbind, a further call
 * is rejected.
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

public class HomeStyleshowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeStyleshowAdapter.ViewHolder target;

  @UiThread
  public HomeStyleshowAdapter$ViewHolder_ViewBinding(HomeStyleshowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the layout has no view with this id, or the view is not of the given class, the lookup
    // throws an IllegalStateException that names the quoted field.
    target.itemImage = Utils
        .findRequiredViewAsType(source, R.id.home_orgnize_image, "field 'itemImage'",
            SimpleDraweeView.class);
    target.itemtitle = Utils
        .findRequiredViewAsType(source, R.id.home_orgnize_title, "field 'itemtitle'",
            TextView.class);
    target.itemtime = Utils
        .findRequiredViewAsType(source, R.id.home_orgnize_time, "field 'itemtime'",
            TextView.class);
    target.itemcount = Utils
        .findRequiredViewAsType(source, R.id.home_orgnize_likenum, "field 'itemcount'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStyleshowAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice raises an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemtitle = null;
    target.itemtime = null;
    target.itemcount = null;
  }
}
