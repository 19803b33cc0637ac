/*
 * Attaches SettingActivity's toolbar, tabs, avatar image, five setting rows, logout button and
 * Snackbar container to the layout's views, and releases them on unbind. The one-argument
 * constructor searches the window's decor view, so it only finds views once the activity's content
 * is in that window. The two-argument form fills every field from source by id.
 */
package com.wellelio.gzw_android.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes a lookup throw with the field name in its
    // message, so all ten ids must be present in the layout with these types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.itemSettingImg1 = Utils.findRequiredViewAsType(source, R.id.item_setting_img1, "field 'itemSettingImg1'", ImageView.class);
    target.itemSettingLayout1 = Utils.findRequiredViewAsType(source, R.id.item_setting_layout1, "field 'itemSettingLayout1'", RelativeLayout.class);
    target.itemSettingLayout2 = Utils.findRequiredViewAsType(source, R.id.item_setting_layout2, "field 'itemSettingLayout2'", RelativeLayout.class);
    target.itemSettingLayout3 = Utils.findRequiredViewAsType(source, R.id.item_setting_layout3, "field 'itemSettingLayout3'", RelativeLayout.class);
    target.itemSettingLayout4 = Utils.findRequiredViewAsType(source, R.id.item_setting_layout4, "field 'itemSettingLayout4'", RelativeLayout.class);
    target.itemSettingLayout5 = Utils.findRequiredViewAsType(source, R.id.item_setting_layout5, "field 'itemSettingLayout5'", RelativeLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of releasing the same
    // activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later code that touches them fails
    // with a NullPointerException.
    target.toolbar = null;
    target.tabLayout = null;
    target.itemSettingImg1 = null;
    target.itemSettingLayout1 = null;
    target.itemSettingLayout2 = null;
    target.itemSettingLayout3 = null;
    target.itemSettingLayout4 = null;
    target.itemSettingLayout5 = null;
    target.button = null;
    target.container = null;
  }
}
