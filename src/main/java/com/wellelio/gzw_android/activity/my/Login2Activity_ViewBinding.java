/*
 * Connects Login2Activity's five annotated view fields to views found by id under a source view,
 * and clears them again later. The one-argument constructor uses the activity window's decor view
 * as that source. unbind nulls its own target reference first, so a second call finds null and
 * throws IllegalStateException instead of clearing twice.
 */
package com.wellelio.gzw_android.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class Login2Activity_ViewBinding implements Unbinder {
  private Login2Activity target;

  @UiThread
  public Login2Activity_ViewBinding(Login2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login2Activity_ViewBinding(Login2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name only goes into that exception's message.
    target.edit_account = Utils.findRequiredViewAsType(source, R.id.log2_account, "field 'edit_account'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.log2_pwd, "field 'edit_pwd'", EditText.class);
    target.btn_log = Utils.findRequiredViewAsType(source, R.id.log2_btn, "field 'btn_log'", Button.class);
    target.btn_forget = Utils.findRequiredViewAsType(source, R.id.log2_frogetpwd, "field 'btn_forget'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_account = null;
    target.edit_pwd = null;
    target.btn_log = null;
    target.btn_forget = null;
    target.container = null;
  }
}
