/*
 * Lists the answer choices of one exam question, labelling each with the letter for its position
 * and highlighting the chosen ones. Tapping a row toggles its chooes flag on the shared item list.
 * For any type other than 1 (multiple choice), choosing an answer also clears every other choice.
 * Selection therefore lives in the item beans, and any item-click listener registered on the base
 * class is told of each tap.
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

public class ExamAnswerAdapter extends SimpleRecAdapter<String,ExamAnswerAdapter.ViewHolder>{
    private List<ExamData.DataBean.ExaminationsBean.ItemsBean> listItem;
    private int chooseType;

    public  ExamAnswerAdapter(Context cx, List<ExamData.DataBean.ExaminationsBean.ItemsBean> listItem,int type) {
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
        // NumberToLetterUtil.getLetter turns the row position into the label text shown beside the
        // answer.
        holder.itemExamAnswerId.setText(NumberToLetterUtil.getLetter(position));
        // The highlight is redrawn from the item flag on every bind, so a recycled view shows its
        // current item's state.
        if(listItem.get(position).isChooes()){
            holder.itemExamAnswerId.setBackgroundResource(R.drawable.backgroud_exam_select_button);
            holder.itemExamAnswerId.setTextColor(Color.WHITE);
        }else{
            holder.itemExamAnswerId.setBackgroundResource(R.drawable.backgroud_exam_button);
            holder.itemExamAnswerId.setTextColor(Color.GRAY);
        }

        // The listener keeps the position from bind time. The tapped row's look is changed
        // directly instead of by rebinding it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listItem.get(position).isChooes()) {
                    listItem.get(position).setChooes(false);
                    holder.itemExamAnswerId.setBackgroundResource(R.drawable.backgroud_exam_button);
                    holder.itemExamAnswerId.setTextColor(Color.GRAY);
                } else{
                    //如果不是多选，除了当前选中的，其它的都设为false
                    if(chooseType!=1){
                        // For type 0 or 2, tapping the third of four items clears items 0, 1 and 3
                        // and calls notifyItemChanged on each, so they rebind unselected. For type
                        // 1 they stay as they are.
                        for(int i=0;i<listItem.size();i++){
                            if (i!=position){
                                listItem.get(i).setChooes(false);
                                notifyItemChanged(i);
                            }
                        }
                    }

                    listItem.get(position).setChooes(true);
                    holder.itemExamAnswerId.setBackgroundResource(R.drawable.backgroud_exam_select_button);
                    holder.itemExamAnswerId.setTextColor(Color.WHITE);
                }


                //通知条目点击监听
                if (getRecItemClick() != null) {
                    // The listener receives the position and the holder; the other two arguments
                    // are passed as null and 0.
                    getRecItemClick().onItemClick(position, null, 0, holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from listItem; the base class's data list is not used.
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
