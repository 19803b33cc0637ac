/*
 * Lists every repository from SimpleRecAdapter's data as rows of title and visitor count, with the
 * divider hidden under the last row. Unlike RepositoryAssortDatabaseAdapter, the click listener is
 * a per-instance field set by setOnRepositoryItemClickListener. Clicking a row passes its position
 * and the whole data list to the listener.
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

/**
 * The holder type is the base RecyclerView.ViewHolder, so onBindViewHolder has to cast to this
 * class's ViewHolder.
 */
public class RepositoryAssortListDetailAdapter extends SimpleRecAdapter<RepositoryAssortData.DataBean
        .RepositorysBean, RecyclerView.ViewHolder> {

    /**
     * Set only through setOnRepositoryItemClickListener. It is read when a row is clicked, not
     * when it is bound.
     */
    private onRepositoryItemClickListener onRepositoryItemClickListener;

    public RepositoryAssortListDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repositoryasortdetail;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because newViewHolder only creates this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final RepositoryAssortData.DataBean.RepositorysBean repository = data.get(position);
        viewHolder.content.setText(repository.getTitle());
        viewHolder.num.setText(repository.getVisitors());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the adapter's data list itself, so the receiver indexes into the same
                // list the rows were drawn from.
                onRepositoryItemClickListener.toDetail(position, data);
            }
        });

        // Hides the divider under the last row only. With 4 items, position 3 gives 4 == 3 + 1, so
        // the divider is hidden, while positions 0 to 2 show it. The else branch restores the
        // divider on a recycled holder that last showed the final row.
        if (data.size() == position + 1) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * KnifeKit fills these fields through
     * RepositoryAssortListDetailAdapter$ViewHolder_ViewBinding.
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

    public void setOnRepositoryItemClickListener(RepositoryAssortListDetailAdapter.onRepositoryItemClickListener onRepositoryItemClickListener) {
        this.onRepositoryItemClickListener = onRepositoryItemClickListener;
    }

    public interface onRepositoryItemClickListener {
        void toDetail(int position, List<RepositoryAssortData.DataBean.RepositorysBean> repositoryslist);
    }
}
