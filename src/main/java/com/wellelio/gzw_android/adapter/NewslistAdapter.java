/*
 * Shows news pictures in a RecyclerView, one item_newslist row for each
 * NewslistData.DataBean.PicturesBean in the base adapter's data list. newViewHolder wraps each
 * inflated row in a ViewHolder, whose constructor binds the image, title and time views.
 * onBindViewHolder fills those views and sends the row click to the base adapter's item-click
 * callback.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.NewslistData;
import com.wellelio.gzw_android.view.AutoWrapTextView;

public class NewslistAdapter extends SimpleRecAdapter<NewslistData.DataBean.PicturesBean, NewslistAdapter.ViewHolder> {


    public NewslistAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_newslist;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NewslistData.DataBean.PicturesBean picture=data.get(position);
        // Each bind builds a new hierarchy with corners rounded by 20 and loading and failure
        // images. FIT_XY stretches the picture to the view's bounds whatever its aspect ratio.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(20))
                .setPlaceholderImage(R.mipmap.loading)
                .setFailureImage(R.mipmap.load_failure)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build();
        holder.img.setHierarchy(hierarchy);
        // A new controller per bind points the view at this picture's URL, replacing whatever a
        // recycled holder was showing.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(picture.getPicUrl())
                .build();
        holder.img.setController(controller);
        holder.title.setText(picture.getTitle());
        holder.time.setText(picture.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered the click is ignored. Otherwise the callback
                // receives the bound position, the picture and tag 0.
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,picture,0,holder);
                }
            }
        });

    }


    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_newslist_img)
        SimpleDraweeView img;
        @BindView(R.id.item_newslist_time)
        TextView time;
        /**
         * title is an AutoWrapTextView, so the layout must declare that type for this id.
         */
        @BindView(R.id.item_newslist_tv)
        AutoWrapTextView title;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
