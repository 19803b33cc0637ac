/*
 * Connects MainActivity's view fields to views looked up by id, and later releases them. One
 * constructor takes only the activity and searches its window's decor view; the other searches any
 * given source view. Each lookup is required and typed, so a missing id or a view of the wrong
 * class fails while binding rather than later. unbind nulls every field it set and drops the
 * target, so it may run only once per binding.
 */
package com.wellelio.gzw_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Searches the whole window, so every bound id must exist somewhere in the activity's current
   * content.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is assigned straight into the activity. The lookup label strings only name the
   * field for the error raised when a view is missing or has the wrong type.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.main_home = Utils.findRequiredViewAsType(source, R.id.main_home, "field 'main_home'", LinearLayout.class);
    target.main_home_img = Utils.findRequiredViewAsType(source, R.id.main_home_img, "field 'main_home_img'", ImageView.class);
    target.main_home_txt = Utils.findRequiredViewAsType(source, R.id.main_home_txt, "field 'main_home_txt'", TextView.class);
    // The field name and the id differ here: main_convert is filled from R.id.main_convertibility,
    // so renaming either side needs this line changed too.
    target.main_convert = Utils.findRequiredViewAsType(source, R.id.main_convertibility, "field 'main_convert'", LinearLayout.class);
    target.main_rank_img = Utils.findRequiredViewAsType(source, R.id.main_rank_img, "field 'main_rank_img'", ImageView.class);
    target.main_rank_txt = Utils.findRequiredViewAsType(source, R.id.main_rank_txt, "field 'main_rank_txt'", TextView.class);
    target.main_my = Utils.findRequiredViewAsType(source, R.id.main_my, "field 'main_my'", LinearLayout.class);
    target.main_my_img = Utils.findRequiredViewAsType(source, R.id.main_my_img, "field 'main_my_img'", ImageView.class);
    target.main_my_txt = Utils.findRequiredViewAsType(source, R.id.main_my_txt, "field 'main_my_txt'", TextView.class);
    target.main_viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'main_viewpager'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
  }

  /**
   * Clears the stored target first, so a second call finds null and throws instead of clearing
   * twice. Fields are then nulled so the activity no longer holds the views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_home = null;
    target.main_home_img = null;
    target.main_home_txt = null;
    target.main_convert = null;
    target.main_rank_img = null;
    target.main_rank_txt = null;
    target.main_my = null;
    target.main_my_img = null;
    target.main_my_txt = null;
    target.main_viewpager = null;
    target.container = null;
  }
}
