/*
 * Looks up the seven views MyFragment declares with @BindView in its layout and clears them on
 * unbind. The constructor has to run before initData uses them. Unbind may run only once per
 * binding.
 */
package com.wellelio.gzw_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.myTitlebar = Utils.findRequiredViewAsType(source, R.id.home_my_bar, "field 'myTitlebar'", RelativeLayout.class);
    target.my_btn = Utils.findRequiredViewAsType(source, R.id.my_btn, "field 'my_btn'", Button.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview_myfragment, "field 'gridView'", GridView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_myfragment, "field 'name_tv'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.headpic_myfragment, "field 'pic'", ImageView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_myfragment, "field 'score_tv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and then clears the member. A null target means the binding was
    // already released, so a second unbind throws.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the seven constructor assignments, so the fragment keeps no view references after
    // unbind.
    target.myTitlebar = null;
    target.my_btn = null;
    target.gridView = null;
    target.name_tv = null;
    target.pic = null;
    target.score_tv = null;
    target.swipeRefreshLayout = null;
  }
}
