/*
 * Adapts a list of follow entries to RecyclerView rows. getLayoutId names the row layout, and
 * newViewHolder wraps a row view in a ViewHolder whose view fields are filled in its constructor.
 * onBindViewHolder then fills those views from the entry at the given position. A click on a row
 * is forwarded to whatever item callback is set on the adapter, with TAG_VIEW as the tag.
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
import com.wellelio.gzw_android.model.StyleshowdetailFollowData;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class StyleshowDetailFollowAdapter extends SimpleRecAdapter<StyleshowdetailFollowData.DataBean.FollowsBean,StyleshowDetailFollowAdapter.ViewHolder >{
  /**
   * The single tag value this adapter reports with a row click.
   */
  public final static int TAG_VIEW = 0;
    public StyleshowDetailFollowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_styleshowdetail_follow;
    }

    @Override
    public StyleshowDetailFollowAdapter.ViewHolder newViewHolder(View view) {
        return new StyleshowDetailFollowAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final StyleshowDetailFollowAdapter.ViewHolder holder, final int position) {
        // The entry is final so the click listener below can capture it.
        final StyleshowdetailFollowData.DataBean.FollowsBean follow = getDataSource().get(position);
        // Sex "0" picks the male error image and any other value picks the female one. Both
        // branches show the male placeholder while loading and crop the avatar to a circle.
        if (follow.getSex().equals("0")) {
            Glide.with(context)
                    .load(follow.getAvatarImage())
                    .placeholder(R.mipmap.male)
                    .error(R.mipmap.male)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(holder.avartar);
        } else {
            Glide.with(context)
                    .load(follow.getAvatarImage())
                    .placeholder(R.mipmap.male)
                    .error(R.mipmap.female)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(holder.avartar);
        }
        holder.time.setText(follow.getTime());
        holder.name.setText(follow.getUsername());
        holder.content.setText(follow.getContent());
        // Set again on every bind because holders are recycled; it captures this bind's position
        // and follow.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the click is dropped.
                if(getRecItemClick() != null){
                    getRecItemClick().onItemClick(position,follow,TAG_VIEW,holder);
                }

            }
        });
    }


    static public  class ViewHolder extends RecyclerView.ViewHolder {

         @BindView(R.id.item_styleshowfollow_avartar)
        ImageView avartar;
        @BindView(R.id.item_styleshowfollow_name)
        TextView name;
        @BindView(R.id.item_styleshowfollow_time)
        TextView time;
        @BindView(R.id.item_styleshowfollow_content)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindViewHolder relies on them being set.
            KnifeKit.bind(this, itemView);
        }

    }
}
