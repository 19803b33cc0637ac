/*
 * Shows one row per exam question: a title ending in a coloured tag for the question type, above a
 * nested vertical list of answer choices. Rows come from listExam, not the base class's data list,
 * and getItemCount counts listExam too. Each bind creates a new ExamAnswerAdapter over that
 * question's items and keeps the most recent one in the adapter field.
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

public class ExamAdapter extends SimpleRecAdapter<String, ExamAdapter.ViewHolder> {
    private List<ExamData.DataBean.ExaminationsBean> listExam;
    private ExamAnswerAdapter adapter;
    private Context context;

    public ExamAdapter(Context cx, List<ExamData.DataBean.ExaminationsBean> listExam) {
        super(cx);
        context = cx;
        this.listExam = listExam;
    }

    /**
     * A non-null list replaces the questions, null empties them; all rows are redrawn either way.
     */
    public void setList(List<ExamData.DataBean.ExaminationsBean> list) {
        // When a different list is passed, the old list is emptied in place, so any other code
        // holding that list sees it cleared. Passing the same list skips the clear. A null list
        // clears the old list but keeps it as listExam.
        if (list != listExam) {
            listExam.clear();
        }
        if (list != null) {
            listExam = list;
        }
        notifyDataSetChanged();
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
        String choose;
        // getVoteType must parse as an int or NumberFormatException is thrown. Any value other
        // than 0 or 1 falls through to 判断.
        if (Integer.parseInt(listExam.get(position).getVoteType())==0){
            choose="单选";
        }else if(Integer.parseInt(listExam.get(position).getVoteType())==1){
            choose="多选";
        }else{
            choose="判断";
        }
        //考试类型，0:单选，1:多选，2:判断
        String content = listExam.get(position).getQuestion() + choose;
        SpannableString spanString = new SpannableString(content);
        // The tag covers the last two characters, which are exactly the two-character type word
        // appended above. For example, "Q?单选" has length 4, so the span runs from 2 to 4.
        int start = content.length()-2;
        int end = content.length();
        spanString.setSpan(new RadiusBackgroundSpan(Color.parseColor("#FF4081"), 10), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.itemExamTitle.setText(spanString);
        // chooseType goes to the nested adapter, which uses it to decide whether tapping one
        // answer clears the others.
        holder.chooseType = Integer.parseInt(listExam.get(position).getVoteType());
        // The nested adapter shares this question's item list, so selections made there are kept
        // on the beans inside listExam. They survive rebinding even though a new adapter is built
        // each time.
        holder.itemExamRecyclerview.verticalLayoutManager(context).setAdapter(adapter = new ExamAnswerAdapter(context,listExam.get(position).getItems(),holder.chooseType));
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

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
