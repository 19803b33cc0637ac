/*
 * Attaches the views of a SixAssortDetailAdapter row to its holder and detaches them again. The
 * constructor finds the title and likes text views and a plain view by id in the row view, then
 * stores each on the holder. unbind nulls those three fields and the stored holder reference.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class SixAssortDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SixAssortDetailAdapter.ViewHolder target;

    @UiThread
    public SixAssortDetailAdapter$ViewHolder_ViewBinding(SixAssortDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType stops with an error naming the field if the id is absent from the
        // row or the view is of another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.item_sixdetailtitle, "field 'title'", TextView.class);
        target.likes = Utils.findRequiredViewAsType(source, R.id.item_sixdetaillikes, "field 'likes'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.item_sixdetail_view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SixAssortDetailAdapter.ViewHolder target = this.target;
        // The first unbind leaves the target null, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.likes = null;
        target.view = null;
    }
}
