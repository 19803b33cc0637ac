/*
 * Copies the avatar, name, content, time and delete-button views of a comment row into a
 * RepositoryWebAdapter.ViewHolder, and unbind sets them back to null. The constructor runs once
 * per holder with the row's root view. unbind may run once after it.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class RepositoryWebAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepositoryWebAdapter.ViewHolder target;

  @UiThread
  public RepositoryWebAdapter$ViewHolder_ViewBinding(RepositoryWebAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All five lookups are required and type-checked. A missing id, or a view of another type,
    // throws with the field name in the message.
    target.itemCourseCommentImage = Utils.findRequiredViewAsType(source, R.id.item_course_comment_image, "field 'itemCourseCommentImage'", ImageView.class);
    target.itemCourseCommentNameTv = Utils.findRequiredViewAsType(source, R.id.item_course_comment_name_tv, "field 'itemCourseCommentNameTv'", TextView.class);
    target.itemCourseCommentContentTv = Utils.findRequiredViewAsType(source, R.id.item_course_comment_content_tv, "field 'itemCourseCommentContentTv'", TextView.class);
    target.itemCourseCommentTimeTv = Utils.findRequiredViewAsType(source, R.id.item_course_comment_time_tv, "field 'itemCourseCommentTimeTv'", TextView.class);
    // The delete view must be a Button. A TextView or a plain View under this id fails the type
    // check.
    target.delete_btn = Utils.findRequiredViewAsType(source, R.id.item_course_comment_btn, "field 'delete_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepositoryWebAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, so the owner must release each binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCourseCommentImage = null;
    target.itemCourseCommentNameTv = null;
    target.itemCourseCommentContentTv = null;
    target.itemCourseCommentTimeTv = null;
    target.delete_btn = null;
  }
}
