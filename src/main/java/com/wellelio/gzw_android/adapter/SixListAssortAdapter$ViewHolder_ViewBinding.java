/*
 * Connects a SixListAssortAdapter row holder to its three views: the category title text, the
 * nested XRecyclerView for previews, and the text used as a "more" control. The constructor finds
 * each view by id in the row view and casts it to its field type. unbind nulls all three fields
 * and the stored holder, and a repeated unbind throws IllegalStateException.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;

public class SixListAssortAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SixListAssortAdapter.ViewHolder target;

    @UiThread
    public SixListAssortAdapter$ViewHolder_ViewBinding(SixListAssortAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_sixassort_tv, "field 'itemTitle'", TextView.class);
        target.itemXrecycler = Utils.findRequiredViewAsType(source, R.id.item_sixassort_xrecycler, "field 'itemXrecycler'", XRecyclerView.class);
        target.morelayout = Utils.findRequiredViewAsType(source, R.id.item_sixassort_more, "field 'morelayout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SixListAssortAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitle = null;
        target.itemXrecycler = null;
        target.morelayout = null;
    }
}
