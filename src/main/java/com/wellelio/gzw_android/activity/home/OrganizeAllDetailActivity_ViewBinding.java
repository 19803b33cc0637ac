/*
 * Binds OrganizeAllDetailActivity's view fields to the views with matching ids under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity's decor view as
 * the root. The two-argument constructor looks up each id with findRequiredViewAsType, which
 * throws if the view is missing or has another type. unbind works only once: it nulls target
 * first, so a second call throws.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.tencent.smtt.sdk.WebView;

public class OrganizeAllDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; null marks the bindings as already cleared.
   */
  private OrganizeAllDetailActivity target;

  @UiThread
  public OrganizeAllDetailActivity_ViewBinding(OrganizeAllDetailActivity target) {
    // The decor view contains the whole window, so the activity's layout must be set before this
    // runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizeAllDetailActivity_ViewBinding(OrganizeAllDetailActivity target, View source) {
    this.target = target;

    // Each quoted label goes into the exception message and names the field whose view was not
    // found or did not match.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.organizedetail_xrecycler_white, "field 'xRecyclerView'", XRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.likecount = Utils.findRequiredViewAsType(source, R.id.organizedetail_likecount, "field 'likecount'", TextView.class);
    target.likeimg = Utils.findRequiredViewAsType(source, R.id.organizedetail_likeimg, "field 'likeimg'", ImageView.class);
    target.like_layout = Utils.findRequiredViewAsType(source, R.id.organizedetail_like, "field 'like_layout'", LinearLayout.class);
    // The field type is the WebView from com.tencent.smtt.sdk, so the layout must use that class
    // for this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.organizedetail_content, "field 'webView'", WebView.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.organizedetail_starttime, "field 'starttime'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.organizedetail_endtime, "field 'endtime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.organizedetail_title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.organizedetail_phone, "field 'phone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.organizedetail_name, "field 'name'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.organizedetail_address, "field 'address_tv'", TextView.class);
    target.peoplenum = Utils.findRequiredViewAsType(source, R.id.organizedetail_people, "field 'peoplenum'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.organizedetail_snack_container, "field 'container'", CoordinatorLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.organizedetail_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.organizedetail_error, "field 'error_view'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.organizedetail_layout, "field 'layout'", LinearLayout.class);
  }

  /**
   * Releases every bound field so the activity no longer holds its views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrganizeAllDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails the check above instead of
    // running twice.
    this.target = null;

    target.xRecyclerView = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.likecount = null;
    target.likeimg = null;
    target.like_layout = null;
    target.webView = null;
    target.starttime = null;
    target.endtime = null;
    target.title = null;
    target.phone = null;
    target.name = null;
    target.address_tv = null;
    target.peoplenum = null;
    target.container = null;
    target.swipeRefreshLayout = null;
    target.error_view = null;
    target.layout = null;
  }
}
