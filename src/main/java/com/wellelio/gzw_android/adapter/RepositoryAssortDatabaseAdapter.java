/*
 * Shows repository categories as rows, each with a title, a nested vertical list holding at most
 * the category's first two repositories, and a "more" link. The link is shown only when the
 * category has more than two repositories. Rows are read from SimpleRecAdapter's data list. Each
 * bind builds a new RepositoryAssortDetailAdapter over copied beans. Clicks on "more" here, and on
 * nested rows in RepositoryAssortDetailAdapter, both go to one static listener, so the listener
 * set through any instance serves every instance.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.RepositoryAssortData;

import java.util.ArrayList;
import java.util.List;

public class RepositoryAssortDatabaseAdapter extends SimpleRecAdapter<RepositoryAssortData.DataBean,
        RepositoryAssortDatabaseAdapter.ViewHolder> {

    /**
     * Static so that RepositoryAssortDetailAdapter can call toDetail without holding a reference
     * to this adapter. Each call to setOnRepositoryItemClickListener replaces it for all
     * instances, and clicks read whatever is stored when they happen.
     */
    public static onRepositoryItemClickListener onRepositoryItemClickListener;

    public RepositoryAssortDatabaseAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repositoryasort;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RepositoryAssortData.DataBean listRepository = data.get(position);

        holder.itemTitle.setText(listRepository.getCategoryName());
        // When a category has no repositories, the nested list gets an empty adapter, so a
        // recycled holder drops the previous category's repositories.
        if (listRepository.getRepositorys().size() > 0) {
            // The nested list gets new bean objects with eight fields copied from the originals,
            // so it never holds the category's own bean instances.
            List<RepositoryAssortData.DataBean.RepositorysBean> repositorysBeanList = new ArrayList<>();
            // Caps the preview at two. With 5 repositories, indexes 0 and 1 are copied; with 1 or
            // 2, the else branch copies them all.
            if (listRepository.getRepositorys().size() > 2) {
                for (int i = 0; i < 2; i++) {
                    RepositoryAssortData.DataBean.RepositorysBean bean = new RepositoryAssortData.DataBean.RepositorysBean();
                    bean.setTitle(listRepository.getRepositorys().get(i).getTitle());
                    bean.setVisitors(listRepository.getRepositorys().get(i).getVisitors());
                    bean.setTime(listRepository.getRepositorys().get(i).getTime());
                    bean.setCommentCount(listRepository.getRepositorys().get(i).getCommentCount());
                    bean.setReward(listRepository.getRepositorys().get(i).getReward());
                    bean.setRepositoryId(listRepository.getRepositorys().get(i).getRepositoryId());
                    bean.setAvailableComment(listRepository.getRepositorys().get(i).getAvailableComment());
                    bean.setCommentNum(listRepository.getRepositorys().get(i).getCommentNum());
                    repositorysBeanList.add(bean);
                }
            } else {
                for (int i = 0; i < listRepository.getRepositorys().size(); i++) {
                    RepositoryAssortData.DataBean.RepositorysBean bean = new RepositoryAssortData.DataBean.RepositorysBean();
                    bean.setTitle(listRepository.getRepositorys().get(i).getTitle());
                    bean.setVisitors(listRepository.getRepositorys().get(i).getVisitors());
                    bean.setTime(listRepository.getRepositorys().get(i).getTime());
                    bean.setCommentCount(listRepository.getRepositorys().get(i).getCommentCount());
                    bean.setReward(listRepository.getRepositorys().get(i).getReward());
                    bean.setRepositoryId(listRepository.getRepositorys().get(i).getRepositoryId());
                    bean.setAvailableComment(listRepository.getRepositorys().get(i).getAvailableComment());
                    bean.setCommentNum(listRepository.getRepositorys().get(i).getCommentNum());
                    repositorysBeanList.add(bean);
                }
            }

            // A new adapter is set on every bind, so a recycled holder never keeps the previous
            // category's rows.
            holder.itemXrecycler.verticalLayoutManager(context)
                    .setAdapter(adapter = new RepositoryAssortDetailAdapter(context, repositorysBeanList));

        } else {
            holder.itemXrecycler.verticalLayoutManager(context)
                    .setAdapter(adapter = new RepositoryAssortDetailAdapter(context, new ArrayList<>()));
        }
        // Uses the same threshold as the copy step, so the link appears exactly when rows were
        // left out. For example, 3 repositories show 2 rows plus the link, and 2 repositories show
        // 2 rows and no link.
        if (listRepository.getRepositorys().size() > 2) {
            holder.morelayout.setVisibility(View.VISIBLE);
        } else {
            holder.morelayout.setVisibility(View.GONE);
        }


        // position and listRepository are captured at bind time. The static listener is looked up
        // only when the link is clicked.
        holder.morelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRepositoryItemClickListener.toMoreList(position, listRepository.getCategoryName(), listRepository.getCategoryId());
            }
        });
    }

    /**
     * Holds only the nested adapter from the most recent bind. This class assigns it but never
     * reads it.
     */
    private RepositoryAssortDetailAdapter adapter;

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * KnifeKit.bind fills the annotated fields through the generated
     * RepositoryAssortDatabaseAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_repositoryassort_tv)
        TextView itemTitle;
        @BindView(R.id.item_repositoryassort_xrecycler)
        XRecyclerView itemXrecycler;
        @BindView(R.id.item_repositoryassort_more)
        TextView morelayout;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public void setOnRepositoryItemClickListener(RepositoryAssortDatabaseAdapter.onRepositoryItemClickListener onRepositoryItemClickListener) {
        RepositoryAssortDatabaseAdapter.onRepositoryItemClickListener = onRepositoryItemClickListener;
    }

    /**
     * toDetail is called by RepositoryAssortDetailAdapter with the copied preview list and a
     * position of 0 or 1 in that list. toMoreList is called by the "more" link with the category's
     * index, name and id.
     */
    public interface onRepositoryItemClickListener {
        void toDetail(int position, List<RepositoryAssortData.DataBean.RepositorysBean> repositorys);

        void toMoreList(int position, String categoryName, String categoryId);
    }
}
