/*
 * Butter Knife binding for StyleshowActivity. The constructor looks up four views by id, from the
 * decor view unless a root is given, and assigns them to the activity. unbind nulls them and
 * throws if called a second time.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class StyleshowActivity_ViewBinding implements Unbinder {
  private StyleshowActivity target;

  @UiThread
  public StyleshowActivity_ViewBinding(StyleshowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StyleshowActivity_ViewBinding(StyleshowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The error names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activitycomment_viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.activitytoolbarAppbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_appbar, "field 'activitytoolbarAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleshowActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.activitytoolbarAppbar = null;
  }
}
