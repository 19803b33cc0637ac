/*
 * Binds seven views of StyleshowDetailActivity's layout into its fields: the toolbar and tabs on
 * shared ids, and a list layout, the RelativeLayout follow_layout, a snackbar container, an
 * ImageView btn_submit and an EditText content on ids of this screen. unbind drops all seven
 * again.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class StyleshowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null once unbind has run.
   */
  private StyleshowDetailActivity target;

  @UiThread
  public StyleshowDetailActivity_ViewBinding(StyleshowDetailActivity target) {
    // Views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up under source, so the view tree searched is the caller's choice.
   */
  @UiThread
  public StyleshowDetailActivity_ViewBinding(StyleshowDetailActivity target, View source) {
    // Kept so that unbind clears this same activity's fields.
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.styleshowdetail_xrecycler, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.styleshowdetail_layout, "field 'follow_layout'", RelativeLayout.class);
    // Unlike the other screens bound here, the snackbar container uses this screen's own id rather
    // than snack_container.
    target.container = Utils.findRequiredViewAsType(source, R.id.styleshowdetail_snack_container, "field 'container'", CoordinatorLayout.class);
    // btn_submit is bound as an ImageView, so a layout view of any other type under this id fails
    // the lookup.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.styleshowdetail_submit, "field 'btn_submit'", ImageView.class);
    // content must be an EditText in the layout, or the lookup throws.
    target.content = Utils.findRequiredViewAsType(source, R.id.styleshowdetail_content, "field 'content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the seven fields can still be nulled
    // afterwards.
    StyleshowDetailActivity target = this.target;
    // A second unbind finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in binding order, leaving the activity with no references to the old
    // views.
    target.toolbar = null;
    target.xRecyclerContentLayout = null;
    target.tabLayout = null;
    target.follow_layout = null;
    target.container = null;
    target.btn_submit = null;
    target.content = null;
  }
}
