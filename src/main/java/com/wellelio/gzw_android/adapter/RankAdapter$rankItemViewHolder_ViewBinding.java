/*
 * Wires the four views of one ranking row into a RankAdapter.rankItemViewHolder and releases them
 * again: the rank number, the avatar, the name and the amount. Each lookup throws
 * IllegalStateException if item_ranking lacks the id or the view has another type.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class RankAdapter$rankItemViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.rankItemViewHolder target;

  @UiThread
  public RankAdapter$rankItemViewHolder_ViewBinding(RankAdapter.rankItemViewHolder target,
      View source) {
    this.target = target;

    // This view receives the displayed rank number, which the adapter sets as text.
    target.rank = Utils.findRequiredViewAsType(source, R.id.item_ranking_order, "field 'rank'", TextView.class);
    target.rankImage = Utils.findRequiredViewAsType(source, R.id.item_ranking_image, "field 'rankImage'", ImageView.class);
    target.rankName = Utils.findRequiredViewAsType(source, R.id.item_ranking_name, "field 'rankName'", TextView.class);
    target.rankMoney = Utils.findRequiredViewAsType(source, R.id.item_ranking_redcoin, "field 'rankMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.rankItemViewHolder target = this.target;
    // A second unbind throws here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank = null;
    target.rankImage = null;
    target.rankName = null;
    target.rankMoney = null;
  }
}
