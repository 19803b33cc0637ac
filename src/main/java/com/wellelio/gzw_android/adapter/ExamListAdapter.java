/*
 * Shows a numbered list of exam questions, each row holding a title with a highlighted
 * question-type label and a nested vertical list of answer options. Rows come from listExam, not
 * from the base adapter's own data: getItemCount reads its size and onBindViewHolder reads its
 * entries, so setList is how new questions reach the screen. Each bind builds a fresh
 * ExamAnswerAdapter for that row's items and choice type.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.ExamData;
import com.wellelio.gzw_android.view.RadiusBackgroundSpan;

import java.util.List;

public class ExamListAdapter extends SimpleRecAdapter<String, ExamListAdapter.ViewHolder> {

    private Context context;
    private List<ExamData.DataBean.ExaminationsBean> listExam ;
    /**
     * Holds only the answer adapter created by the most recent bind; rows bound earlier keep their
     * own instances.
     */
    private ExamAnswerAdapter adapter;

    public ExamListAdapter(Context context, List<ExamData.DataBean.ExaminationsBean> listExam) {
        super(context);
        this.context=context;
        this.listExam=listExam;
    }

    /**
     * A different held list is cleared first, then replaced by the argument; with null it stays
     * empty. All rows are redrawn either way.
     */
    public void setList(List<ExamData.DataBean.ExaminationsBean> list) {
        if (list != listExam) {
            listExam.clear();
        }
        if (list!= null) {
            listExam=list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_exam;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {String str=(position+1)+".";
        if (Integer.parseInt(listExam.get(position).getVoteType())==0){
            str+=(listExam.get(position).getQuestion()+"单选");
        }else if (Integer.parseInt(listExam.get(position).getVoteType())==1){
            str+=(listExam.get(position).getQuestion()+"多选");
        }else {
            str+=(listExam.get(position).getQuestion()+"判断");
        }
        SpannableString spanString = new SpannableString(str);
        // The span covers the last two characters, which are the label; e.g. position 0 with
        // question Q and voteType 0 gives a five-character string and a span from 3 to 5.
        int start=str.length()-2;
        int end=str.length();
        RadiusBackgroundSpan span=new RadiusBackgroundSpan(Color.parseColor("#FF4081"),10);
        spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.itemExamTitle.setText(spanString);
        holder.chooseType = Integer.parseInt(listExam.get(position).getVoteType());
        holder.itemExamRecyclerview.verticalLayoutManager(context)
                .setAdapter(adapter = new ExamAnswerAdapter(context,listExam.get(position).getItems(),holder.chooseType));

    }

    @Override
    public int getItemCount() {
        return listExam.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_exam_title)
        TextView itemExamTitle;
        @BindView(R.id.item_exam_recyclerview)
        XRecyclerView itemExamRecyclerview;

        private int chooseType;

        public ViewHolder(View v) {
            super(v);
            KnifeKit.bind(this, v);
        }
    }
}
