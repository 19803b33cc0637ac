/*
 * Links the four views of a StyleshowAdapter row to the holder: the image, the AutoWrapTextView
 * name, and the content and time text views. Each view is found by id in the row view and cast to
 * its field's type. unbind nulls those four fields and the stored holder. Calling unbind twice
 * throws IllegalStateException, because the first call leaves the target null.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.view.AutoWrapTextView;

public class StyleshowAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StyleshowAdapter.ViewHolder target;

    @UiThread
    public StyleshowAdapter$ViewHolder_ViewBinding(StyleshowAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_styleshow_img, "field 'itemImage'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_styleshow_name, "field 'itemName'", AutoWrapTextView.class);
        target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_styleshow_content, "field 'itemContent'", TextView.class);
        target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_styleshow_time, "field 'itemTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StyleshowAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemImage = null;
        target.itemName = null;
        target.itemContent = null;
        target.itemTime = null;
    }
}
