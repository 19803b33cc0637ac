/*
 * Each bind loads the image URL into the row with Glide. It also sets a click listener that passes
 * the position, the image item, TAG_VIEW and the holder to the item-click callback, if one is set.
 * data and context come from SimpleRecAdapter, and KnifeKit.bind fills the holder's field in its
 * constructor.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.OrgnizeDetailData;

/**
 * The pictures of an organisation activity, one full-width image per row. A tap goes to the item
 * callback, which opens the picture viewer.
 */
public class OrganizeDetailAdapter extends SimpleRecAdapter<OrgnizeDetailData.DataBean.ImagesBean, OrganizeDetailAdapter.ViewHolder> {

    /**
     * The only tag this adapter passes to onItemClick.
     */
    public final static int TAG_VIEW = 0;

    public OrganizeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_organizedetail_img;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrgnizeDetailData.DataBean.ImagesBean image = data.get(position);
        // The placeholder shows while the image loads, and the failure image replaces it if the
        // load fails.
        Glide.with(context).load(image.getImageUrl())
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.load_failure)
                .into(holder.image);
        // A new listener is set on every bind, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps are ignored.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, image, TAG_VIEW, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_organizedetail_img)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
