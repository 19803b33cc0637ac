/*
 * Shows a list of hardwork entries, one row per item, each filling a title and a likes text in the
 * item_sixlistdetail layout. The base SimpleRecAdapter holds the data list and context.
 * getLayoutId names the row layout, and newViewHolder wraps a row view in a ViewHolder whose
 * fields KnifeKit binds. A tap on a row is forwarded to the item-click callback registered on the
 * base adapter, with tag 0.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.SixlistData;

public class SixAssortDetailAdapter extends SimpleRecAdapter<SixlistData.DataBean.HardworksBean,SixAssortDetailAdapter.ViewHolder> {

    public SixAssortDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public SixAssortDetailAdapter.ViewHolder newViewHolder(View v) {
        return new SixAssortDetailAdapter.ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sixlistdetail;
    }

    @Override
    public void onBindViewHolder(final SixAssortDetailAdapter.ViewHolder holder, final int position) {
        // The position and bean are captured when the row is bound, and the click handler reports
        // exactly these two values.
        final SixlistData.DataBean.HardworksBean hardwork=data.get(position);
        holder. title.setText(hardwork.getTitle());
        holder.likes.setText(hardwork.getLikes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bound position, the item, tag 0 and the holder to the registered
                // callback.
                getRecItemClick().onItemClick(position, hardwork, 0,holder);
            }
        });

    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_sixdetailtitle)
        TextView title;
        @BindView(R.id.item_sixdetaillikes)
        TextView likes;
        @BindView(R.id.item_sixdetail_view)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            // KnifeKit.bind fills the @BindView fields from itemView, so they are set before
            // onBindViewHolder reads them.
            KnifeKit.bind(this, itemView);
        }
    }
}
