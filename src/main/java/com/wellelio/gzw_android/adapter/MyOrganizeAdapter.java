/*
 * Lists the user's organizations from MyOrganizeData. Each row shows a picture carrying a status
 * tag, the title and the end time. Taps are not handled here: they go back through the item-click
 * callback with TAG_VIEW. Glide loads the picture, and the entry's state string chooses the tag
 * text and colour.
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
import com.wellelio.gzw_android.model.MyOrganizeData;

import net.wujingchao.android.view.SimpleTagImageView;

public class MyOrganizeAdapter extends SimpleRecAdapter<MyOrganizeData.DataBean.ListBean, MyOrganizeAdapter.ViewHolder> {

    /**
     * Tag value (0) passed to the item-click callback to mark a plain row tap.
     */
    public static final int TAG_VIEW=0x00;
    public MyOrganizeAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_orgnizeall_image)
        SimpleTagImageView itemImage;
        @BindView(R.id.item_orgnizeall_title)
        TextView itemtitle;
        @BindView(R.id.item_orgnizeall_time)
        TextView itemtime;
        @BindView(R.id.item_orgnizeall_likenum)
        TextView itemcount;
        @BindView(R.id.item_orgnizeall_imagelike)
        ImageView imglike;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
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
        final MyOrganizeData.DataBean.ListBean organizationsBean = data.get(position);
        // Glide shows the loading image until the picture arrives and the failure image if loading
        // fails, drawing into the tag image view.
        Glide.with(context)
                .load(organizationsBean.getImageUrl())
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.load_failure)
                .into(holder.itemImage);
        holder.itemtitle.setText(organizationsBean.getTitle());
        // The time view shows the end time.
        holder.itemtime.setText(organizationsBean.getEndTime());
        // The like count and like icon are hidden on every bind, so these rows never show likes.
        holder.itemcount.setVisibility(View.GONE);
        holder.imglike.setVisibility(View.GONE);
        // State "0" tags the picture 未开始 (not started) in red, "1" 进行中 (in progress) in orange,
        // and "2" 已完成 (completed) in green.
        if(organizationsBean.getState().equals("0")){
            holder.itemImage.setTagText("未开始");
            holder.itemImage.setTagBackgroundColor(getColor(R.color.organize_red));
        } else if(organizationsBean.getState().equals("1")){
            holder.itemImage.setTagText("进行中");
            holder.itemImage.setTagBackgroundColor(getColor(R.color.organize_orange));
        }else if(organizationsBean.getState().equals("2")){
            holder.itemImage.setTagText("已完成");
            holder.itemImage.setTagBackgroundColor(getColor(R.color.organize_green));
        }else {
            holder.itemImage.setTagText("已完结");
            holder.itemImage.setTagBackgroundColor(getColor(R.color.organize_blue));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a callback is set, it receives the position, the bound entry, TAG_VIEW and
                // the holder. The entry is the one captured at bind time.
                if(getRecItemClick() != null){
                    getRecItemClick().onItemClick(position,organizationsBean,TAG_VIEW,holder);
                }
            }
        });
    }
}
