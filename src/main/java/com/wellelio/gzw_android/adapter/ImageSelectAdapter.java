/*
 * Shows a fixed two-entry chooser, with camera first and gallery second, and passes taps to the
 * adapter's item-click callback. The item count is always 2, so the inherited data list does not
 * decide what appears.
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

import com.wellelio.gzw_android.R;

/**
 * 图片的选择
 */
public class ImageSelectAdapter extends SimpleRecAdapter<String,ImageSelectAdapter.ViewHolder> {

    public ImageSelectAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_select_image)
        ImageView imageSelectImage;
        @BindView(R.id.image_select_tv)
        TextView imageSelectTv;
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
        return R.layout.item_image_select;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Position 0 gets the camera icon and label 相机 (camera). Position 1, the only other
        // position, gets the gallery icon and label 相册 (album).
        if(position==0){
            holder.imageSelectImage.setImageResource(R.mipmap.camera);
            holder.imageSelectTv.setText("相机");
        }else{
            holder.imageSelectImage.setImageResource(R.mipmap.gallery);
            holder.imageSelectTv.setText("相册");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when no callback is set. Otherwise the callback receives the
                // position, a null item and tag 0, so it can tell camera from gallery only by
                // position.
                if(getRecItemClick()!=null)
                    getRecItemClick().onItemClick(position,null,0,holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at 2 whatever data holds, so only positions 0 and 1 are ever bound.
        return 2;
    }
}
