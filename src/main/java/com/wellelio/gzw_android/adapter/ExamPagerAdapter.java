/*
 * Lists question banks by title, taking its entries from the base adapter's data list. A tap on a
 * row's exam layout hands that entry's id to the onClick callback registered with
 * setItemClickListener, so the caller decides what opening a bank does.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.ExamPageData;

public class ExamPagerAdapter extends SimpleRecAdapter<ExamPageData.DataBean.QuestionTestBean, ExamPagerAdapter.ExamPagerViewHolder> {

    public ExamPagerAdapter(Context context) {
        super(context);
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_exambank;
    }

    @Override
    public ExamPagerViewHolder newViewHolder(View view) {
        return new ExamPagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExamPagerViewHolder holder, final int position) {
        // The listener reads the id of this bound entry, so a recycled holder reports whichever
        // entry it was last bound to.
        ExamPageData.DataBean.QuestionTestBean dataBean=data.get(position);
        holder.title.setText(dataBean.getTitle());
        holder.exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.toClick(dataBean.getId());
            }
        });
    }

    public class ExamPagerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_exambank_title)
        TextView title;
        @BindView(R.id.exam)
        RelativeLayout exam;

        public ExamPagerViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public interface onClick {
        void toClick(String id);
    }

    /**
     * Read at tap time rather than at bind time, so a listener set after binding still receives
     * later taps.
     */
    public onClick click;

    public void setItemClickListener(onClick click) {
        this.click = click;
    }
}
