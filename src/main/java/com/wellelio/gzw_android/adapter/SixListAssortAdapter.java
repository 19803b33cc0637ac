/*
 * Shows one row per category. Each row has the category name, a nested vertical list previewing up
 * to maxNum of its hardwork entries, and a "more" text shown when the category holds more entries
 * than that. setData replaces the contents and the preview limit together and refreshes the list,
 * while setMaxNum changes only the limit. Taps flow through one static listener shared with
 * SixListAssortDetailAdapter: the "more" text calls toMoreList, and a preview row calls toDetail
 * from the nested adapter. The listener must be set before any tap reaches it.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.SixlistData;

import java.util.ArrayList;
import java.util.List;

public class SixListAssortAdapter extends SimpleRecAdapter<SixlistData.DataBean,SixListAssortAdapter.ViewHolder> {

    /**
     * Holds the nested adapter created by the most recent onBindViewHolder call; each bind
     * replaces it.
     */
    private SixListAssortDetailAdapter adapter;
    /**
     * Because the field is static, one listener is shared by all instances and read directly by
     * SixListAssortDetailAdapter. Setting it on any instance replaces it for all of them.
     */
    public static onRepositoryItemClickListener onRepositoryItemClickListener;
    /**
     * Preview limit per category, which also decides when the "more" text appears.
     */
    private int maxNum;
    public SixListAssortAdapter(Context context) {
        super(context);

    }
    /**
     * The current list is cleared before copying, so a null argument leaves the adapter empty.
     * maxNum is stored before notifyDataSetChanged so that rows bound afterwards use the new
     * limit.
     */
    public void setData(List<SixlistData.DataBean> data,int maxNum){
        this.data.clear();
        if (data!=null){
            this.data.addAll(data);

        }
        this.maxNum=maxNum;
        notifyDataSetChanged();
    }

    @Override
    public SixListAssortAdapter.ViewHolder newViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sixlistasort;
    }
    /**
     * Unlike setData, this triggers no refresh, so rows already on screen keep their old preview
     * length until they are bound again.
     */
    public void setMaxNum(int num){
        this.maxNum=num;
    }

    @Override
    public void onBindViewHolder(SixListAssortAdapter.ViewHolder holder, final int position) {
        final SixlistData.DataBean dataBean=data.get(position);

            holder.itemTitle.setText(dataBean.getCategoryName());
        // When hardworks is empty, the nested list gets an empty adapter, so a recycled row drops
        // the previous category's preview.
        if (dataBean.getHardworks().size()>0){
            // copies at most maxNum items into the preview list
            List<SixlistData.DataBean.HardworksBean> hardworksBeans = new ArrayList<>();
            // For example, 7 hardworks with maxNum 5 give 5 copied beans, and 3 hardworks give all
            // 3. A maxNum of 0 or below yields an empty preview. Only the title, visitors, time,
            // comment count, id, comment flag, likes and like state are copied.
            if(dataBean.getHardworks().size()>maxNum){
                for (int i = 0; i < maxNum; i++) {
                    SixlistData.DataBean.HardworksBean bean = new SixlistData.DataBean.HardworksBean();
                    bean.setTitle(dataBean.getHardworks().get(i).getTitle());
                    bean.setVisitors(dataBean.getHardworks().get(i).getVisitors());
                    bean.setTime(dataBean.getHardworks().get(i).getTime());
                    bean.setCommentNum(dataBean.getHardworks().get(i).getCommentNum());
                    bean.setId(dataBean.getHardworks().get(i).getId());
                    bean.setAvailableComment(dataBean.getHardworks().get(i).getAvailableComment());
                    bean.setLikes(dataBean.getHardworks().get(i).getLikes());
                    bean.setIslike(dataBean.getHardworks().get(i).getIslike());
                    hardworksBeans.add(bean);

                }
            }else{
                for (int i = 0; i < dataBean.getHardworks().size(); i++) {
                    SixlistData.DataBean.HardworksBean bean = new SixlistData.DataBean.HardworksBean();
                    bean.setTitle(dataBean.getHardworks().get(i).getTitle());
                    bean.setVisitors(dataBean.getHardworks().get(i).getVisitors());
                    bean.setTime(dataBean.getHardworks().get(i).getTime());
                    bean.setCommentNum(dataBean.getHardworks().get(i).getCommentNum());
                    bean.setId(dataBean.getHardworks().get(i).getId());
                    bean.setAvailableComment(dataBean.getHardworks().get(i).getAvailableComment());
                    bean.setLikes(dataBean.getHardworks().get(i).getLikes());
                    bean.setIslike(dataBean.getHardworks().get(i).getIslike());
                    hardworksBeans.add(bean);

                }
            }

            // A new layout manager and nested adapter are set on every bind, so the preview
            // matches this position's category even when the row view is recycled.
            holder.itemXrecycler.verticalLayoutManager(context).
                    setAdapter(adapter=new SixListAssortDetailAdapter(context,hardworksBeans));
        }else{
            holder.itemXrecycler.verticalLayoutManager(context).
                    setAdapter(adapter=new SixListAssortDetailAdapter(context,new ArrayList<>()));
        }

        // Uses the same strict comparison as the copy above: with maxNum 5, six entries show
        // "more" and exactly five hide it.
        if (dataBean.getHardworks().size()>maxNum){
            holder.morelayout.setVisibility(View.VISIBLE);

        }else{
            holder.morelayout.setVisibility(View.GONE);
        }
        // A fresh click listener is set on every bind, replacing the one left from the row's
        // previous position.
        holder.morelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position, name and id of the category captured at bind time.
                onRepositoryItemClickListener.toMoreList(position,dataBean.getCategoryName(),dataBean.getCategoryId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the base adapter's data list, which setData fills.
        return data.size();
    }

    /**
     * A static nested class, so it holds no reference to the adapter; the binding class fills its
     * three fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_sixassort_tv)
        TextView itemTitle;

        @BindView(R.id.item_sixassort_xrecycler)
        XRecyclerView itemXrecycler;

        @BindView(R.id.item_sixassort_more)
        TextView morelayout;



        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }
    /**
     * Callbacks for the two kinds of tap. toDetail receives the tapped preview index and that
     * preview's list of copies, capped at maxNum. toMoreList receives the category's position,
     * name and id.
     */
    public interface onRepositoryItemClickListener {
        void toDetail(int position, List<SixlistData.DataBean.HardworksBean> data);
        void toMoreList(int position, String categoryName, String categoryId);
    }

    /**
     * Writes the static field, so the last call on any instance wins.
     */
    public void setOnRepositoryItemClickListener(SixListAssortAdapter.onRepositoryItemClickListener onRepositoryItemClickListener) {
        SixListAssortAdapter.onRepositoryItemClickListener = onRepositoryItemClickListener;
    }
}
