/*
 * Fills an ExamSelectAdapter.ViewHolder's number label from a row view by resource id and clears
 * it on unbind.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class ExamSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamSelectAdapter.ViewHolder target;

  @UiThread
  public ExamSelectAdapter$ViewHolder_ViewBinding(ExamSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemSelectButton = Utils.findRequiredViewAsType(source, R.id.item_select_button, "field 'itemSelectButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSelectAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here, since the first call nulls target; the constructor's lookup
    // likewise throws on a missing view rather than leaving the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSelectButton = null;
  }
}
