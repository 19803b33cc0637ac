/*
 * Shows one row per video category, each with a title, a two-column grid of at most two of that
 * category's videos, and a "more" label when the category has more than two. Each bind copies the
 * first videos into new beans and hands them to a new AliVideoAssortDetailAdapter. That grid
 * adapter reports taps on its cells through the static listener held here. The same listener
 * receives "more" taps with the row position, name and id, so setOnRepositoryItemClickListener
 * must run before any row or cell is tapped.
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
import com.wellelio.gzw_android.model.AliVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿里视频适配器
 */
public class AliVideoAssortDatabaseAdapter extends SimpleRecAdapter<AliVideoData.DataBean, AliVideoAssortDatabaseAdapter.ViewHolder> {

    /**
     * Static so the grid adapters created in onBindViewHolder can reach it by class name without a
     * reference to this adapter. It is shared by every instance of this class.
     */
    public static onRepositoryItemClickListener onRepositoryItemClickListener;


    /**
     * Holds only the grid adapter from the most recent bind, because each bind replaces it with a
     * new one.
     */
    private AliVideoAssortDetailAdapter adapter;

    public void setOnRepositoryItemClickListener(onRepositoryItemClickListener onRepositoryItemClickListener) {
        // Writes the static field, so the last listener set on any instance is the one that every
        // row and every existing grid adapter calls.
        AliVideoAssortDatabaseAdapter.onRepositoryItemClickListener = onRepositoryItemClickListener;
    }

    public AliVideoAssortDatabaseAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repositoryasort;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The category's video list is read repeatedly below, so getVedios must not return null.
        final AliVideoData.DataBean listRepository = data.get(position);
        holder.itemTitle.setFocusable(true);
        holder.itemTitle.setFocusableInTouchMode(true);
        holder.itemTitle.setText(listRepository.getCategoryName());


        // With an empty video list, the grid gets an empty child adapter, so a recycled holder
        // drops the previous category's videos.
        if (listRepository.getVedios().size()>0) {
            List<AliVideoData.DataBean.VediosBean> vediosBeanList=new ArrayList<>();
            // Caps the grid at two videos. A category with 5 videos gives a list of its first two,
            // and one with 2 or fewer has all of them copied.
            if (listRepository.getVedios().size()>2){
                for (int i = 0; i <2; i++) {
                   // Each copy is a new bean with the same field values, so the grid adapter does
                   // not hold the row's own bean objects.
                   AliVideoData.DataBean.VediosBean  bean =new AliVideoData.DataBean.VediosBean();
                    bean.setTitle(listRepository.getVedios().get(i).getTitle());
                    bean.setAccessKeyId(listRepository.getVedios().get(i).getAccessKeyId());
                    bean.setAccessKeySecret(listRepository.getVedios().get(i).getAccessKeySecret());
                    bean.setCommentCount(listRepository.getVedios().get(i).getCommentCount());
                    bean.setImageUrl(listRepository.getVedios().get(i).getImageUrl());
                    bean.setResidenceTime(listRepository.getVedios().get(i).getResidenceTime());
                    bean.setReward(listRepository.getVedios().get(i).getReward());
                    bean.setTime(listRepository.getVedios().get(i).getTime());
                    bean.setVedioId(listRepository.getVedios().get(i).getVedioId());
                    bean.setVedioUrl(listRepository.getVedios().get(i).getVedioUrl());
                    bean.setVisitors(listRepository.getVedios().get(i).getVisitors());
                    bean.setYunVideoId(listRepository.getVedios().get(i).getYunVideoId());
                    bean.setType(listRepository.getVedios().get(i).getType());
                    vediosBeanList.add(bean);
                }

            }else {
                for (int i = 0; i <listRepository.getVedios().size(); i++) {
                    AliVideoData.DataBean.VediosBean bean =new AliVideoData.DataBean.VediosBean();
                    bean.setTitle(listRepository.getVedios().get(i).getTitle());
                    bean.setAccessKeyId(listRepository.getVedios().get(i).getAccessKeyId());
                    bean.setAccessKeySecret(listRepository.getVedios().get(i).getAccessKeySecret());
                    bean.setCommentCount(listRepository.getVedios().get(i).getCommentCount());
                    bean.setImageUrl(listRepository.getVedios().get(i).getImageUrl());
                    bean.setResidenceTime(listRepository.getVedios().get(i).getResidenceTime());
                    bean.setReward(listRepository.getVedios().get(i).getReward());
                    bean.setTime(listRepository.getVedios().get(i).getTime());
                    bean.setVedioId(listRepository.getVedios().get(i).getVedioId());
                    bean.setVedioUrl(listRepository.getVedios().get(i).getVedioUrl());
                    bean.setVisitors(listRepository.getVedios().get(i).getVisitors());
                    bean.setYunVideoId(listRepository.getVedios().get(i).getYunVideoId());
                    bean.setType(listRepository.getVedios().get(i).getType());

                    vediosBeanList.add(bean);
                }

            }
            // Sets a two-column grid on the nested list and gives it a new adapter over the copied
            // videos. This replaces whatever a recycled holder showed before.
            holder.itemXrecycler.gridLayoutManager(context,2).setAdapter(adapter=new AliVideoAssortDetailAdapter(context, vediosBeanList));

        }else {
            holder.itemXrecycler.gridLayoutManager(context,2).setAdapter(adapter=new AliVideoAssortDetailAdapter(context, new ArrayList<>()));
        }

        // Uses the same greater-than-two test as the cap above, so "more" appears exactly when
        // videos were left out of the grid. With 3 videos the grid shows 2 and the label appears;
        // with 2 it shows both and hides the label.
        if (listRepository.getVedios().size()>2){
            holder.morelayout.setVisibility(View.VISIBLE);
        }else{
            holder.morelayout.setVisibility(View.GONE);
        }

        // Set again on every bind, replacing the previous listener, so a recycled holder reports
        // the row it currently shows.
        holder.morelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time along with the category's name and id.
                onRepositoryItemClickListener.toMoreList(position,listRepository.getCategoryName(),listRepository.getCategoryId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per category in the base adapter's data.
        return data.size();
    }

    /**
     * KnifeKit.bind fills the three fields from the row layout, which must contain all three ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_repositoryassort_tv)
        TextView itemTitle;
        @BindView(R.id.item_repositoryassort_xrecycler)
        XRecyclerView itemXrecycler;
        @BindView(R.id.item_repositoryassort_more)
        TextView morelayout;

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
         * Receives a tapped grid cell. AliVideoAssortDetailAdapter always passes status 1 and its
         * own holder.
         */
        void toDetail(int position,AliVideoData.DataBean.VediosBean bean,int status,AliVideoAssortDetailAdapter.ViewHolder viewHolder);
        /**
         * Receives a "more" tap with the row position and the category's name and id.
         */
        void toMoreList(int position,String name,String id);
    }

}
