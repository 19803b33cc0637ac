/*
 * Binds the video cell holder's cover image, title and visitor views, and clears them again. The
 * constructor resolves each id in the cell view as a required view of the stated type and stores
 * it in the holder. unbind nulls the same three fields and drops its target, so a layout without
 * one of the ids fails when the holder is built.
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

public class AliVideoAssortDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AliVideoAssortDetailAdapter.ViewHolder target;

  @UiThread
  public AliVideoAssortDetailAdapter$ViewHolder_ViewBinding(
      AliVideoAssortDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemCourseVideoImage = Utils.findRequiredViewAsType(source, R.id.item_course_video_image, "field 'itemCourseVideoImage'", SimpleDraweeView.class);
    target.itemCourseVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_course_video_title, "field 'itemCourseVideoTitle'", TextView.class);
    target.itemCourseVideoPeople = Utils.findRequiredViewAsType(source, R.id.item_course_video_people, "field 'itemCourseVideoPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliVideoAssortDetailAdapter.ViewHolder target = this.target;
    // A repeated call throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCourseVideoImage = null;
    target.itemCourseVideoTitle = null;
    target.itemCourseVideoPeople = null;
  }
}
