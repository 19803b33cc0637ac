/*
 * Connects the views of the organize detail screen to fields of an OrganizeDetailActivity and
 * later disconnects them. The constructor looks up each view by id under a source view and stores
 * it, cast to its type, in the matching activity field. unbind() sets those same fields back to
 * null. unbind() works only once, so it must follow construction and must not be repeated.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.view.AutoWrapTextView;
import com.tencent.smtt.sdk.WebView;

public class OrganizeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled, and is set to null by unbind(); a null value here
   * means the bindings are already cleared.
   */
  private OrganizeDetailActivity target;

  @UiThread
  public OrganizeDetailActivity_ViewBinding(OrganizeDetailActivity target) {
    // Searches from the window's decor view, so any id in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizeDetailActivity_ViewBinding(OrganizeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name only labels that error.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.organizedetail_xrecycler_white, "field 'xRecyclerView'", XRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.likecount = Utils.findRequiredViewAsType(source, R.id.organizedetail_likecount, "field 'likecount'", TextView.class);
    target.likeimg = Utils.findRequiredViewAsType(source, R.id.organizedetail_likeimg, "field 'likeimg'", ImageView.class);
    target.like_layout = Utils.findRequiredViewAsType(source, R.id.organizedetail_like, "field 'like_layout'", LinearLayout.class);
    // The layout element for this id must be the com.tencent.smtt.sdk WebView class, not
    // android.webkit.WebView, or the type check fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.organizedetail_content, "field 'webView'", WebView.class);
    target.starttime = Utils.findRequiredViewAsType(source, R.id.organizedetail_starttime, "field 'starttime'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.organizedetail_endtime, "field 'endtime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.organizedetail_title, "field 'title'", AutoWrapTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.organizedetail_phone, "field 'phone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.organizedetail_name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.organizedetail_address, "field 'address'", TextView.class);
    // The field is named container, but the id shows it is the coordinator layout that snackbars
    // attach to.
    target.container = Utils.findRequiredViewAsType(source, R.id.organizedetail_snack_container, "field 'container'", CoordinatorLayout.class);
    target.layout_people = Utils.findRequiredViewAsType(source, R.id.layout_people, "field 'layout_people'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.organizedetail_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so that a second unbind() call reaches the
    // null check and throws instead of clearing twice.
    OrganizeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity, in the same set of fields the constructor
    // filled.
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
    target.address = null;
    target.container = null;
    target.layout_people = null;
    target.swipeRefreshLayout = null;
  }
}
