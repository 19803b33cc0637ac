/*
 * Shows every organisation activity in a RecyclerView, one item_orgnizeall row for each
 * OrgnizeAllData.DataBean.OrganizationsBean in the base adapter's data list. Images are loaded
 * with Glide, and each image carries a state tag. The holder binds its views through
 * KnifeKit.bind. Row clicks go to the base adapter's item-click callback with TAG_VIEW.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.OrgnizeAllData;
import com.wellelio.gzw_android.view.AutoWrapTextView;

import net.wujingchao.android.view.SimpleTagImageView;

public class OrgnizeAllAdapter extends SimpleRecAdapter<OrgnizeAllData.DataBean.OrganizationsBean, OrgnizeAllAdapter.ViewHolder> {

    public static final int TAG_VIEW = 0;

    public OrgnizeAllAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_orgnizeall;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrgnizeAllData.DataBean.OrganizationsBean organization =data.get(position);
        // Glide shows the loading image until the URL resolves, and the failure image if the URL
        // cannot be loaded.
        Glide.with(context).load(organization.getImageUrl()).placeholder(R.mipmap.loading).error(R.mipmap.load_failure).into(holder.itemImage);
        holder.itemtitle.setText(organization.getTitle());
        holder.itemtime.setText(organization.getEndTime());
        holder.itemcount.setText(organization.getLikeCount());
        // The state string picks the tag: 0 is not started in red, 1 is in progress in orange, 2
        // is completed in green, and any other value is finished in blue. Every branch sets both
        // text and colour, so a recycled row loses its old tag. A null state throws at the first
        // equals.
        if(organization.getState().equals("0")){
            holder.itemImage.setTagText("未开始");
            holder.itemImage.setTagBackgroundColor(getColor(R.color.organize_red));
        }else if(organization.getState().equals("1")){
            holder.itemImage.setTagText("进行中");
            holder.itemImage.setTagBackgroundColor(getColor(R.color.organize_orange));
        }else if(organization.getState().equals("2")){
            holder.itemImage.setTagText("已完成");
            holder.itemImage.setTagBackgroundColor(getColor(R.color.organize_green));
        }else {
            holder.itemImage.setTagText("已完结");
            holder.itemImage.setTagBackgroundColor(getColor(R.color.organize_blue));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the click is ignored. Otherwise the position and organisation
                // fixed at bind time are reported with TAG_VIEW.
                if(getRecItemClick() != null )
                {
                    getRecItemClick().onItemClick(position, organization, TAG_VIEW, holder);
                }
            }
        });
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{

        // 活动图片
        @BindView(R.id.item_orgnizeall_image)
        SimpleTagImageView itemImage;
        // 标题
        @BindView(R.id.item_orgnizeall_title)
        AutoWrapTextView itemtitle;
        // 时间
        @BindView(R.id.item_orgnizeall_time)
        TextView itemtime;
        // 数量
        @BindView(R.id.item_orgnizeall_likenum)
        TextView itemcount;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }
}
