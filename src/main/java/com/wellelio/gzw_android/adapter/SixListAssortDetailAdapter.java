/*
 * Renders the preview rows inside one category row of SixListAssortAdapter, showing the title and
 * likes of each hardwork entry in the list passed to the constructor. It keeps that list in its
 * own field instead of the base adapter's data, and getItemCount reads the same list. A tap sends
 * the row index and the whole list to the static listener held by SixListAssortAdapter.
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

import java.util.List;

public class SixListAssortDetailAdapter extends SimpleRecAdapter<String,SixListAssortDetailAdapter.ViewHolder> {
    /**
     * Stored as given; both the row count and each bound row are read from this list.
     */
    private List<SixlistData.DataBean.HardworksBean> hardworksList;
    public SixListAssortDetailAdapter(Context context, List<SixlistData.DataBean.HardworksBean> hardworks) {
        super(context);
        this.hardworksList=hardworks;
    }

    @Override
    public ViewHolder newViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sixlistdetail;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder. title.setText(hardworksList.get(position).getTitle());
        holder.likes.setText(hardworksList.get(position).getLikes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on SixListAssortAdapter.onRepositoryItemClickListener having been set;
                // the position is an index into this preview list.
                SixListAssortAdapter.onRepositoryItemClickListener.toDetail(position,hardworksList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Overridden so the count follows hardworksList and not the inherited data list, which
        // stays unfilled here.
        return hardworksList.size();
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
            KnifeKit.bind(this, itemView);
        }
    }
}
