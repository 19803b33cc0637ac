/*
 * Shows one comment's image URLs as cropped images in a grid. Unlike the other adapters, it reads
 * its items from the list given to the constructor, not from the inherited data list. Both the
 * item count and binding use that list.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;

import java.util.List;

public class DesireDetailCommsAdapter extends SimpleRecAdapter<String,DesireDetailCommsAdapter.ViewHolder> {

    /**
     * The constructor's list is the only source for the count and the bound images. It must be
     * non-null before the adapter is asked for its size.
     */
    private List<String> listItem;
    public DesireDetailCommsAdapter(Context context,List<String> list) {
        super(context);
        this.listItem=list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_img;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // centerCrop scales each image to fill its cell and trims the overflow, keeping the aspect
        // ratio.
        Glide.with(context).load(listItem.get(position))
                .centerCrop()
                .into(holder.itemImage);
    }

    /**
     * The count comes from the constructor's list, so a list of 4 URLs gives 4 cells whatever the
     * inherited data holds.
     */
    @Override
    public int getItemCount() {
        return listItem.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_img)
        ImageView itemImage;
        public ViewHolder(View itemView) {

            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
