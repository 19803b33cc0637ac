/*
 * Finds the views an IndexFragment uses in an inflated layout, stores them in the fragment's
 * fields, and clears those fields again on unbind. The constructor resolves seventeen view ids
 * from the given source view. It casts each one to its expected widget type and assigns it
 * directly to the target. Between construction and unbind, this object keeps the fragment in
 * target. Unbind may run only once: afterwards all seventeen fields are null, and a second call
 * throws.
 */
package com.wellelio.gzw_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.jude.rollviewpager.RollPagerView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.view.UPMarqueeView;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It is set by the constructor and cleared by unbind, so a null
   * here means the binding has already been released.
   */
  private IndexFragment target;

  /**
   * Runs on the UI thread. Each lookup checks that the id exists in source and that the view has
   * the stated widget type. The quoted field name identifies which field failed if a check does
   * not pass.
   */
  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // The lookups do not depend on each other, so their order does not matter. Each one writes
    // exactly one field of the fragment.
    target.homeTitleBar = Utils.findRequiredViewAsType(source, R.id.index_title_bar, "field 'homeTitleBar'", RelativeLayout.class);
    target.toolbar_btn = Utils.findRequiredViewAsType(source, R.id.index_toolbar_btn, "field 'toolbar_btn'", Button.class);
    target.homeRoolView = Utils.findRequiredViewAsType(source, R.id.homeviewpager, "field 'homeRoolView'", RollPagerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.homeimage, "field 'img'", ImageView.class);
    target.homeMore = Utils.findRequiredViewAsType(source, R.id.homeviewpager_more, "field 'homeMore'", TextView.class);
    target.upview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'upview1'", UPMarqueeView.class);
    target.broadcastlayout = Utils.findRequiredViewAsType(source, R.id.home_broadcastlayout, "field 'broadcastlayout'", LinearLayout.class);
    target.img_six = Utils.findRequiredViewAsType(source, R.id.index_six, "field 'img_six'", RelativeLayout.class);
    target.xRecyclerView_o = Utils.findRequiredViewAsType(source, R.id.index_xrecyclero, "field 'xRecyclerView_o'", XRecyclerView.class);
    target.xRecyclerView_s = Utils.findRequiredViewAsType(source, R.id.index_xrecyclers, "field 'xRecyclerView_s'", XRecyclerView.class);
    target.itemHomeImage1 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout1, "field 'itemHomeImage1'", LinearLayout.class);
    target.itemHomeImage2 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout2, "field 'itemHomeImage2'", LinearLayout.class);
    target.itemHomeImage3 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout3, "field 'itemHomeImage3'", LinearLayout.class);
    target.itemHomeImage4 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout4, "field 'itemHomeImage4'", LinearLayout.class);
    target.itemHomeImage5 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout5, "field 'itemHomeImage5'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.index_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the member, so the fields can still be nulled
    // below. A null target means unbind was already called, which is treated as an error.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, one for one, so the fragment holds no views once
    // its layout is torn down.
    target.homeTitleBar = null;
    target.toolbar_btn = null;
    target.homeRoolView = null;
    target.img = null;
    target.homeMore = null;
    target.upview1 = null;
    target.broadcastlayout = null;
    target.img_six = null;
    target.xRecyclerView_o = null;
    target.xRecyclerView_s = null;
    target.itemHomeImage1 = null;
    target.itemHomeImage2 = null;
    target.itemHomeImage3 = null;
    target.itemHomeImage4 = null;
    target.itemHomeImage5 = null;
    target.container = null;
    target.swipeRefreshLayout = null;
  }
}
