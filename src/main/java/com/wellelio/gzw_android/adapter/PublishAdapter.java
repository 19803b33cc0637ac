/*
 * Shows a list of organization entries, one row per item, with an image, a title and a time. The
 * base adapter inflates the layout named by getLayoutId and asks newViewHolder for a holder, whose
 * constructor binds its views. onBindViewHolder then fills the row from the item at that position
 * and forwards row taps to the registered item click listener.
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
import com.wellelio.gzw_android.model.PublishData;

public class PublishAdapter extends SimpleRecAdapter<PublishData.DataBean.OrganizationsBean, PublishAdapter.ViewHolder> {
    public static final int TAG_VIEW = 0;

    public PublishAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_desire_list;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PublishData.DataBean.OrganizationsBean organization = data.get(position);
        // The image starts with the loading placeholder and switches to the failure image if the
        // URL cannot be loaded.
        Glide.with(context)
                .load(organization.getImageUrl())
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.load_failure)
                .into(holder.itemWelfareImage);
        // Only the time and title views are filled here; the info, coin and completion views keep
        // whatever text they already have.
        holder.itemWelfareTime.setText(organization.getTime());
        holder.itemWelfareTitle.setText(organization.getTitle());
        // A new listener is set on every bind and captures this position and item, so a tap
        // reports the values from the latest bind. The null check skips the tap when no item click
        // listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,organization, TAG_VIEW,holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_welfare_list_view)
        View view;
        @BindView(R.id.item_desire_image)
        ImageView itemWelfareImage;
        @BindView(R.id.item_desire_title)
        TextView itemWelfareTitle;
        @BindView(R.id.item_desire_goal)
        TextView itemWelfareInfo;
        @BindView(R.id.item_desire_coin)
        TextView itemWelfareCoin;
        @BindView(R.id.item_desire_complete)
        TextView itemWelfareComplete;
        @BindView(R.id.item_desire_time)
        TextView itemWelfareTime;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
