/*
 * Shows the comment list under a wish. Each comment has a round avatar, a display name, content, a
 * time and a three-column grid of its images. For the grid, onBindViewHolder builds a new
 * DesireDetailCommsAdapter from the comment's image URLs on every bind.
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
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.DesireCommsData;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

//评论列表adapter
public class DesireDetailAdapter extends SimpleRecAdapter<DesireCommsData.DataBean.CommentsBean,DesireDetailAdapter.ViewHolder>{
    /**
     * Refers to the nested image adapter created by the most recent bind; every bind replaces it.
     */
    private DesireDetailCommsAdapter adapter;
    public DesireDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_desire_detailcomms;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DesireCommsData.DataBean.CommentsBean commentsBean=data.get(position);

        // getSex must be non-null. "0" selects the male fallback icon, and any other value selects
        // the female one. The avatar is cropped to a circle either way.
        if(commentsBean.getSex().equals("0")){
            Glide.with(context).load(commentsBean.getAvatarImage())
                    .error(R.mipmap.male)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(holder.img);
        }else{
            Glide.with(context).load(commentsBean.getAvatarImage())
                    .error(R.mipmap.female)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(holder.img);
        }

        holder.content.setText(commentsBean.getContent());
        // An empty username is shown as the fixed administrator label. Any other name is shown as
        // given.
        if(commentsBean.getUsername().equals("")){
            holder.name.setText("管理员");
        }else{
            holder.name.setText(commentsBean.getUsername());
        }

        holder.time.setText(commentsBean.getTime());
        // Each bind sets a 3-column grid layout and a new image adapter on the nested list. Rows
        // reused by the RecyclerView therefore show only the current comment's images.
        holder.xRecyclerView.gridLayoutManager(context,3)
            .setAdapter(adapter=new DesireDetailCommsAdapter(context,commentsBean.getImages()));

    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_desirecomms_img)
        ImageView img;
        @BindView(R.id.item_desirecomms_conten)
        TextView content;
        @BindView(R.id.item_desirecomms_name)
        TextView name;
        @BindView(R.id.item_desirecomms_time)
        TextView time;
        @BindView(R.id.item_desirecomms_xrecycler)
        XRecyclerView xRecyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
