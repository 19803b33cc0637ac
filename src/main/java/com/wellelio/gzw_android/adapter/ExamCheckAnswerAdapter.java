/*
 * Draws the answer choices of one reviewed question, with no click handling, labelling each with
 * the letter for its position. The label's look combines whether the item was chosen (chooes) with
 * whether it is correct (result "1"). Correct items always get the right background, chosen wrong
 * items get the wrong background, and unchosen wrong items stay plain with grey text.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.ExamData;
import com.wellelio.gzw_android.utils.NumberToLetterUtil;

import java.util.List;

public class ExamCheckAnswerAdapter extends SimpleRecAdapter<String,ExamCheckAnswerAdapter.ViewHolder>{
    private List<ExamData.DataBean.ExaminationsBean.ItemsBean> listItem;
    private int chooseType;

    public ExamCheckAnswerAdapter(Context cx, List<ExamData.DataBean.ExaminationsBean.ItemsBean> listItem, int type) {
        super(cx);
        this.listItem = listItem;
        chooseType = type;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_exam_answer;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemExamAnswer.setText(listItem.get(position).getItem());
        holder.itemExamAnswerId.setText(NumberToLetterUtil.getLetter(position));
        //选中的
        if(listItem.get(position).isChooes()){
            //正确的
            if(listItem.get(position).getResult().equals("1")){
                // A chosen correct item gets the same right background as an unchosen correct
                // item, so correctness shows whether or not it was picked.
                holder.itemExamAnswerId.setBackgroundResource(R.drawable.backgroud_exam_button_right);
            }else{//错误的
                // Any result other than "1", including an empty string, counts as wrong here.
                // getResult() must not return null, or equals throws.
                holder.itemExamAnswerId.setBackgroundResource(R.drawable.backgroud_exam_button_wrong);
            }
            holder.itemExamAnswerId.setTextColor(Color.WHITE);
        }else{//未选中
            // An unchosen correct item is still marked right, so the expected answer is visible
            // next to the user's wrong choice.
            if(listItem.get(position).getResult().equals("1")){
                holder.itemExamAnswerId.setBackgroundResource(R.drawable.backgroud_exam_button_right);
                holder.itemExamAnswerId.setTextColor(Color.WHITE);
            }else{
                holder.itemExamAnswerId.setBackgroundResource(R.drawable.backgroud_exam_button);
                holder.itemExamAnswerId.setTextColor(Color.GRAY);
            }

        }
    }

    @Override
    public int getItemCount() {
        // The count comes from listItem, which is shared with the question bean passed in by
        // ExamCheckAdapter.
        return listItem.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_exam_answer_id)
        TextView itemExamAnswerId;
        @BindView(R.id.item_exam_answer)
        TextView itemExamAnswer;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
