/*
 * Binds the fragment's courseListRecycler to the comment_xrecycler_white view when constructed and
 * sets it back to null on unbind. Because target is cleared on the first unbind, a second call
 * throws IllegalStateException.
 */
package com.wellelio.gzw_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;

public class Styleshow3Fragment_ViewBinding implements Unbinder {
    private Styleshow3Fragment target;

    @UiThread
    public Styleshow3Fragment_ViewBinding(Styleshow3Fragment target, View source) {
        this.target = target;

        // Throws when the view is missing from the layout or is not an XRecyclerContentLayout.
        target.courseListRecycler = Utils.findRequiredViewAsType(source, R.id.comment_xrecycler_white, "field 'courseListRecycler'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Styleshow3Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseListRecycler = null;
    }
}
