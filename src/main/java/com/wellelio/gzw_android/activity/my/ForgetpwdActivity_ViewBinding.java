/*
 * Fills the eight view fields of ForgetpwdActivity by finding each id in a source view and casting
 * it to the field's type, and clears them in unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the layout has been set. A second unbind throws
 * IllegalStateException.
 */
package com.wellelio.gzw_android.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class ForgetpwdActivity_ViewBinding implements Unbinder {
    private ForgetpwdActivity target;

    @UiThread
    public ForgetpwdActivity_ViewBinding(ForgetpwdActivity target) {
        // Uses the whole window as the search root for the two-argument constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetpwdActivity_ViewBinding(ForgetpwdActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws an exception that names the quoted field.
        target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_forgetcode, "field 'edit_code'", EditText.class);
        target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_forgetpwd, "field 'edit_pwd'", EditText.class);
        target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_forgetpphone, "field 'edit_phone'", EditText.class);
        target.edit_idnum = Utils.findRequiredViewAsType(source, R.id.edit_forgetIdnum, "field 'edit_idnum'", EditText.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_forgetnext, "field 'btn_next'", Button.class);
        target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_forgetcode, "field 'btn_getcode'", Button.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
        target.back_txt = Utils.findRequiredViewAsType(source, R.id.forgetpwd_back, "field 'back_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetpwdActivity target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to its views.
        target.edit_code = null;
        target.edit_pwd = null;
        target.edit_phone = null;
        target.edit_idnum = null;
        target.btn_next = null;
        target.btn_getcode = null;
        target.container = null;
        target.back_txt = null;
    }
}
