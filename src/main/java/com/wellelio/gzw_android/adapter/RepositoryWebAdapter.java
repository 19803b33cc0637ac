/*
 * Shows comments as rows of avatar, name, content and time, with a delete button only where the
 * comment allows deletion. Avatars are loaded through Glide as 100 by 100 circles. If loading
 * fails, a male or female placeholder is shown, chosen by the sex field. Delete clicks report the
 * position and comment id to the CourseListener set through setOnCourseDetailListener.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.CourseDetailCommsData;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RepositoryWebAdapter extends SimpleRecAdapter<CourseDetailCommsData.DataBean.CommentsBean,
        RepositoryWebAdapter.ViewHolder> {
    private CourseListener onCourseDetailListener;
    /**
     * Kept separately for Glide.with and CropCircleTransformation inside onBindViewHolder.
     */
    private Context context;
    public RepositoryWebAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CourseDetailCommsData.DataBean.CommentsBean commentsBean = data.get(position);
        // Makes the row itself non-focusable on every bind.
        holder.itemView.setFocusable(false);
        holder.itemCourseCommentContentTv.setText(commentsBean.getContent());
        holder.itemCourseCommentNameTv.setText(commentsBean.getUsername());
        holder.itemCourseCommentTimeTv.setText(commentsBean.getTime());
        // Only "0" selects the male placeholder, and any other value selects the female one. The
        // two branches differ only in the error image.
        if (commentsBean.getSex().equals("0")) {
            Glide.with(context).load(commentsBean.getAvatarImage())
                    .override(100, 100)
                    .error(R.mipmap.male)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(holder.itemCourseCommentImage);
        } else {
            Glide.with(context).load(commentsBean.getAvatarImage())
                    .override(100, 100)
                    .error(R.mipmap.female)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(holder.itemCourseCommentImage);
        }

        // The button appears only for the exact value "1". The else branch hides it again on a
        // recycled holder that last showed a deletable comment.
        if (commentsBean.getAvailableDelete().equals("1")) {
            holder.delete_btn.setVisibility(View.VISIBLE);
            holder.delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both position and commentsBean are captured when the row is bound. The
                    // listener is read when the button is clicked.
                    onCourseDetailListener.onDeleteClick(position,commentsBean.getCommentId());
                }
            });
        } else {
            holder.delete_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_comment;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_course_comment_image)
        ImageView itemCourseCommentImage;
        @BindView(R.id.item_course_comment_name_tv)
        TextView itemCourseCommentNameTv;
        @BindView(R.id.item_course_comment_content_tv)
        TextView itemCourseCommentContentTv;
        @BindView(R.id.item_course_comment_time_tv)
        TextView itemCourseCommentTimeTv;
        @BindView(R.id.item_course_comment_btn)
        Button delete_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
    public void setOnCourseDetailListener(CourseListener onCourseDetailListener) {
        this.onCourseDetailListener = onCourseDetailListener;
    }

    /**
     * onDeleteClick receives the row position and the comment's id as a String.
     */
    public interface CourseListener {

        void onDeleteClick(int position,String commentid);
    }
}
