/*
 * Connects a ConvertibilityAdapter.ViewHolder to the views of one list item and later releases
 * them. The constructor finds the image, title and score views inside the item view and stores
 * them on the holder. unbind clears those references and may be called only once.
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

public class ConvertibilityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConvertibilityAdapter.ViewHolder target;

  @UiThread
  public ConvertibilityAdapter$ViewHolder_ViewBinding(ConvertibilityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only within source. It fails with the quoted field name in its message
    // if the id is absent or the view is not of the requested type.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_convertivility_list_img, "field 'img'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_convertivility_list_title, "field 'title'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.item_convertivility_list_score, "field 'score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertibilityAdapter.ViewHolder target = this.target;
    // target is cleared before the holder fields are nulled, so a second unbind call stops at this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.score = null;
  }
}
