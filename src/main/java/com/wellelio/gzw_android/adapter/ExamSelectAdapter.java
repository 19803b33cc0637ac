/*
 * Shows one numbered button per exam question in listExam, numbered from 1 and shaded in an
 * alternating pattern. Taps go to the base adapter's item-click listener with the tapped position.
 * Item count follows listExam, so setList controls how many buttons appear.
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
import com.wellelio.gzw_android.model.ExamData;

import java.util.List;

public class ExamSelectAdapter extends SimpleRecAdapter<String, ExamSelectAdapter.ViewHolder> {

    public ExamSelectAdapter(Context context, List<ExamData.DataBean.ExaminationsBean> listExam) {
        super(context);
        this.listExam=listExam;
    }


    public void setList(List<ExamData.DataBean.ExaminationsBean> list) {
        // Replacing the list first empties the old list object, which may be the caller's own list
        // given to the constructor; null then leaves that emptied list in place, and the same list
        // keeps its contents.
        if (list != listExam) {
            listExam.clear();
        }
        if (list!= null) {
            listExam=list;
        }
        notifyDataSetChanged();
    }
    private List<ExamData.DataBean.ExaminationsBean> listExam ;

    @Override
    public int getLayoutId() {
        return R.layout.item_exam_select;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemSelectButton.setText(position+1+"");
        // Positions form groups of four; even groups give even positions recycler_ripple and odd
        // ones gray, and odd groups swap this. Example: position 5 is in group 1 and odd, so it
        // gets recycler_ripple.
        if ((position/4)%2==0){
            if(position%2==0){
                holder.itemView.setBackgroundResource(R.drawable.recycler_ripple);
            }else {
                holder.itemView.setBackgroundResource(R.drawable.recycler_ripple_gray);
            }
        }else {
            if (position%2==0){
                holder.itemView.setBackgroundResource(R.drawable.recycler_ripple_gray);
            }else {
                holder.itemView.setBackgroundResource(R.drawable.recycler_ripple);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set, and the position reported is the one
                // captured at bind time.
                if(getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position,null,0,holder);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return listExam.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_select_button)
        TextView itemSelectButton;

        public ViewHolder(View v) {
            super(v);
            KnifeKit.bind(this, v);
        }
    }
}
