/*
 * Connects a CourseCategoryAdapter.ViewHolder to the title and content text views of one item
 * view. unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class CourseCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCategoryAdapter.ViewHolder target;

  @UiThread
  public CourseCategoryAdapter$ViewHolder_ViewBinding(CourseCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with the quoted field name if the id is missing or the view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_course_more_tv, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_course_more_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCategoryAdapter.ViewHolder target = this.target;
    // This check rejects a second unbind, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
  }
}
