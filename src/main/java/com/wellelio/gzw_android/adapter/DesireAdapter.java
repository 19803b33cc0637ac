/*
 * Shows the list of wishes. Each row has an image loaded with Glide, a title, a goal, a raised
 * amount, a claim count and a time. Rows are bound from the inherited data list, and a click is
 * forwarded to the item-click listener with TAG_VIEW.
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
import com.wellelio.gzw_android.model.DesireData;

//意愿列表
public class DesireAdapter extends SimpleRecAdapter<DesireData.DataBean.WelfaresBean, DesireAdapter.ViewHolder> {
    /**
     * Tag passed with every click so the listener can tell which view kind raised it.
     */
    public static final int TAG_VIEW = 0;

    public DesireAdapter(Context context) {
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position must be a valid index into the inherited data list.
        final DesireData.DataBean.WelfaresBean welfare = data.get(position);
        // Glide shows the loading icon while the image loads and the failure icon if the load
        // fails.
        Glide.with(context).load(welfare.getImage())
                .placeholder(R.mipmap.loading)//设置占位符图标
                .error(R.mipmap.load_failure)//设置加载失败的提示图标
                .into(holder.itemWelfareImage);
        // Counts are shown with fixed labels, so a people number of 5 displays as "已认领：5人".
        holder.itemWelfareComplete.setText("已认领："+welfare.getPeopleNumber()+"人");
        holder.itemWelfareInfo.setText("目标红豆：" + welfare.getGoalBean());
        holder.itemWelfareCoin.setText("已筹：" + welfare.getRaisedBean());
        holder.itemWelfareTime.setText(welfare.getTime());
        holder.itemWelfareTitle.setText(welfare.getTitle());
        // The click callback receives the position, item and holder captured at this bind. It is
        // skipped when no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, welfare, TAG_VIEW, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.item_welfare_list_view)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
