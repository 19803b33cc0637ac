/*
 * Fills the @BindView fields of SixCommentAddActivity from its layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument form takes any
 * root. A missing id or a wrong view type makes the lookup throw, naming the field. unbind nulls
 * every field and the stored target, so a second call throws IllegalStateException.
 */
package com.wellelio.gzw_android.activity.home;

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

public class SixCommentAddActivity_ViewBinding implements Unbinder {
  private SixCommentAddActivity target;

  @UiThread
  public SixCommentAddActivity_ViewBinding(SixCommentAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SixCommentAddActivity_ViewBinding(SixCommentAddActivity target, View source) {
    this.target = target;

    // The binder assigns the activity's fields directly, so they must not be private.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.content_edit = Utils.findRequiredViewAsType(source, R.id.sixadd_content, "field 'content_edit'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.sixadd_btn, "field 'btn_submit'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixCommentAddActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.content_edit = null;
    target.btn_submit = null;
    target.container = null;
  }
}
