/*
 * Binds the image and label fields of an ImageSelectAdapter.ViewHolder to their views in the item
 * view, and clears both in unbind. Each lookup is by id in source, and target holds the holder
 * until unbind is called, which is allowed only once.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class ImageSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageSelectAdapter.ViewHolder target;

  @UiThread
  public ImageSelectAdapter$ViewHolder_ViewBinding(ImageSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an IllegalStateException naming the quoted
    // field.
    target.imageSelectImage = Utils
        .findRequiredViewAsType(source, R.id.image_select_image, "field 'imageSelectImage'",
            ImageView.class);
    target.imageSelectTv = Utils
        .findRequiredViewAsType(source, R.id.image_select_tv, "field 'imageSelectTv'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the null check above.
    this.target = null;

    target.imageSelectImage = null;
    target.imageSelectTv = null;
  }
}
