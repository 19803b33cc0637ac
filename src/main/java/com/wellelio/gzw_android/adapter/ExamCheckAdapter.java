/*
 * Shows the questions of a finished exam for review, one row per question: a numbered title ending
 * in a coloured two-character type tag, above a nested list that marks right and wrong answers.
 * Rows come from listErrorExam rather than the base class's data list. Each bind builds a new
 * ExamCheckAnswerAdapter over that question's items and keeps the latest one in the adapter field.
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

public class ExamCheckAdapter extends SimpleRecAdapter<String, ExamCheckAdapter.ViewHolder> {
    private List<ExamData.DataBean.ExaminationsBean> listErrorExam;
    private ExamCheckAnswerAdapter adapter;
    private Context context;

    public ExamCheckAdapter(Context cx, List<ExamData.DataBean.ExaminationsBean> listExam) {
        super(cx);
        context = cx;
        this.listErrorExam = listExam;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_exam;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //考试类型，0:单选，1:多选，2:判断
        //错误考试的item自带序号
        String content =(position+1)+".";
        // getVoteType must parse as an int. 0 gives 单选, 1 gives 多选, and any other number gives 判断.
        // The position prefix comes before the question text.
        if (Integer.parseInt(listErrorExam.get(position).getVoteType())==0){
           content += listErrorExam.get(position).getQuestion() + "单选";
        }else if(Integer.parseInt(listErrorExam.get(position).getVoteType())==1){
           content += listErrorExam.get(position).getQuestion() + "多选";
        }else{
           content += listErrorExam.get(position).getQuestion() + "判断";
        }

        SpannableString spanString = new SpannableString(content);
        // The span covers the last two characters, which are the type word just appended. For
        // example, "1.Q单选" has length 5, so the span runs from 3 to 5 and the "1." prefix stays
        // unstyled.
        int start = content.length()-2;
        int end = content.length();
        spanString.setSpan(new RadiusBackgroundSpan(Color.parseColor("#FF4081"), 10), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.itemExamTitle.setText(spanString);
        // chooseType is handed to the nested adapter, which draws its rows from each item's chooes
        // flag and result.
        holder.chooseType = Integer.parseInt(listErrorExam.get(position).getVoteType());
        holder.itemExamRecyclerview.verticalLayoutManager(context).setAdapter(adapter = new ExamCheckAnswerAdapter(context, listErrorExam.get(position).getItems(), holder.chooseType));
    }

    @Override
    public int getItemCount() {
        // The count comes from listErrorExam, the list passed to the constructor.
        return listErrorExam.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_exam_title)
        TextView itemExamTitle;
        @BindView(R.id.item_exam_recyclerview)
        XRecyclerView itemExamRecyclerview;

        private int chooseType;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
