/*
 * Lists the user's exchange records with pull-to-refresh and load-more through MyRecordP, which
 * answers with showSuccess, showError(page, NetError) or showError(page, code, message). Refresh,
 * the error view's tap and the first load all request page 1. Load-more requests the page
 * XRecyclerView passes and records it in Max_page. showSuccess then reports a total one page
 * beyond Max_page, so another load-more stays possible. That lasts until server code 5 on a later
 * page sets the total equal to the current page.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.MyRecordAdapter;
import com.wellelio.gzw_android.model.MyRecordData;
import com.wellelio.gzw_android.present.home.MyRecordP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

/**
 * 兑换记录: the user's exchange records, paged per_page at a time.
 */
public class MyRecordActivity extends XSwipeActivity<MyRecordP> {
    private CoordinatorLayout container;
    private XRecyclerContentLayout xRecyclerContentLayout;
    private MyRecordAdapter adapter;
    /**
     * Read once in initData and sent with every page request.
     */
    private String accessToken;
    /**
     * Number of rows asked for per page.
     */
    private int per_page = 20;
    /**
     * Highest page requested through load-more; setPage(page, Max_page + 1) keeps paging open.
     */
    private int Max_page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myrecord;
    }

    @Override
    public MyRecordP newP() {
        return new MyRecordP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is the empty string if no token is saved.
        accessToken = SharedPref.getInstance(this).getString("token", "");
        container = findViewById(R.id.snack_container);
        xRecyclerContentLayout = findViewById(R.id.myrecord_xrecycler);
        Toolbar toolbar = findViewById(R.id.myrecord_toolbar);
        toolbar.setTitle("兑换记录");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        adapter = new MyRecordAdapter(this);
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(this).setAdapter(adapter);
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 but keeps Max_page. For example, after paging to 3, a
                // refresh gives setPage(1, 4).
                getP().getMyRecordlist(accessToken, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getMyRecordlist(accessToken, page, per_page);
                // Set right after the page is requested; showSuccess and the code-5 branch read it
                // to set the page total.
                Max_page = page;
            }
        });
        StateView errorView = new StateView(this);
        // Tapping the error view retries from page 1.
        errorView.setOnClickListener(v -> getP().getMyRecordlist(accessToken, 1, per_page));
        xRecyclerContentLayout.errorView(errorView);
        // The loading, empty and error views are all registered with the content layout, which
        // switches between them and the list.
        xRecyclerContentLayout.loadingView(View.inflate(this, R.layout.dialog_loading, null));
        xRecyclerContentLayout.emptyView(View.inflate(this, R.layout.view_empty, null));
        // Gives the list its default footer for loading the next page.
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // The first load is the same request a refresh makes.
        getP().getMyRecordlist(accessToken, 1, per_page);
    }

    /**
     * Page 1 replaces the list and later pages append.
     */
    public void showSuccess(int page, MyRecordData data) {
        if (page > 1) {
            adapter.addData(data.getData().getList());
        } else {
            adapter.setData(data.getData().getList());
        }
        // Example: page 3 arrives with Max_page 3, so setPage(3, 4) leaves one more page to
        // request.
        xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page + 1);
        // The empty view is shown only when the adapter holds no rows at all, for example when
        // page 1 came back with an empty list.
        if (adapter.getItemCount() < 1) {
            xRecyclerContentLayout.showEmpty();
        }
    }

    public void showError(int page, NetError error) {
        // Any network failure swaps the list for the error view, whatever page was being loaded.
        xRecyclerContentLayout.showError();
    }

    /**
     * Code 3: signed in elsewhere; code 5: no (more) records; others: the server's message.
     */
    public void showError(int page, int returnValue, String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(v -> {
                loginDialog.dismiss();
                // NEW_TASK with CLEAR_TASK makes the login screen the root of a new task,
                // finishing this one along with the rest of the old task.
                Router.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                Utils.clearData(this);
            });
            // Not cancelable, so Back cannot skip the forced login.
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else if (returnValue == 5) {
            if (page > 1) {
                // A later page with nothing in it: the total becomes Max_page, which equals the
                // current page. For example setPage(4, 4) stops further load-more.
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
            } else {
                // Nothing on page 1 means the user has no records, so the empty view is shown.
                xRecyclerContentLayout.showEmpty();
            }
        } else {
            // Any other code shows the server's message and leaves the list as it is.
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }
}
