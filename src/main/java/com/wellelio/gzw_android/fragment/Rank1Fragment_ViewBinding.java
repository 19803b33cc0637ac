/*
 * Connects Rank1Fragment to its layout. The constructor looks up four views by id in the given
 * root and assigns them to the fragment's fields: the ranking list container, the position and
 * score text views, and the own-rank layout. It fails if any of them is missing or has the wrong
 * type. unbind sets those fields and the target to null, so the fragment must not use them
 * afterwards.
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

public class Rank1Fragment_ViewBinding implements Unbinder {
  private Rank1Fragment target;

  @UiThread
  public Rank1Fragment_ViewBinding(Rank1Fragment target, View source) {
    this.target = target;

    target.recyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.rank_rectckercontent, "field 'recyclerContentLayout'", XRecyclerContentLayout.class);
    target.rankOrder = Utils.findRequiredViewAsType(source, R.id.rank_order, "field 'rankOrder'", TextView.class);
    target.rankscore = Utils.findRequiredViewAsType(source, R.id.rank_myscore, "field 'rankscore'", TextView.class);
    target.rankMylayout = Utils.findRequiredViewAsType(source, R.id.rank_mylayout, "field 'rankMylayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Rank1Fragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContentLayout = null;
    target.rankOrder = null;
    target.rankscore = null;
    target.rankMylayout = null;
  }
}
