/*
 * Looks up the five menu LinearLayouts of a HomeAdapter.HomeMenuViewHolder by id when constructed
 * and stores them in its fields; unbind nulls them all along with the held holder. Unbind must
 * follow construction and may run only once, because the cleared target field is what marks the
 * bindings as gone.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class HomeAdapter$HomeMenuViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeMenuViewHolder target;

  @UiThread
  public HomeAdapter$HomeMenuViewHolder_ViewBinding(HomeAdapter.HomeMenuViewHolder target,
      View source) {
    this.target = target;

    // The five layouts map in order to home_menu_layout1 through 5, and HomeAdapter attaches click
    // handlers to them that report indexes 0 to 4.
    target.itemHomeImage1 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout1, "field 'itemHomeImage1'", LinearLayout.class);
    target.itemHomeImage2 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout2, "field 'itemHomeImage2'", LinearLayout.class);
    target.itemHomeImage3 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout3, "field 'itemHomeImage3'", LinearLayout.class);
    target.itemHomeImage4 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout4, "field 'itemHomeImage4'", LinearLayout.class);
    target.itemHomeImage5 = Utils.findRequiredViewAsType(source, R.id.home_menu_layout5, "field 'itemHomeImage5'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeImage1 = null;
    target.itemHomeImage2 = null;
    target.itemHomeImage3 = null;
    target.itemHomeImage4 = null;
    target.itemHomeImage5 = null;
  }
}
