/*
 * Binds the nine view fields of a SixDetailActivity to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.view.ShowImageWebView;

public class SixDetailActivity_ViewBinding implements Unbinder {
  private SixDetailActivity target;

  @UiThread
  public SixDetailActivity_ViewBinding(SixDetailActivity target) {
    // The one-argument form uses the window's decor view as the root, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SixDetailActivity_ViewBinding(SixDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the text names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'toolbarTabLayout'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.sixdetail_snack_container, "field 'container'", CoordinatorLayout.class);
    target.tv_likes = Utils.findRequiredViewAsType(source, R.id.sixdetail_likes, "field 'tv_likes'", TextView.class);
    target.likelayout = Utils.findRequiredViewAsType(source, R.id.sixdetail_likelayout, "field 'likelayout'", RelativeLayout.class);
    target.likeimg = Utils.findRequiredViewAsType(source, R.id.sixdetail_image, "field 'likeimg'", ImageView.class);
    target.commentlayout = Utils.findRequiredViewAsType(source, R.id.sixdetail_commentlayout, "field 'commentlayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.sixdetail_webview, "field 'webView'", ShowImageWebView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.sixdetail_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the views are no longer reachable through the activity.
    target.toolbar = null;
    target.toolbarTabLayout = null;
    target.container = null;
    target.tv_likes = null;
    target.likelayout = null;
    target.likeimg = null;
    target.commentlayout = null;
    target.webView = null;
    target.tv_time = null;
  }
}
