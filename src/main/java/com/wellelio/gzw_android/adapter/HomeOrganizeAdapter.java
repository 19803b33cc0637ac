/*
 * Shows the publish entries of HomeData as a RecyclerView list, and opens OrganizeDetailActivity
 * for the tapped entry. getLayoutId names the home_organize item layout, and newViewHolder wraps
 * an item view in a holder whose fields are bound at once. onBindViewHolder then fills those
 * fields from the entry at the position in the inherited data list, and installs the click
 * handler.
 */
package com.wellelio.gzw_android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.wellelio.gzw_android.activity.home.OrganizeDetailActivity;
import com.wellelio.gzw_android.model.HomeData;

public class HomeOrganizeAdapter extends SimpleRecAdapter<HomeData.DataBean.PublishBean, HomeOrganizeAdapter.ViewHolder> {

    public HomeOrganizeAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_issue_content)
        TextView itemHomeContent;
        @BindView(R.id.home_issue_img)
        SimpleDraweeView itemHomeImage;
        @BindView(R.id.home_issue_likes)
        TextView itemHomeLikes;
        @BindView(R.id.home_issue_title)
        TextView itemHomeTitle;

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
        return R.layout.home_organize;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // data and context come from SimpleRecAdapter, and position must lie within the size of
        // data.
        final HomeData.DataBean.PublishBean publishBean = data.get(position);
        holder.itemHomeContent.setText(publishBean.getDescription());

        // A new hierarchy is built on each bind. It gives the image 20-pixel rounded corners,
        // shows the loading image while the picture downloads and the failure image if the
        // download fails, and stretches the result with FIT_XY to fill the view.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(20))
                .setPlaceholderImage(R.mipmap.loading)
                .setFailureImage(R.mipmap.load_failure)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
        holder.itemHomeImage.setHierarchy(hierarchy);
        // A new controller for picUrl replaces the one a recycled holder still carries, so the row
        // requests this entry's picture and not the previous one's.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(publishBean.getPicUrl())
                .build();
        holder.itemHomeImage.setController(controller);
        holder.itemHomeTitle.setText(publishBean.getTitle());
        holder.itemHomeLikes.setText(publishBean.getLikesCount());
        holder.itemView.setBackgroundColor(Color.WHITE);
        // The listener captures this bind's publishBean. A recycled row gets a new listener on its
        // next bind, so a tap always opens the entry currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs context to be an Activity, or the tap throws ClassCastException.
                // The publish id is sent under the key "id".
                Router.newIntent((Activity) context)
                        .putString("id", publishBean.getPublishId())
                        .to(OrganizeDetailActivity.class)
                        .launch();
            }
        });
    }
}
