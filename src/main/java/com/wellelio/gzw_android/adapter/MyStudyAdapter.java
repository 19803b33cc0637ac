/*
 * Lists study earnings in a RecyclerView, filling one item_mystudy row from each
 * MystudyData.DataBean.ListBean in the base adapter's data list. The StudyHolder constructor binds
 * the row's views through KnifeKit.bind. No click listener is set, so rows only display.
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
import com.wellelio.gzw_android.model.MystudyData;

public class MyStudyAdapter extends SimpleRecAdapter<MystudyData.DataBean.ListBean, MyStudyAdapter.StudyHolder> {


    public MyStudyAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public StudyHolder newViewHolder(View itemView) {
        return new StudyHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mystudy;
    }

    @Override
    public void onBindViewHolder(StudyHolder holder, int position) {
        MystudyData.DataBean.ListBean record = data.get(position);
        // The earned amount gets a leading plus sign, so an amount of 5 shows as +5.
        holder.money.setText("+" + record.getEarnCoin());
        holder.time.setText(record.getTime());
        holder.title.setText(record.getStudyModule());
    }

    @Override
    public int getItemCount() {
        //data不能为空
        return data.size();
    }

    /**
     * StudyHolder is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class StudyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mystudy_score)
        TextView money;
        @BindView(R.id.item_mystudy_time)
        TextView time;
        @BindView(R.id.item_mystudy_title)
        TextView title;

        public StudyHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
