package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for XRecyclerView's content layout (the library is not served): an XRecyclerView inside a
 * SwipeRefreshLayout, with optional loading, empty and error views shown in its place. It shows the
 * list and stops refreshing when the list's data changes.
 */
public class XRecyclerContentLayout extends FrameLayout {
    final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    /** The state view now shown; null while the list shows. */
    private View shownView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        recyclerView.contentLayout = this;
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        swipeRefreshLayout.setOnRefreshListener(recyclerView::refreshData);
        addView(swipeRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        swipeRefreshLayout.setRefreshing(false);
        show(emptyView);
    }

    public void showError() {
        swipeRefreshLayout.setRefreshing(false);
        show(errorView);
    }

    void showContent() {
        swipeRefreshLayout.setRefreshing(false);
        show(null);
    }

    public void loadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void emptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public void errorView(View view) {
        errorView = replace(errorView, view);
    }

    public void refreshState(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    private View replace(View old, View view) {
        boolean shown = old != null && old == shownView;
        if (old != null) {
            removeView(old);
        }
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setVisibility(shown ? VISIBLE : GONE);
        if (shown) {
            shownView = view;
        }
        return view;
    }

    /** Shows view alone, or the list when view is null (a state without its view shows the list). */
    private void show(View view) {
        shownView = view;
        swipeRefreshLayout.setVisibility(view == null ? VISIBLE : GONE);
        for (View state : new View[]{loadingView, emptyView, errorView}) {
            if (state != null) {
                state.setVisibility(state == view ? VISIBLE : GONE);
            }
        }
    }
}
