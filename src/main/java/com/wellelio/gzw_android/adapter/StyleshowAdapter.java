/*
 * Shows style-show entries as rows, each with an image loaded through Glide, a title and two text
 * fields. Row taps go to the base adapter's click callback with tag TAG_VIEW. newViewHolder wraps
 * each row view in a static ViewHolder bound through KnifeKit, and onBindViewHolder fills it from
 * the entry at that position.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.StyleshowData;
import com.wellelio.gzw_android.view.AutoWrapTextView;

public class StyleshowAdapter extends SimpleRecAdapter<StyleshowData.DataBean.StyleshowsBean, StyleshowAdapter.ViewHolder> {

    /**
     * Tag sent with every row tap so the click handler can tell which view was tapped; this
     * adapter sends only this value.
     */
    public static final int TAG_VIEW = 0;

    public StyleshowAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_styleshow;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final  StyleshowData.DataBean.StyleshowsBean  styleshowBean=data.get(position);
        // Glide shows the loading image while the request runs and the failure image if it fails.
        // Loading into the same ImageView on each bind replaces any request still pending for that
        // recycled view.
        Glide.with(context).load(styleshowBean.getImage()).placeholder(R.mipmap.loading).
                error(R.mipmap.loadingfail_styleshow).into(holder.itemImage);
        holder.itemName.setText(styleshowBean.getTitle());
        // The view named itemContent receives the score-like value, and itemTime receives the
        // visitor count.
        holder.itemContent.setText(styleshowBean.getScoreLike());
        holder.itemTime.setText(styleshowBean.getVisitors());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no callback is registered, a tap is ignored.
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position, styleshowBean, TAG_VIEW,holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_styleshow_img)
        ImageView itemImage;

        @BindView(R.id.item_styleshow_name)
        AutoWrapTextView itemName;

        @BindView(R.id.item_styleshow_content)
        TextView itemContent;
        @BindView(R.id.item_styleshow_time)
        TextView itemTime;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
