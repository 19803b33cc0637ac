/*
 * Butter Knife binder for AlterActivity: the constructors find the five annotated views under a
 * root view, by default the window's decor view, and assign them to the activity's fields, and
 * unbind nulls them again. Each lookup is required, so a missing id or wrong view type throws at
 * bind time with the quoted field name.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class AlterActivity_ViewBinding implements Unbinder {
  private AlterActivity target;

  @UiThread
  public AlterActivity_ViewBinding(AlterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterActivity_ViewBinding(AlterActivity target, View source) {
    this.target = target;

    target.editShuRu = Utils.findRequiredViewAsType(source, R.id.editShuRu, "field 'editShuRu'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.alertSubmit = Utils.findRequiredViewAsType(source, R.id.alert_submit, "field 'alertSubmit'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editShuRu = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.alertSubmit = null;
    target.container = null;
  }
}
