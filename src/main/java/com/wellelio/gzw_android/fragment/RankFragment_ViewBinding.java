/*
 * Binds the four @BindView fields of RankFragment to views in its layout and later clears them.
 * The constructor finds each view by id and casts it to the field type. unbind sets the fields to
 * null so the fragment stops referencing the views.
 */
package com.wellelio.gzw_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    // If a view with this id is missing or has a different type, findRequiredViewAsType throws
    // IllegalStateException naming the field.
    target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.rank_rectckercontent, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
    target.rankOrder = Utils.findRequiredViewAsType(source, R.id.rank_order, "field 'rankOrder'", TextView.class);
    target.rankscore = Utils.findRequiredViewAsType(source, R.id.rank_myscore, "field 'rankscore'", TextView.class);
    target.rankMylayout = Utils.findRequiredViewAsType(source, R.id.rank_mylayout, "field 'rankMylayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // The first unbind sets target to null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContentLayout = null;
    target.rankOrder = null;
    target.rankscore = null;
    target.rankMylayout = null;
  }
}
