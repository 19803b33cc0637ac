/*
 * Looks up a reviewed exam row's title and nested answer list by id and stores them in an
 * ExamCheckAdapter.ViewHolder. unbind clears both fields again and may run only once.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;

public class ExamCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamCheckAdapter.ViewHolder target;

  @UiThread
  public ExamCheckAdapter$ViewHolder_ViewBinding(ExamCheckAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the item_exam layout lacks the id or the view is not of
    // the expected type.
    target.itemExamTitle = Utils.findRequiredViewAsType(source, R.id.item_exam_title, "field 'itemExamTitle'", TextView.class);
    target.itemExamRecyclerview = Utils.findRequiredViewAsType(source, R.id.item_exam_recyclerview, "field 'itemExamRecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamCheckAdapter.ViewHolder target = this.target;
    // target is the bound flag; null means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemExamTitle = null;
    target.itemExamRecyclerview = null;
  }
}
