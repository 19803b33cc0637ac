/*
 * Connects the single title text view of a SixCategoryAdapter row to its holder and disconnects it
 * again. The constructor stores the holder and looks the view up by id. unbind clears that field
 * and the stored holder, and it throws if called a second time.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class SixCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SixCategoryAdapter.ViewHolder target;

    @UiThread
    public SixCategoryAdapter$ViewHolder_ViewBinding(SixCategoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.item_sixcategory_title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SixCategoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
