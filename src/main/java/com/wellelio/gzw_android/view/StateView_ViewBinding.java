/*
 * Binds three child views of a StateView into its tvMsg, imgError and btnRetry fields, finding
 * each by id in a source view; a missing view or wrong type throws. unbind clears those fields and
 * the held target, and a second unbind throws IllegalStateException.
 */
package com.wellelio.gzw_android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class StateView_ViewBinding implements Unbinder {
  private StateView target;

  @UiThread
  public StateView_ViewBinding(StateView target) {
    // The one-argument form uses the StateView itself as the source, so all three ids must be in
    // its own hierarchy.
    this(target, target);
  }

  @UiThread
  public StateView_ViewBinding(StateView target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.net_error_tv, "field 'tvMsg'", TextView.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.net_error_img, "field 'imgError'", ImageView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.net_error_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.imgError = null;
    target.btnRetry = null;
  }
}
