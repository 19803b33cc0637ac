/*
 * Connects AliVideoActivity's player view, snackbar container, chronometer and share icon to views
 * looked up by id, and releases them on unbind. Each lookup is required and typed, so a missing id
 * or wrong view class fails during binding. The target is cleared on unbind, so a second call
 * throws.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.wellelio.gzw_android.R;

public class AliVideoActivity_ViewBinding implements Unbinder {
  private AliVideoActivity target;

  /**
   * Searches the activity's whole window content for the bound ids.
   */
  @UiThread
  public AliVideoActivity_ViewBinding(AliVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliVideoActivity_ViewBinding(AliVideoActivity target, View source) {
    this.target = target;

    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.alivideo_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.choronometer, "field 'mChronometer'", Chronometer.class);
    target.alivideo_share = Utils.findRequiredViewAsType(source, R.id.alivideo_share, "field 'alivideo_share'", ImageView.class);
  }

  /**
   * Dropping the target first makes a repeat call throw instead of clearing twice; nulling the
   * fields releases the player view and the other bound views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AliVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliyunVodPlayerView = null;
    target.container = null;
    target.mChronometer = null;
    target.alivideo_share = null;
  }
}
