/*
 * Shows organisation activities in a RecyclerView, one item_orgnize row for each
 * OrgnizeData.DataBean.OrganizationsBean in the base adapter's data list. The holder binds its
 * four views in its constructor through KnifeKit.bind. onBindViewHolder loads the image with
 * Fresco, fills the title, end time and like count, and sends row clicks to the base adapter's
 * item-click callback.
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
import com.wellelio.gzw_android.model.OrgnizeData;
import com.wellelio.gzw_android.view.AutoWrapTextView;

public class OrgnizeAdapter extends SimpleRecAdapter<OrgnizeData.DataBean.OrganizationsBean, OrgnizeAdapter.ViewHolder> {

    /**
     * Tag value passed as the third argument of every row click; this adapter reports no other
     * tag.
     */
    public static final int TAG_VIEW = 0;

    public OrgnizeAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_orgnize;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrgnizeData.DataBean.OrganizationsBean organization =data.get(position);
        // A new rounded hierarchy is built on every bind, with loading and failure images. FIT_XY
        // stretches the image to fill the view without keeping its aspect ratio.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(20))
                .setPlaceholderImage(R.mipmap.loading)
                .setFailureImage(R.mipmap.load_failure)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build();
        holder.itemImage.setHierarchy(hierarchy);
        // The controller loads the organisation's image URL. The time view below gets the end
        // time.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(organization.getImageUrl())
                .build();
        holder.itemImage.setController(controller);
        holder.itemtitle.setText(organization.getTitle());
        holder.itemtime.setText(organization.getEndTime());
        holder.itemcount.setText(organization.getLikeCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is looked up at click time, and when none is set the click is
                // dropped. Otherwise it gets the position and organisation captured at bind time,
                // with TAG_VIEW.
                if(getRecItemClick() != null )
                {
                    getRecItemClick().onItemClick(position, organization, TAG_VIEW, holder);
                }
            }
        });
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{

        // 活动图片
        @BindView(R.id.item_orgnize_image)
        SimpleDraweeView itemImage;
        // 标题
        @BindView(R.id.item_orgnize_title)
        AutoWrapTextView itemtitle;
        // 时间
        @BindView(R.id.item_orgnize_time)
        TextView itemtime;
        // 数量
        @BindView(R.id.item_orgnize_likenum)
        TextView itemcount;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }
}
