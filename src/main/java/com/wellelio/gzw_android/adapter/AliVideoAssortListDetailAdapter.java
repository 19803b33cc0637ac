/*
 * Shows the full video list of one category, drawn from the base adapter's data, with a rounded
 * cover image, title and visitor count per item. Taps go to the listener set through
 * setOnRepositoryItemClickListener. That listener is held per instance and must be set before the
 * first tap. The item count comes from the base class, because getItemCount is not overridden
 * here.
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

/**
 * 阿里视频分类更多
 */
public class AliVideoAssortListDetailAdapter extends SimpleRecAdapter<AliVideoData.DataBean.VediosBean, AliVideoAssortListDetailAdapter.ViewHolder> {

  /**
   * A per-instance listener, unlike the static one in AliVideoAssortDatabaseAdapter. It stays null
   * until the setter runs.
   */
  private onRepositoryItemClickListener  onRepositoryItemClickListener;

    public AliVideoAssortListDetailAdapter(Context context) {
        super(context);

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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The bean is read once here, and the click handler below captures the same object.
        final AliVideoData.DataBean.VediosBean listVideo = data.get(position);
        holder.itemCourseVideoTitle.setText(listVideo.getTitle());
        holder.itemCourseVideoPeople.setText(listVideo.getVisitors());

        // A corner radius of 20 rounds the covers, unlike the square cells of the category grid.
        // The placeholder and failure images are center-cropped.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(context.getResources())
                .setRoundingParams(RoundingParams
                        .fromCornersRadius(20F)) //设置圆角
                .setPlaceholderImage(R.mipmap.loading, ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(R.mipmap.load_failure, ScalingUtils.ScaleType.CENTER_CROP)
                .build();

        holder.itemCourseVideoImage.setHierarchy(hierarchy);
        // Loads the cover from the bean's image URL. Setting a new controller replaces the
        // previous request on a recycled view.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(listVideo.getImageUrl()).build();

        holder.itemCourseVideoImage.setController(controller);

        // Set again on every bind so a recycled holder reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRepositoryItemClickListener.toDetail(position,listVideo);
            }
        });

    }

    /**
     * Replaces any earlier listener, and affects only this instance.
     */
    public void setOnRepositoryItemClickListener(onRepositoryItemClickListener onRepositoryItemClickListener) {
        this.onRepositoryItemClickListener = onRepositoryItemClickListener;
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


    /**
     * 点击子事件的接口
     */
    public interface onRepositoryItemClickListener {
        /**
         * Receives the tapped position and the bean bound at that position.
         */
        void toDetail(int position,AliVideoData.DataBean.VediosBean bean);
    }



}
