/*
 * Binds the three views of a SnapAdapter.ViewHolder by id from the item view, and clears them
 * again on unbind. The constructor looks each view up in source and casts it to the field's type;
 * unbind nulls the same fields and may run only once.
 */
package com.wellelio.gzw_android.snap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class SnapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SnapAdapter.ViewHolder target;

  @UiThread
  public SnapAdapter$ViewHolder_ViewBinding(SnapAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error that ButterKnife raises when the id is missing or
    // has the wrong type.
    target.snapTextView = Utils.findRequiredViewAsType(source, R.id.item_home_bannertitle, "field 'snapTextView'", TextView.class);
    target.snapImageview = Utils.findRequiredViewAsType(source, R.id.item_home_bannerimg, "field 'snapImageview'", ImageView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.item_home_size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snapTextView = null;
    target.snapImageview = null;
    target.size = null;
  }
}
