/*
 * Butter Knife binder for AlerPwdActivity: the constructor looks up each annotated view under a
 * root view and stores it in the activity's matching field, and unbind clears those fields again.
 * Binding must happen after the layout is set, since every lookup is required.
 */
package com.wellelio.gzw_android.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class AlerPwdActivity_ViewBinding implements Unbinder {
  private AlerPwdActivity target;

  @UiThread
  public AlerPwdActivity_ViewBinding(AlerPwdActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlerPwdActivity_ViewBinding(AlerPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if an id is missing or
    // the view has another type, so a layout change that drops any of these ids breaks the screen
    // at bind time.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_alter, "field 'btn'", Button.class);
    target.edit_oldpwd = Utils.findRequiredViewAsType(source, R.id.edit_alteroldpwd, "field 'edit_oldpwd'", EditText.class);
    target.img_old = Utils.findRequiredViewAsType(source, R.id.img_alteroldpwd, "field 'img_old'", ImageView.class);
    target.edit_newpwd = Utils.findRequiredViewAsType(source, R.id.edit_alternewpwd, "field 'edit_newpwd'", EditText.class);
    target.img_new = Utils.findRequiredViewAsType(source, R.id.img_alternewpwd, "field 'img_new'", ImageView.class);
    target.edit_newpwdagain = Utils.findRequiredViewAsType(source, R.id.edit_alternewpwdagain, "field 'edit_newpwdagain'", EditText.class);
    target.img_newagain = Utils.findRequiredViewAsType(source, R.id.img_alternewpwdagain, "field 'img_newagain'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlerPwdActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again;
    // loadingDialog and the other plain fields are not touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.edit_oldpwd = null;
    target.img_old = null;
    target.edit_newpwd = null;
    target.img_new = null;
    target.edit_newpwdagain = null;
    target.img_newagain = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.container = null;
  }
}
