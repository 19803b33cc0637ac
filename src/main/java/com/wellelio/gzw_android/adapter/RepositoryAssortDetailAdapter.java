/*
 * Shows one category's preview repositories as rows of title and visitor count. It reads the list
 * given to the constructor rather than SimpleRecAdapter's data. Clicking a row passes its position
 * and the whole list to the static listener held by RepositoryAssortDatabaseAdapter, so that
 * listener must be set before rows are clicked.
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
import com.wellelio.gzw_android.model.RepositoryAssortData;

import java.util.List;

public class RepositoryAssortDetailAdapter extends SimpleRecAdapter<String, RepositoryAssortDetailAdapter.ViewHolder> {

    /**
     * This list alone decides the row count and row contents. Its String element type is not what
     * rows are built from. An empty list gives no rows.
     */
    private List<RepositoryAssortData.DataBean.RepositorysBean> repositoryslist;


    public RepositoryAssortDetailAdapter(Context context, List<RepositoryAssortData.DataBean.RepositorysBean> repositorys) {
        super(context);
        this.repositoryslist = repositorys;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repositoryasortdetail;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.content.setText(repositoryslist.get(position).getTitle());
        // The visitor count goes straight to setText. The same bean supplies both texts for the
        // row at this index.
        holder.num.setText(repositoryslist.get(position).getVisitors());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the index within this preview list, not the category's index in the
                // outer list. The static field is read at click time.
                RepositoryAssortDatabaseAdapter.onRepositoryItemClickListener.toDetail(position,repositoryslist);
            }
        });
    }

    @Override
    public int getItemCount() {
        return repositoryslist.size();
    }

    /**
     * Non-static, so each holder is tied to an adapter instance. KnifeKit fills its fields through
     * RepositoryAssortDetailAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_repositoryassortdetail_content)
        TextView content;
        @BindView(R.id.item_repositoryassortdetail_num)
        TextView num;
        @BindView(R.id.item_repositoryassortdetail_view)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
