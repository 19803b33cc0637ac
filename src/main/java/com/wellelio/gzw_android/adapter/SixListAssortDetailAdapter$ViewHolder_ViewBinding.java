/*
 * Binds the title and likes text views and a plain view of a SixListAssortDetailAdapter preview
 * row to the holder's fields, looking each one up by id in the row view. unbind releases the three
 * fields and the holder reference. Because the stored holder is cleared, a second unbind finds
 * null and throws IllegalStateException.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class SixListAssortDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SixListAssortDetailAdapter.ViewHolder target;

    @UiThread
    public SixListAssortDetailAdapter$ViewHolder_ViewBinding(SixListAssortDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.item_sixdetailtitle, "field 'title'", TextView.class);
        target.likes = Utils.findRequiredViewAsType(source, R.id.item_sixdetaillikes, "field 'likes'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.item_sixdetail_view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SixListAssortDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.likes = null;
        target.view = null;
    }
}
