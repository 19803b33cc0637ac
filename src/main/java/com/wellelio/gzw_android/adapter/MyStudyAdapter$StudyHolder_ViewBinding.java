/*
 * Connects a MyStudyAdapter.StudyHolder to the score, time and title views of one study row, and
 * detaches them on unbind. The score view is stored in the field money. Each lookup throws if its
 * id is absent under source or the view is not a TextView. A second unbind throws because target
 * is already null.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class MyStudyAdapter$StudyHolder_ViewBinding implements Unbinder {
  private MyStudyAdapter.StudyHolder target;

  @UiThread
  public MyStudyAdapter$StudyHolder_ViewBinding(MyStudyAdapter.StudyHolder target, View source) {
    this.target = target;

    target.money = Utils.findRequiredViewAsType(source, R.id.item_mystudy_score, "field 'money'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_mystudy_time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_mystudy_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyAdapter.StudyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.time = null;
    target.title = null;
  }
}
