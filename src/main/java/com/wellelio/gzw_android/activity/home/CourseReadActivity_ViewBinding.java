/*
 * Fills the activity's eight view fields by looking up their layout ids under a root view, which
 * is the window's decor view by default, and sets them all back to null on unbind. Each lookup
 * passes a description naming its field, which is used in the error raised when a required view is
 * missing or has the wrong type.
 */
package com.wellelio.gzw_android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.view.ShowImageWebView;

public class CourseReadActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; it is null after unbind.
     */
    private CourseReadActivity target;

    @UiThread
    public CourseReadActivity_ViewBinding(CourseReadActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseReadActivity_ViewBinding(CourseReadActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'toolbarTabLayout'", TabLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.coursedetail_snack_container, "field 'container'", CoordinatorLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.coursedetail_webview, "field 'webView'", ShowImageWebView.class);
        target.coursedetail_comment = Utils.findRequiredViewAsType(source, R.id.coursedetail_comment, "field 'coursedetail_comment'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.coursedetail_content, "field 'txt_content'", EditText.class);
        target.course_commentlayout = Utils.findRequiredViewAsType(source, R.id.coursedetail_comment_button, "field 'course_commentlayout'", LinearLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.coursedetail_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseReadActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.toolbar = null;
        target.toolbarTabLayout = null;
        target.container = null;
        target.webView = null;
        target.coursedetail_comment = null;
        target.txt_content = null;
        target.course_commentlayout = null;
        target.tv_time = null;
    }
}
