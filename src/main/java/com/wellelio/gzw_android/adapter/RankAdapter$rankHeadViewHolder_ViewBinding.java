/*
 * Wires the three podium slots of the ranking header into a RankAdapter.rankHeadViewHolder and
 * releases them again. Each slot has an image, a name text, an amount text and its RelativeLayout
 * container, twelve views in all, each found by id in the header's root view. unbind nulls the
 * same twelve fields and throws if it is called a second time.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class RankAdapter$rankHeadViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.rankHeadViewHolder target;

  @UiThread
  public RankAdapter$rankHeadViewHolder_ViewBinding(RankAdapter.rankHeadViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw IllegalStateException with the
    // quoted field name, so item_rankhead must contain every id used below.
    target.rankingTwoImage = Utils.findRequiredViewAsType(source, R.id.ranking_two_image, "field 'rankingTwoImage'", ImageView.class);
    target.rankingTwoName = Utils.findRequiredViewAsType(source, R.id.ranking_two_name, "field 'rankingTwoName'", TextView.class);
    target.rankingTwoMoney = Utils.findRequiredViewAsType(source, R.id.ranking_two_money, "field 'rankingTwoMoney'", TextView.class);
    // The container is looked up as well so that the adapter can hide a whole slot at once.
    target.twoRel = Utils.findRequiredViewAsType(source, R.id.two_rel, "field 'twoRel'", RelativeLayout.class);
    // Slot one is bound after slot two; the order does not matter, since each id is found
    // independently.
    target.rankingOneImage = Utils.findRequiredViewAsType(source, R.id.ranking_one_image, "field 'rankingOneImage'", ImageView.class);
    target.rankingOneName = Utils.findRequiredViewAsType(source, R.id.ranking_one_name, "field 'rankingOneName'", TextView.class);
    target.rankingOneMoney = Utils.findRequiredViewAsType(source, R.id.ranking_one_money, "field 'rankingOneMoney'", TextView.class);
    target.oneRel = Utils.findRequiredViewAsType(source, R.id.one_rel, "field 'oneRel'", RelativeLayout.class);
    target.rankingThreeImage = Utils.findRequiredViewAsType(source, R.id.ranking_three_image, "field 'rankingThreeImage'", ImageView.class);
    target.rankingThreeName = Utils.findRequiredViewAsType(source, R.id.ranking_three_name, "field 'rankingThreeName'", TextView.class);
    target.rankingThreeMoney = Utils.findRequiredViewAsType(source, R.id.ranking_three_money, "field 'rankingThreeMoney'", TextView.class);
    target.threeRel = Utils.findRequiredViewAsType(source, R.id.three_rel, "field 'threeRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.rankHeadViewHolder target = this.target;
    // Rejects a second unbind, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTwoImage = null;
    target.rankingTwoName = null;
    target.rankingTwoMoney = null;
    target.twoRel = null;
    target.rankingOneImage = null;
    target.rankingOneName = null;
    target.rankingOneMoney = null;
    target.oneRel = null;
    target.rankingThreeImage = null;
    target.rankingThreeName = null;
    target.rankingThreeMoney = null;
    target.threeRel = null;
  }
}
