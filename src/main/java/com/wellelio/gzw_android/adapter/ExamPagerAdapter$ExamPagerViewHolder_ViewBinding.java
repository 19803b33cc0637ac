/*
 * Fills an ExamPagerViewHolder's title text and clickable exam layout from a row view by resource
 * id, and later clears both references; each instance unbinds once.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class ExamPagerAdapter$ExamPagerViewHolder_ViewBinding implements Unbinder {
  private ExamPagerAdapter.ExamPagerViewHolder target;

  @UiThread
  public ExamPagerAdapter$ExamPagerViewHolder_ViewBinding(ExamPagerAdapter.ExamPagerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, so the item
    // layout must provide both.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_exambank_title, "field 'title'", TextView.class);
    target.exam = Utils.findRequiredViewAsType(source, R.id.exam, "field 'exam'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPagerAdapter.ExamPagerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.exam = null;
  }
}
