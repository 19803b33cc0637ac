/*
 * Assigns six LoginActivity view fields from the layout and clears them again in unbind(). The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. unbind() may run only once: it drops the target first, so a second call throws.
 */
package com.wellelio.gzw_android.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id named here must exist under source, so the root passed must hold the login layout.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.edit_account = Utils.findRequiredViewAsType(source, R.id.log_account, "field 'edit_account'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.log_pwd, "field 'edit_pwd'", EditText.class);
    target.btn_log = Utils.findRequiredViewAsType(source, R.id.log_btn, "field 'btn_log'", Button.class);
    target.btn_forget = Utils.findRequiredViewAsType(source, R.id.log_frogetpwd, "field 'btn_forget'", Button.class);
    target.back_txt = Utils.findRequiredViewAsType(source, R.id.log_back, "field 'back_txt'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no references to these views after unbind.
    target.edit_account = null;
    target.edit_pwd = null;
    target.btn_log = null;
    target.btn_forget = null;
    target.back_txt = null;
    target.container = null;
  }
}
