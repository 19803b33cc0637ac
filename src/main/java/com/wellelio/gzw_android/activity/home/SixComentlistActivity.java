/*
 * Shows the comment list for the item whose id arrives in the "id" extra, loads it page by page,
 * and lets the user delete comments. initData sets up the toolbar and the recycler, then requests
 * page 1. Refresh and load-more request further pages, and the results are shown by
 * showCommentsData, showDelData and the error methods. A delete first asks for confirmation and
 * stores the row in mPosition, and the row is only removed when showDelData runs. The comment
 * count starts from the "commentnum" extra and is updated after each delete. It is returned as the
 * activity result when the user leaves by the toolbar arrow or the back key.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.adapter.RepositoryWebAdapter;
import com.wellelio.gzw_android.model.CourseComment;
import com.wellelio.gzw_android.model.CourseDetailCommsData;
import com.wellelio.gzw_android.present.home.SixCommentlistP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

public class SixComentlistActivity extends XSwipeActivity<SixCommentlistP> {
    /**
     * Read from SharedPref under "token", falling back to an empty string, and sent with every
     * load and delete request.
     */
    private String accessToken;
    /**
     * Page size sent with every load request.
     */
    private int per_page = 20;
    /**
     * Holds the page number last asked for by load-more. showCommentsData reports Max_page + 1 as
     * the total, and showErrorData reports Max_page itself, which stops paging.
     */
    private int Max_page = 1;//设置最大页数，可改为可变
    /**
     * Written when a delete is confirmed and read in showDelData. Only one pending deletion is
     * tracked at a time.
     */
    private int mPosition;//需删除item的位置
    @BindView(R.id.coursefollow_recycler)
    XRecyclerContentLayout courseListRecycler;

    @BindView(R.id.coursefollow_snackbar)
    CoordinatorLayout container;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitytoolbar_appbar)
    AppBarLayout activitytoolbarAppbar;

    /**
     * Taken from the "id" extra and sent with every load and delete request.
     */
    private String repositoryId;
    private StateView errorView;
    private RepositoryWebAdapter adapter;
    /**
     * Count handed back to the caller. It is replaced by the server's value after each successful
     * delete.
     */
    private String commentNum;

    @Override
    public void initData(Bundle savedInstanceState) {
        tabLayout.setVisibility(View.GONE);
        accessToken = SharedPref.getInstance(this).getString("token", "");
        repositoryId = getIntent().getStringExtra("id");
        commentNum = getIntent().getStringExtra("commentnum");

        //toolbar
        toolbar.setTitle(R.string.comment);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Leaving by the arrow returns the current count, as onKeyDown does for the back key, so
        // the caller can see deletions.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("commentnum", commentNum);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Must run before showLoading, because initRecycler installs the loading, error and empty
        // views that showLoading, showError and showEmpty switch to.
        initRecycler();
        courseListRecycler.showLoading();
        getP().loadRepositoryDetailComments(accessToken, repositoryId, 1, per_page);
    }

    private void initRecycler() {
        courseListRecycler.getRecyclerView()
                .verticalLayoutManager(this);
        courseListRecycler.getRecyclerView()
                .setAdapter(getAdapter());
        courseListRecycler.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Refresh asks for page 1 again, so showCommentsData replaces the list rather than
                // appending to it.
                getP().loadRepositoryDetailComments(accessToken, repositoryId, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().loadRepositoryDetailComments(accessToken, repositoryId, page, per_page);
                // The page just requested becomes Max_page. For example, load-more of page 3 sets
                // Max_page to 3, so a successful load then reports setPage(3, 4).
                Max_page = page;
            }
        });
        // The error view is created once and reused, so the retry listener set in showErrorData
        // stays on the view that showError displays.
        if (errorView == null) {
            errorView = new StateView(this);
        }
        courseListRecycler.errorView(errorView);
        courseListRecycler.loadingView(View.inflate(this, R.layout.view_loading, null));
        courseListRecycler.emptyView(View.inflate(this, R.layout.view_empty, null));
        courseListRecycler.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * A failed later page keeps the rows already shown and only shows a Snackbar. A failed page 1
     * replaces the whole list with the error view.
     */
    public void showError(int page, NetError error) {
        if (page > 1) {
            Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        } else {
            courseListRecycler.showError();
        }
    }

    public void showError(NetError error) {
        Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
    }

    /**
     * Code 3 forces a new login. Code 5 shows the empty view on page 1, and on later pages calls
     * setPage(page, Max_page). Because onLoadMore set Max_page to that page, this becomes, for
     * example, setPage(4, 4), with the current page equal to the total.
     */
    public void showErrorData(int page, int errorValue, String error) {
        if (errorValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task,
                    // so the back key cannot return to this list.
                    Router.newIntent(SixComentlistActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class).launch();
                    Utils.clearData(SixComentlistActivity.this);
                }
            });
            // Not cancelable, so the positive button is the only way to close the dialog.
            loginDialog.setCancelable(false);
            loginDialog.show();


        } else if (errorValue == 5) {
            if (page == 1) {
                courseListRecycler.showEmpty();
            } else {
                courseListRecycler.getRecyclerView().setPage(page, Max_page);
            }
        } else {
            // For any other code, a later page keeps its rows and ends paging as in code 5. Page 1
            // shows the error view, and tapping it reloads page 1.
            if (page > 1) {
                courseListRecycler.getRecyclerView().setPage(page, Max_page);
            } else {
                courseListRecycler.showError();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getP().loadRepositoryDetailComments(accessToken, repositoryId, 1, per_page);
                    }
                });
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coursefollow;
    }

    @Override
    public SixCommentlistP newP() {
        return new SixCommentlistP();
    }

    /**
     * Creates the adapter lazily, exactly once. showDelData reads the adapter field directly and
     * relies on initRecycler having already called this method.
     */
    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RepositoryWebAdapter(this);
            adapter.setOnCourseDetailListener(new RepositoryWebAdapter.CourseListener() {
                @Override
                public void onDeleteClick(int position, final String commentId) {
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    new AlertDialog.Builder(SixComentlistActivity.this).setTitle("提示").setMessage("是否删除？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // mPosition is written only on confirm, so dismissing with the
                                    // negative button leaves it untouched. commentId must parse as
                                    // an int, otherwise Integer.valueOf throws
                                    // NumberFormatException before any request is sent.
                                    mPosition = position;
                                    getP().deletecourseComms(accessToken, repositoryId, Integer.valueOf(commentId));
                                }
                            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();
                }
            });

        }
        return adapter;
    }

    /**
     * Page 1 replaces the data and any later page appends. An exception from
     * missing nested data is caught and printed, and the list is left as it was.
     */
    public void showCommentsData(int page, CourseDetailCommsData httpresults) {
        try {
            if (httpresults != null) {
                if (page > 1) {
                    getAdapter().addData(httpresults.getData().getComments());
                } else {
                    getAdapter().setData(httpresults.getData().getComments());
                }
                // Reports one page more than the current one, which keeps load-more open. The
                // first load from initData gives setPage(1, 2), and after page 2 loads it gives
                // setPage(2, 3).
                courseListRecycler.getRecyclerView().setPage(page, Max_page + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs after a confirmed delete: it takes the new count from the response, then removes the
     * row stored in mPosition.
     */
    public void showDelData(CourseComment httpresults) {

        Snackbar.make(container, "删除成功", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        commentNum = httpresults.getCommentNum();
        getAdapter().getDataSource().remove(mPosition);
        adapter.notifyItemRemoved(mPosition);
        // Rebinds every remaining row, so rows after the removed one pick up their new, lower
        // positions.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * Code 3 forces a new login, and any other code shows the server's message in a Snackbar.
     */
    public void showError(int returnValue, String error) {

        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    // Unlike showErrorData, this opens LoginActivity without clearing the task, so
                    // this screen remains underneath it.
                    Router.newIntent(SixComentlistActivity.this).to(LoginActivity.class).launch();
                    Utils.clearData(SixComentlistActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();

        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        }


    }

    private boolean mShouldScroll;
    private int mToPosition;
    private void smoothMoveToPosition(int position) {

        final int firstItem = courseListRecycler.getRecyclerView().getChildLayoutPosition(courseListRecycler.getRecyclerView().getChildAt(0));
        final int lastItem = courseListRecycler.getRecyclerView().getChildLayoutPosition(courseListRecycler.getRecyclerView().getChildAt(courseListRecycler.getRecyclerView().getChildCount() - 1));
        if (position < firstItem) {
            courseListRecycler.getRecyclerView().smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < courseListRecycler.getRecyclerView().getChildCount()) {
                int top = courseListRecycler.getRecyclerView().getChildAt(movePosition).getTop();
                courseListRecycler.getRecyclerView().smoothScrollBy(0, top);
            }
        } else {
            courseListRecycler.getRecyclerView().smoothScrollToPosition(position);
            mShouldScroll = true;
            mToPosition = position;
        }

    }
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mToPosition);
                }

            }
        }
    };

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event){
        // Only the press of the back key returns the count. The event is still passed to super
        // afterwards.
        if(event.getAction() ==KeyEvent.ACTION_DOWN){
            switch(keycode){
                case KeyEvent.KEYCODE_BACK:
                    Intent intent = new Intent();
                    intent.putExtra("commentnum", commentNum);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
        return super.onKeyDown(keycode, event);
    }
}
