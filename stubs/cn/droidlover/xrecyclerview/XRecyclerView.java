/*
 * Shows the given adapter through WrapAdapter: headers first, then the adapter's rows shifted by
 * the header count, then the footer. The footer appears only after useDefLoadMoreView and only
 * while the adapter has rows. Headers take view types counting up from Integer.MIN_VALUE + 1 and
 * the footer takes Integer.MIN_VALUE, so the adapter's own types must differ from these. Any
 * change the adapter reports redraws the whole wrapper and makes the content layout show the list.
 * A scroll calls onLoadMore(currentPage + 1) once the last wrapper row is visible, given a
 * listener, rows, a linear or grid layout manager and currentPage < totalPage. loadingMore then
 * blocks further calls until setPage or a refresh clears it.
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XRecyclerView's list view (the library is not served): a RecyclerView with header
 * views, paging (onLoadMore when the last row shows and currentPage &lt; totalPage) and an optional
 * load-more footer. The adapter given to setAdapter is shown through a wrapper that adds the headers
 * and the footer; its rows keep their own positions.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final List<View> headers = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private int nextHeaderType = TYPE_FOOTER + 1;
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter adapter;
    private TextView loadMoreView;
    private OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;
    /** Set when this list sits in an XRecyclerContentLayout, which is told when data arrives. */
    XRecyclerContentLayout contentLayout;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            dataChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    /** Headers and the footer take a whole row. */
    public XRecyclerView gridLayoutManager(Context context, final int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int row = position - headers.size();
                return row < 0 || row >= adapter.getItemCount() ? spanCount : 1;
            }
        });
        setLayoutManager(manager);
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter == null ? null : wrapAdapter);
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        onRefreshAndLoadMoreListener = listener;
    }

    /** Shows a footer that says whether more pages are loading or left. */
    public void useDefLoadMoreView() {
        loadMoreView = new TextView(getContext());
        loadMoreView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        loadMoreView.setPadding(padding, padding, padding, padding);
        loadMoreView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateLoadMoreView();
        wrapAdapter.notifyDataSetChanged();
    }

    /** The page now shown and the number of pages; ends a load-more in progress. */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadingMore = false;
        updateLoadMoreView();
    }

    /** Turns pull-to-refresh of the surrounding XRecyclerContentLayout on or off. */
    public void setRefreshEnabled(boolean enabled) {
        if (contentLayout != null) {
            contentLayout.swipeRefreshLayout.setEnabled(enabled);
        }
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        headerTypes.add(nextHeaderType++);
        wrapAdapter.notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            headerTypes.remove(index);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** A pull to refresh: back to page 1. */
    void refreshData() {
        currentPage = 1;
        loadingMore = false;
        if (onRefreshAndLoadMoreListener != null) {
            onRefreshAndLoadMoreListener.onRefresh();
        } else if (contentLayout != null) {
            contentLayout.refreshState(false);
        }
    }

    private void dataChanged() {
        wrapAdapter.notifyDataSetChanged();
        if (contentLayout != null) {
            contentLayout.showContent();
        }
    }

    private void checkLoadMore() {
        if (onRefreshAndLoadMoreListener == null || loadingMore || currentPage >= totalPage
                || adapter == null || adapter.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        if (((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            updateLoadMoreView();
            onRefreshAndLoadMoreListener.onLoadMore(currentPage + 1);
        }
    }

    private void updateLoadMoreView() {
        if (loadMoreView != null) {
            loadMoreView.setText(loadingMore ? "正在加载..." : currentPage < totalPage ? "上拉加载更多" : "没有更多了");
        }
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    /** The given adapter's rows between the headers and the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private int footerCount() {
            return loadMoreView != null && adapter.getItemCount() > 0 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return headers.size() + adapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            int row = position - headers.size();
            if (row < 0) {
                return headerTypes.get(position);
            }
            return row < adapter.getItemCount() ? adapter.getItemViewType(row) : TYPE_FOOTER;
        }

        @SuppressWarnings("unchecked")
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int header = headerTypes.indexOf(viewType);
            if (header >= 0) {
                return new ViewHolder(headers.get(header)) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(loadMoreView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int row = position - headers.size();
            if (row >= 0 && row < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, row);
            }
        }
    }
}
