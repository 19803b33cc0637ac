/*
 * Looks up the letter label and answer text of one answer row by id and stores them in an
 * ExamAnswerAdapter.ViewHolder. unbind clears both fields and may be called only once.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class ExamAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamAnswerAdapter.ViewHolder target;

  @UiThread
  public ExamAnswerAdapter$ViewHolder_ViewBinding(ExamAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes this throw, with the quoted field name
    // in the message.
    target.itemExamAnswerId = Utils.findRequiredViewAsType(source, R.id.item_exam_answer_id, "field 'itemExamAnswerId'", TextView.class);
    target.itemExamAnswer = Utils.findRequiredViewAsType(source, R.id.item_exam_answer, "field 'itemExamAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAnswerAdapter.ViewHolder target = this.target;
    // target set to null marks the bindings as cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemExamAnswerId = null;
    target.itemExamAnswer = null;
  }
}
