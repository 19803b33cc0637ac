/*
 * Shows the signed-in user's organization entries as a paged list with pull-to-refresh and
 * load-more. initData reads the saved token once and asks MyOrganizeP for page 1. Refresh and
 * load-more send the same request with other page numbers. Replies come back through showSuccess
 * or one of two showError overloads, which fill the adapter or switch the content layout to its
 * empty or error state. Max_page records the last page that load-more asked for, which sets the
 * page totals passed to setPage. Tapping an item opens MyOrganizeDetailActivity with that item's
 * organization id.
 */
package com.wellelio.gzw_android.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.adapter.MyOrganizeAdapter;
import com.wellelio.gzw_android.model.MyOrganizeData;
import com.wellelio.gzw_android.present.home.MyOrganizeP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

/**
 * 描述：我的组织活动
 */
public class MyOrganizeActivity extends XSwipeActivity<MyOrganizeP> {


    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;


    @BindView(R.id.comment_xrecycler)
    XRecyclerContentLayout xRecyclerContentLayout;

    private MyOrganizeAdapter adapter;

    private StateView errorView;

    /**
     * Read from the SharedPref key "token" with an empty default; it is not read again on refresh
     * or retry.
     */
    private String accessToken;

    /**
     * per_page fixes every request at 20 items; Max_page starts at 1 and only onLoadMore changes
     * it.
     */
    private int per_page = 20, Max_page = 1;


    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(this).getString("token", "");
        tabLayout.setVisibility(View.GONE);
        toolbar.setTitle("我的组织生活");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initRecycler();
        // The first load always asks for page 1, which showSuccess treats as replacing the list.
        getP().getMyOrganizeList(accessToken, 1, per_page);
    }

    private void initRecycler() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(this);
        xRecyclerContentLayout.getRecyclerView().setAdapter(getAdapter());
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 and leaves Max_page untouched.
                getP().getMyOrganizeList(accessToken, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getMyOrganizeList(accessToken, page, per_page);
                // Records the requested page after sending the request, so the reply handlers
                // compare against it. For example, loading page 2 sets Max_page to 2.
                Max_page = page;
            }
        });

        // The error view is built once and reused; each page-1 failure reattaches a click listener
        // that retries page 1.
        if (errorView == null) {
            errorView = new StateView(this);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        xRecyclerContentLayout.emptyView(View.inflate(this, R.layout.view_empty, null));
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * Creates the adapter lazily and only once, so the recycler view and the reply handlers share
     * the same instance and data.
     */
    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyOrganizeAdapter(this);
            adapter.setRecItemClick(new RecyclerItemCallback<MyOrganizeData.DataBean.ListBean, MyOrganizeAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyOrganizeData.DataBean.ListBean model, int tag, MyOrganizeAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Only TAG_VIEW clicks do anything; any other tag is ignored.
                    switch (tag) {
                        case MyOrganizeAdapter.TAG_VIEW:
                            Router.newIntent(MyOrganizeActivity.this).putString("id", model.getOrganizationId()).to(MyOrganizeDetailActivity.class).launch();
                            break;
                    }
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
    public MyOrganizeP newP() {
        return new MyOrganizeP();
    }

    /**
     * errorValue 5 shows the empty view on page 1; on later pages it calls setPage(page,
     * Max_page). errorValue 3 opens the login dialog. Any other value behaves like a network
     * failure: page 2 gives setPage(2, Max_page), and page 1 shows the error view with retry.
     */
    public void showError(int page, int errorValue, String error) {
        if (errorValue == 5) {
            if (page == 1) {
                xRecyclerContentLayout.showEmpty();
            } else {
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
            }
        } else if (errorValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    //跳转到登陆界面
                    Router.newIntent(MyOrganizeActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    //同时数据也需要清理
                    Utils.clearData(MyOrganizeActivity.this);
                }
            });
            // Not cancelable, so the positive button is the only way out. It clears the task,
            // opens Login2Activity and calls Utils.clearData.
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else if (page > 1) {
            xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
        } else {
            xRecyclerContentLayout.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getMyOrganizeList(accessToken, 1, per_page);
                }
            });
        }
    }

    public void showSuccess(int page, MyOrganizeData data) {
        try {
            // A null response changes nothing: no data, no paging update and no state switch.
            if (data != null) {
                if (page > 1) {
                    getAdapter().addData(data.getData().getList());
                } else {
                    getAdapter().setData(data.getData().getList());
                }
                // Adds one to the recorded page. After load-more of page 2 succeeds this passes
                // setPage(2, 3), while the failure paths pass setPage(2, 2).
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page + 1);

                // A page-1 reply with an empty list still ends on the empty view.
                if (getAdapter().getItemCount() < 1) {
                    xRecyclerContentLayout.showEmpty();//显示之前校验一下列表长度
                }
            }
        } catch (Exception e) {
            // An exception while reading the reply, such as a null inner object, is handled like a
            // failed request for that page.
            if (page > 1) {
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
            } else {
                xRecyclerContentLayout.showError();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().getMyOrganizeList(accessToken, 1, per_page);
                    }
                });
            }
        }
    }

    /**
     * Network failures on later pages only update paging; on page 1 they show the error view with
     * a retry for page 1.
     */
    public void showError(int page, NetError error) {
        if (page > 1) {
            xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
        } else {
            xRecyclerContentLayout.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getMyOrganizeList(accessToken, 1, per_page);
                }
            });
        }
    }

}
