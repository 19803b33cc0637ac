/*
 * Binds the "more" list holder's cover image, title and visitor count views, and releases them.
 * The constructor finds each id in the item view as a required view of the stated type and assigns
 * it to the holder. unbind nulls the three fields, so a layout lacking an id fails at construction
 * and a second unbind fails too.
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

public class AliVideoAssortListDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AliVideoAssortListDetailAdapter.ViewHolder target;

  @UiThread
  public AliVideoAssortListDetailAdapter$ViewHolder_ViewBinding(
      AliVideoAssortListDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemCourseVideoImage = Utils.findRequiredViewAsType(source, R.id.item_course_video_image, "field 'itemCourseVideoImage'", SimpleDraweeView.class);
    target.itemCourseVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_course_video_title, "field 'itemCourseVideoTitle'", TextView.class);
    target.itemCourseVideoPeople = Utils.findRequiredViewAsType(source, R.id.item_course_video_people, "field 'itemCourseVideoPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliVideoAssortListDetailAdapter.ViewHolder target = this.target;
    // Throws on a repeated call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCourseVideoImage = null;
    target.itemCourseVideoTitle = null;
    target.itemCourseVideoPeople = null;
  }
}
