/*
 * Lists categories as numbered rows, each showing its position plus one, a dot and the category
 * name, and reports row taps to the base adapter's click callback. The holder type is declared as
 * the generic RecyclerView.ViewHolder. For that reason onBindViewHolder casts back to the inner
 * ViewHolder that newViewHolder creates.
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
import com.wellelio.gzw_android.model.SixCategoryData;

public class SixCategoryAdapter extends SimpleRecAdapter<SixCategoryData.DataBean.CategoryBean,RecyclerView.ViewHolder> {

    public SixCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sixcategory;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final  int position) {
     // The cast holds because newViewHolder always returns this class's own ViewHolder.
     final   ViewHolder viewHolder= (ViewHolder) holder;
        final SixCategoryData.DataBean.CategoryBean listItem=data.get(position);
        // Numbering is one-based: position 0 with name "A" shows "1.A", and position 9 shows "10."
        // followed by its name.
        viewHolder.title.setText((position+1)+"."+listItem.getCategoryName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no callback is registered, a tap does nothing.
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position, listItem, 0,viewHolder);
                }

            }
        });
    }
    public class  ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_sixcategory_title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }
}
