/*
 * Lists the style show entries of HomeData with picture, title, like score and time, and opens
 * StyleshowDetailActivity for the tapped entry. The home_styleshow layout from getLayoutId is
 * wrapped by newViewHolder, whose holder binds its views in its own constructor. onBindViewHolder
 * reads the entry at the position from the inherited data list, fills the views and sets the click
 * handler.
 */
package com.wellelio.gzw_android.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.StyleshowDetailActivity;
import com.wellelio.gzw_android.model.HomeData;

public class HomeStyleshowAdapter extends SimpleRecAdapter<HomeData.DataBean.StyleshowsBean,HomeStyleshowAdapter.ViewHolder> {

    public HomeStyleshowAdapter(Context context) {
        super(context);
    }

    /**
     * Holds one row's image, title, time and like-count views. They are filled by KnifeKit.bind as
     * the holder is constructed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_orgnize_image)
        SimpleDraweeView itemImage;
        @BindView(R.id.home_orgnize_title)
        TextView itemtitle;
        @BindView(R.id.home_orgnize_time)
        TextView itemtime;
        @BindView(R.id.home_orgnize_likenum)
        TextView itemcount;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_styleshow;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final HomeData.DataBean.StyleshowsBean styleshowBean = data.get(position);
        // Same picture setup as the other home lists: 20-pixel rounded corners, a loading
        // placeholder, a failure image, and FIT_XY scaling that stretches the picture to the
        // view's bounds.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(20))
                .setPlaceholderImage(R.mipmap.loading)
                .setFailureImage(R.mipmap.load_failure)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
        viewHolder.itemImage.setHierarchy(hierarchy);
        // Setting a fresh controller on each bind makes a recycled row load this entry's image,
        // not keep the one from its earlier entry.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(styleshowBean.getImage())
                .build();
        viewHolder.itemImage.setController(controller);
        viewHolder.itemtitle.setText(styleshowBean.getTitle());
        // The like score goes into the itemcount view, and the time goes into itemtime.
        viewHolder.itemcount.setText(styleshowBean.getScoreLike());
        viewHolder.itemtime.setText(styleshowBean.getTime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works only when context is an Activity. The detail screen is sent the entry's
                // styleshowsId and its title under the keys "styleshowsId" and "title".
                Router.newIntent((Activity) context)
                        .putString("styleshowsId",styleshowBean.getStyleshowsId())
                        .putString("title",styleshowBean.getTitle())
                        .to(StyleshowDetailActivity.class)
                        .launch();
            }
        });
    }
}
