/*
 * Fills the eight view fields of AlterPhoneActivity by finding each id in a source view and
 * casting it to the field's type, and clears them in unbind. The one-argument constructor uses the
 * window's decor view as the source, so it works only after the layout has been set. unbind works
 * once, and a second call throws IllegalStateException.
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

public class AlterPhoneActivity_ViewBinding implements Unbinder {
    private AlterPhoneActivity target;

    @UiThread
    public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target) {
        // Delegates to the two-argument constructor with the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target, View source) {
        this.target = target;

        // Throws with the quoted field name if the id is missing from the layout or the view has a
        // different type.
        target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_alterphonecode, "field 'edit_code'", EditText.class);
        target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_alterphonepphone, "field 'edit_phone'", EditText.class);
        target.edit_idnum = Utils.findRequiredViewAsType(source, R.id.edit_alterphoneIdnum, "field 'edit_idnum'", EditText.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_alterphonenext, "field 'btn_next'", Button.class);
        target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_alterphonecode, "field 'btn_getcode'", Button.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.snack_container, "field 'container'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activitytoolbar_tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlterPhoneActivity target = this.target;
        // Taking and nulling target first makes a repeated unbind fail fast instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.edit_code = null;
        target.edit_phone = null;
        target.edit_idnum = null;
        target.btn_next = null;
        target.btn_getcode = null;
        target.container = null;
        target.toolbar = null;
        target.tabLayout = null;
    }
}
