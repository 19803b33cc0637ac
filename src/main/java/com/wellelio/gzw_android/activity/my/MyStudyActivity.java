/*
 * Shows the signed-in user's points record: the stored score sits at the top and a paged,
 * refreshable list is filled through the MyStudyP presenter. initData reads the token and score
 * from SharedPref, sets up the list in initAdapter and asks for page 1. Refresh and load-more in
 * the list ask the presenter again, and the presenter answers through showData or one of the
 * showError overloads. Max_page is shared between the load-more listener and those callbacks to
 * decide whether another page may still be requested.
 */
package com.wellelio.gzw_android.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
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
import com.wellelio.gzw_android.adapter.MyStudyAdapter;
import com.wellelio.gzw_android.model.MystudyData;
import com.wellelio.gzw_android.present.my.MyStudyP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

import java.util.List;

public class MyStudyActivity extends XSwipeActivity<MyStudyP> {


    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tablayout;


    @BindView(R.id.mystudy_score_txt)
    TextView score_txt;

    @BindView(R.id.mystudy_snack_container)
    CoordinatorLayout container;
    @BindView(R.id.mystudy_xrecycler)
    XRecyclerContentLayout xRecyclerContentLayout;
    private MyStudyAdapter studyAdapter;
    private StateView errorView;


    private List<MystudyData.DataBean.ListBean> list;
    /**
     * Read once in initData; every request passes it unchanged.
     */
    private String accessToken;
    private String score;
    /**
     * Page size sent with every request, first load and load-more alike.
     */
    private int per_page = 20;
    /**
     * Last page asked for by load-more. It starts at 1 and refresh does not reset it, so the total
     * of Max_page + 1 in showData always leaves one more page open after a success.
     */
    private int Max_page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mystudy;
    }

    @Override
    public MyStudyP newP() {
        return new MyStudyP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar layout also carries tabs that this screen does not use, so they are hidden.
        tablayout.setVisibility(View.GONE);
        SharedPref sp = SharedPref.getInstance(this);
        accessToken = sp.getString("token", "");
        // The score comes from SharedPref, not from the list response, so it shows the last stored
        // value; a missing key gives an empty label.
        score = sp.getString("score", "");
        toolbar.setTitle("我的积分记录");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        score_txt.setText(score);


        initAdapter();
        // The first load is page 1, so its answer replaces the list rather than appending to it.
        getP().getMyResult(accessToken, 1, per_page);
    }


    /*初始化列表适配器*/
    private void initAdapter() {
        setLayoutManager(xRecyclerContentLayout.getRecyclerView());

        xRecyclerContentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh always restarts at page 1. Load-more passes the page the list asks for and
        // records it in Max_page for the paging totals in showData and showError.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getMyResult(accessToken, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getMyResult(accessToken, page, per_page);
                Max_page = page;
            }
        });


        // An existing error view is reused, so a second call does not build another one.
        if (errorView == null) {
            errorView = new StateView(this);
        }

        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(this, R.layout.dialog_loading, null));
        xRecyclerContentLayout.emptyView(View.inflate(this, R.layout.view_empty, null));
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
    }


    private void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this);
    }


    private SimpleRecAdapter getAdapter() {
        if (studyAdapter == null) {
            studyAdapter = new MyStudyAdapter(this);

        }
        return studyAdapter;
    }


    /**
     * Page 1 replaces the adapter's data and any later page appends. The list is then given a
     * total of Max_page + 1: after load-more of page 2, Max_page is 2, so setPage(2, 3) keeps one
     * more page open. A null result changes nothing, and any exception while reading the response,
     * such as a missing data block, switches to the error view.
     */
    public void showData(int page, MystudyData myresult) {

        try {
            if (myresult != null) {
                if (page > 1) {
                    getAdapter().addData(myresult.getData().getList());
                } else {
                    getAdapter().setData(myresult.getData().getList());
                }
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page + 1);
                // This is checked after the update, so an empty first page shows the empty view
                // instead of a blank list.
                if (getAdapter().getItemCount() < 1) {
                    xRecyclerContentLayout.showEmpty();
                }
            }
        } catch (Exception e) {
            xRecyclerContentLayout.showError();
        }
    }

    public void showError(int page, NetError error) {
        xRecyclerContentLayout.showError();
    }


    /**
     * Nothing happens when error is null. Code 3 blocks the screen with a non-cancelable dialog
     * that leads to Login2Activity. Code 5 ends paging, and any other code shows the message in a
     * Snackbar.
     */
    public void showError(int page, int errorCode, String error) {
        if (error != null) {
            if (errorCode == 3) {
                final LoginDialog loginDialog = new LoginDialog(MyStudyActivity.this);
                ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
                loginDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginDialog.dismiss();
                        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so
                        // back cannot return here; stored data is cleared afterwards.
                        Router.newIntent(MyStudyActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                        Utils.clearData(MyStudyActivity.this);
                    }
                });
                loginDialog.setCancelable(false);
                loginDialog.show();
            } else if (errorCode == 5) {
                // A later page can only come from onLoadMore, which set Max_page to that page, so
                // setPage(page, page) marks it as the last one. On page 1 the list shows its empty
                // view instead.
                if (page > 1) {
                    xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
                } else {
                    xRecyclerContentLayout.showEmpty();
                }
            } else {

                Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            }
        }
    }

}
