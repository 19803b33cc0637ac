/*
 * Shows a vertical, paged list of broadcast items fetched through the presenter BroadcastListP.
 * The list is set up once in initData, but page 1 is requested again on every onResume, so
 * returning from a detail screen refreshes it. Refresh and load-more request other pages, and the
 * results arrive in showData or showErrorData. Tapping an item opens WebBroadcastActivity with
 * request code 100, and the stay time it returns is posted on a background thread, with the
 * outcome reported by showTimeData, showTimeError or showErrorTime.
 */
package com.wellelio.gzw_android.activity.home;

import android.app.Activity;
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
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.BroadcastListAdapter;
import com.wellelio.gzw_android.model.BroadcastListData;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.present.home.BroadcastListP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

import java.util.List;

/**
 * 类的用途：动态播报详情列表
 */

public class BroadcastListActivity extends XSwipeActivity<BroadcastListP> {
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.comment_xrecycler)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    private BroadcastListAdapter adapter;
    private int per_page = 20;
    /**
     * Last page asked for by load-more; showData reports one more page than this, and
     * showErrorData uses it to end paging.
     */
    private int Max_page = 1;
    private StateView errorView;
    /**
     * Empty when no token is stored, which makes onActivityResult skip posting the stay time.
     */
    private String accessToken;


    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(this).getString("token", "");
        tabLayout.setVisibility(View.GONE);
        toolbar.setTitle("动态播报");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the list is prepared here, and loading is left to onResume.
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, each time resetting the list to
        // page 1 through setData.
        loadData(1);
    }

    /**
     * 加载数据
     */
    private void loadData(int page_num) {

        // Each request asks for per_page (20) items, and the matching page number comes back to
        // showData or showErrorData.
        getP().getBroadcastingList(accessToken, page_num, per_page);
    }

    /**
     * 列表设置
     */
    private void initRecycler() {
        //设置RecyclerView的一些属性
        setLayoutManager(xRecyclerContentLayout.getRecyclerView());
        xRecyclerContentLayout.getRecyclerView().setAdapter(getAdapter());
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // 重新加载数据
                loadData(1);
            }

            @Override
            public void onLoadMore(int page) {
                // 加载更多数据
                loadData(page);
                // For example, load-more of page 2 sets it to 2, so showData then calls setPage(2,
                // 3).
                Max_page = page;
            }
        });

        //设置状态信息
        if (errorView == null) {
            // Kept in a field so a repeated setup reuses the same error view.
            errorView = new StateView(this);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(this, R.layout.dialog_loading, null));
        xRecyclerContentLayout.emptyView(View.inflate(this, R.layout.view_empty, null));
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();

    }

    private void setLayoutManager(XRecyclerView recyclerView) {
        //设置横向或纵向排列方式
        recyclerView.verticalLayoutManager(this);
    }

    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BroadcastListAdapter(this);
            adapter.setOnRepositoryItemClickListener(new BroadcastListAdapter.onRepositoryItemClickListener() {
                @Override
                public void toDetail(int position, List<BroadcastListData.DataBean.PicturesBean> repositorys) {
                    // The adapter hands over its whole list plus the tapped index, and the item's
                    // id, time, title, readtime and score are passed to the detail page as
                    // strings.
                    Router.newIntent(BroadcastListActivity.this)
                            .putString("id", repositorys.get(position).getId())
                            .putString("time", repositorys.get(position).getTime())
                            .putString("title", repositorys.get(position).getTitle())
                            .putString("readtime", repositorys.get(position).getReadtime())
                            .putString("score", repositorys.get(position).getScore())
                            .requestCode(100)
                            .to(WebBroadcastActivity.class)
                            .launch();
                }
            });
        }

        return adapter;

    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_recyactivity;
    }

    @Override
    public BroadcastListP newP() {
        return new BroadcastListP();
    }

    /**
     * 服务器异常返回的状态处理
     *
     * @param errorValue 返回值
     * @param error      错误信息
     */
    public void showErrorData(int page, int errorValue, String error) {
        if (error != null) {
            // Code 5 is treated as no data: on a later page, setPage(page, Max_page) marks it as
            // the last page, and on page 1 the empty view is shown.
            if (errorValue == 5) {
                if (page > 1) {
                    xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
                } else {
                    xRecyclerContentLayout.showEmpty();
                }
            } else if (errorValue == 3) {

                // Code 3 shows a non-cancelable dialog reporting a login on another device;
                // confirming starts the login screen in a cleared task and then calls
                // Utils.clearData.
                final LoginDialog loginDialog = new LoginDialog(this);
                ((TextView) (loginDialog.getTextView())).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
                loginDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginDialog.dismiss();
                        Router.newIntent(BroadcastListActivity.this).
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).
                                to(Login2Activity.class).
                                launch();
                        Utils.clearData(BroadcastListActivity.this);
                    }
                });
                loginDialog.setCancelable(false);
                loginDialog.show();
            } else {
                // A first-page failure replaces the list with the error view, while a later-page
                // failure keeps the loaded items and only shows the message in a Snackbar.
                if (page == 1) {
                    xRecyclerContentLayout.showError();
                } else {
                    Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                }
            }
        }

    }

    /**
     * 加载动态播报列表
     *
     * @param data
     */
    public void showData(int page, BroadcastListData data) {
        try {
            if (page > 1) {
                // The response's pictures list forms the page's items; later pages are appended
                // and page 1 replaces everything.
                getAdapter().addData(data.getData().getPictures());
            } else {
                getAdapter().setData(data.getData().getPictures());
            }

            // Reporting Max_page + 1 as the total always leaves one more page to load. This method
            // never marks a last page, even when a later page is empty; only showErrorData with
            // code 5 does.
            xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page + 1);
            if (getAdapter().getItemCount() < 1) {
                xRecyclerContentLayout.showEmpty();
            }
        } catch (Exception e) {
            // Any exception while reading the response or updating the adapter, for example a
            // missing data object, shows the error view.
            xRecyclerContentLayout.showError();
        }

    }

    /**
     * A network failure of the list request always shows the error view, even for a later page.
     */
    public void showError(NetError error) {
        xRecyclerContentLayout.showError();
    }

    /**
     * 提交广播观看时间
     *
     * @param data
     */
    public void showTimeData(Httpresults data) {
        // The text shown comes from the result's error field, even on success.
        Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

    public void showTimeError(int returnValue, String error) {
        // Code 3 forces the same re-login dialog as showErrorData, and other codes show the server
        // message.
        if (returnValue == 3) {

            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) (loginDialog.getTextView())).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(BroadcastListActivity.this).
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).
                            to(Login2Activity.class).
                            launch();
                    Utils.clearData(BroadcastListActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {

            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }

    }

    public void showErrorTime(NetError error) {

        // A null error is ignored; a missing connection and every other failure type get different
        // messages.
        if (error != null) {
            switch (error.getType()) {
                case NetError.NoConnectError:
                    Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    break;
                default:
                    Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    break;
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only a successful return from WebBroadcastActivity that carries data leads to a
                // post.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                        // The result is split on '-': part 0 is the stay time and part 1 the
                        // broadcast id, so "40-7" gives stayTime "40" and broadcastId 7. A missing
                        // result extra or a non-numeric second part throws here.
                        final int broadcastId = Integer.valueOf(result.split("\\-")[1]);
                        final String stayTime = result.split("\\-")[0];

                        // Without a stored token nothing is posted; otherwise the post runs on a
                        // new plain thread off the main thread, and its outcome arrives in
                        // showTimeData or the error handlers.
                        if (!accessToken.equals("")) {
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    getP().postBroadcastTime(accessToken, broadcastId, stayTime);

                                }
                            }).start();
                        }

                }
                break;
        }
    }

}
