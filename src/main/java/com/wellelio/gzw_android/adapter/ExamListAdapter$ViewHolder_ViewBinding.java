/*
 * Fills an ExamListAdapter.ViewHolder's title text and nested XRecyclerView from a row view by
 * resource id, and later clears both references; each binding instance can unbind only once.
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

public class ExamListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamListAdapter.ViewHolder target;

  @UiThread
  public ExamListAdapter$ViewHolder_ViewBinding(ExamListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemExamTitle = Utils.findRequiredViewAsType(source, R.id.item_exam_title, "field 'itemExamTitle'", TextView.class);
    target.itemExamRecyclerview = Utils.findRequiredViewAsType(source, R.id.item_exam_recyclerview, "field 'itemExamRecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and fails here, instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemExamTitle = null;
    target.itemExamRecyclerview = null;
  }
}
