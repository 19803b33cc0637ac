/*
 * Lists repository categories, each with a one-character badge and the full category name.
 * onBindViewHolder picks a badge background by position and takes the badge text from the first
 * CJK character of the name. A row click is forwarded to the item-click listener with
 * TAG_REPOSITORY.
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
import com.wellelio.gzw_android.model.RepositorysCategoryData;

public class CourseCategoryAdapter extends SimpleRecAdapter<RepositorysCategoryData.DataBean.CategoryBean,RecyclerView.ViewHolder>{

    /**
     * Badge backgrounds, used in turn: position 0 gets the rectangle, 1 the oval, 2 the star, and
     * 3 starts over with the rectangle.
     */
    private int[] backgrounds = {R.mipmap.rectangle_27,R.mipmap.oval_9,R.mipmap.star_2};
    public static final int TAG_REPOSITORY = 0;
    public CourseCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_more;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder =(ViewHolder) holder;
        final RepositorysCategoryData.DataBean.CategoryBean listItem = data.get(position);

        // position % 3 always lies between 0 and 2, so the index stays within the three-element
        // array.
        viewHolder.title.setBackgroundResource(backgrounds[(position%3)]);

        // text must be non-null, because the loop below calls text.length().
        String text = listItem.getCategoryName();

        // show the first CJK character of the category name
        viewHolder.title.setText("");
        // Example: for "Java基础", the ASCII letters sort below the lower bound and are skipped, so
        // the badge becomes "基".
        for(int i=0;i<=text.length()-1;i++){
            String word=text.substring(i,i+1);
            // Both comparisons are strict, so the two bound characters themselves never match. If
            // no character qualifies, the title stays empty.
            if(word.compareTo("一")>0&&word.compareTo("龥")<0){
                viewHolder.title.setText(word);break;
            }
        }

        viewHolder.content.setText(listItem.getCategoryName());
        // A click passes the position and category from this bind, together with TAG_REPOSITORY,
        // to the item-click listener when one is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position,listItem,TAG_REPOSITORY,viewHolder);
                }
            }
        });

    }


    /**
     * A non-static inner class, so each holder also keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_course_more_tv)
        TextView title;
        @BindView(R.id.item_course_more_content)
        TextView content;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
