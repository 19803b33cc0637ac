/*
 * Shows the videos of one category as cells with a cover image, title and visitor count. It reads
 * from the list passed to its constructor rather than from the base adapter's data.
 * AliVideoAssortDatabaseAdapter creates one for each category row. Cell taps go to that class's
 * static listener with status 1 and the tapped holder.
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
import com.wellelio.gzw_android.model.AliVideoData;

import java.util.List;

/**
 * 点播视频分类列表适配器
 */
public class AliVideoAssortDetailAdapter extends SimpleRecAdapter<AliVideoData.DataBean.VediosBean, AliVideoAssortDetailAdapter.ViewHolder> {


    /**
     * The only source for binding and for the item count. getItemCount reads its size, so it must
     * not be null.
     */
    private List<AliVideoData.DataBean.VediosBean> videoList;

    public AliVideoAssortDetailAdapter(Context context,List<AliVideoData.DataBean.VediosBean> videos) {
        super(context);
        this.videoList=videos;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_videos;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every lookup below indexes this list by position, so position must be below
        // videoList.size().
        final List<AliVideoData.DataBean.VediosBean> listVideo = videoList;

        holder.itemCourseVideoTitle.setFocusable(true);
        holder.itemCourseVideoTitle.setFocusableInTouchMode(true);
        holder.itemCourseVideoTitle.setText(listVideo.get(position).getTitle());
        holder.itemCourseVideoPeople.setText(listVideo.get(position).getVisitors());

        // Builds a new hierarchy on every bind. A corner radius of 0 gives square corners, and the
        // loading placeholder and the failure image are both center-cropped.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(context.getResources())
                .setRoundingParams(RoundingParams
                        .fromCornersRadius(0)) //设置圆角
                .setPlaceholderImage(R.mipmap.loading, ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(R.mipmap.load_failure, ScalingUtils.ScaleType.CENTER_CROP)
                .build();

        holder.itemCourseVideoImage.setHierarchy(hierarchy);
        // Loads the cover from the bean's image URL. Setting a new controller replaces the
        // previous request on a recycled view.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(listVideo.get(position).getImageUrl()).build();

        holder.itemCourseVideoImage.setController(controller);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Passes the bound position, its bean and this holder to the listener set on
            // AliVideoAssortDatabaseAdapter, which must be set by then. The status is fixed at 1.
            AliVideoAssortDatabaseAdapter.onRepositoryItemClickListener.toDetail(position,listVideo.get(position),1,holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the constructor list, not the base adapter's data.
        return videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_course_video_image)
        SimpleDraweeView itemCourseVideoImage;
        @BindView(R.id.item_course_video_title)
        TextView itemCourseVideoTitle;
        @BindView(R.id.item_course_video_people)
        TextView itemCourseVideoPeople;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
