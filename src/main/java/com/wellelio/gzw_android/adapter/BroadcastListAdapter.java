/*
 * Lists news items, each with a title and a time, in rows separated by a divider view that is
 * hidden on the last row. Taps pass the position together with the adapter's whole data list to
 * the listener set through setOnRepositoryItemClickListener. That listener must be set before the
 * first tap.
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
import com.wellelio.gzw_android.model.BroadcastListData;

import java.util.List;

/**
 * 时政播报列表适配器
 */
public class BroadcastListAdapter extends SimpleRecAdapter<BroadcastListData.DataBean.PicturesBean, RecyclerView.ViewHolder> {

    private onRepositoryItemClickListener onRepositoryItemClickListener;

    public BroadcastListAdapter(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_broadcastlist;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        // The base class is typed with RecyclerView.ViewHolder, so the holder from newViewHolder
        // is cast back to this class's ViewHolder to reach its fields.
        final ViewHolder holder= (ViewHolder) holders;
        final BroadcastListData.DataBean.PicturesBean broadcastList = data.get(position);
        //列表标题
        holder.title.setText(broadcastList.getTitle());
        //列表时间
        holder.time.setText(broadcastList.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole data list rather than the single item, so the receiver picks the
                // item by position.
                onRepositoryItemClickListener.toDetail(position,data);
            }
        });
        // Hides the divider only on the last row. With 5 items, position 4 gives 5 == 4+1 and
        // hides it, while positions 0 to 3 show it. Both branches set visibility, so a recycled
        // holder never keeps the last row's state.
        if (data.size()==position+1){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Replaces any earlier listener for this instance.
     */
    public void setOnRepositoryItemClickListener(onRepositoryItemClickListener onRepositoryItemClickListener) {
        this.onRepositoryItemClickListener = onRepositoryItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_broadcastlist_title)
        TextView title;
        @BindView(R.id.item_broadcastlist_time)
        TextView time;
        @BindView(R.id.item_broadcastlist_view)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
    /**
     * 点击子事件的接口
     */
    public interface onRepositoryItemClickListener {
        /**
         * Receives the tapped position and the adapter's full list.
         */
        void toDetail(int position, List<BroadcastListData.DataBean.PicturesBean> list);
    }

}
