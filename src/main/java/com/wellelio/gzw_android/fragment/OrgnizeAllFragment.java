/*
 * Lists all organizations in a paged, pull-to-refresh recycler and opens a detail screen for a
 * tapped item. initData reads the token, sets up the recycler with its loading, empty and error
 * views, and asks OrgnizeAllP for page 1 with per_page items. Refresh asks for page 1 again;
 * load-more asks for the page number the recycler passes in. showSuccess replaces the list on page
 * 1 and appends on later pages. The showError overloads show the empty or error view on page 1 and
 * otherwise only update the paging state.
 */
package com.wellelio.gzw_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XSLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.OrganizeAllDetailActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.OrgnizeAllAdapter;
import com.wellelio.gzw_android.model.OrgnizeAllData;
import com.wellelio.gzw_android.present.home.OrgnizeAllP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

public class OrgnizeAllFragment extends XSLazyFragment<OrgnizeAllP> {

    private String accessToken;
    /**
     * Page size sent with every request.
     */
    private int per_page = 20;
    /**
     * Starts at 1 and is overwritten by onLoadMore with the requested page. A success calls
     * setPage(page, Max_page + 1) and a failure calls setPage(page, Max_page). For example, after
     * a load-more of page 3, success gives setPage(3, 4) and failure gives setPage(3, 3).
     */
    private int Max_page = 1;
    @BindView(R.id.comment_xrecycler)
    XRecyclerContentLayout courseListRecycler;
    /**
     * Created once and reused. Every page-1 failure path gives it a click listener that retries
     * page 1.
     */
    private StateView errorView;
    private OrgnizeAllAdapter adapter;

    public static OrgnizeAllFragment newInstance() {
        return new OrgnizeAllFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");
        initRecycler();
        courseListRecycler.showLoading();
        // Page numbering starts at 1. The recycler shows its loading view until a reply arrives.
        getP().getOrganizationsAll(accessToken, 1, per_page);
    }

    private void initRecycler() {
        courseListRecycler.getRecyclerView().verticalLayoutManager(getActivity());
        courseListRecycler.getRecyclerView().setAdapter(getAdapter());
        courseListRecycler.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getOrganizationsAll(accessToken, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getOrganizationsAll(accessToken, page, per_page);
                // Recorded after the request is sent. The reply callbacks read this field to build
                // the setPage arguments.
                Max_page = page;
            }
        });
        // Reuses an existing error view, so calling initRecycler again does not replace it.
        if (errorView == null) {
            errorView = new StateView(getActivity());
        }
        courseListRecycler.errorView(errorView);
        courseListRecycler.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));
        courseListRecycler.emptyView(View.inflate(getActivity(), R.layout.view_empty, null));
        courseListRecycler.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * Created lazily, so initRecycler and showSuccess work on the same adapter instance.
     */
    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrgnizeAllAdapter(getActivity());
            adapter.setRecItemClick(new RecyclerItemCallback<OrgnizeAllData.DataBean.OrganizationsBean, OrgnizeAllAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, OrgnizeAllData.DataBean.OrganizationsBean model, int tag, OrgnizeAllAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Only tag 0 is handled: it opens OrganizeAllDetailActivity with the
                    // organization id under "id". Other tags are ignored.
                    switch (tag) {
                        case 0:
                            Router.newIntent(getActivity())
                                    .putString("id", model.getOrganizationId())
                                    .to(OrganizeAllDetailActivity.class)
                                    .launch();
                            break;
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public OrgnizeAllP newP() {
        return new OrgnizeAllP();
    }

    public void showError(int page, int errorValue, String error) {
        // Code 5 on page 1 shows the empty view. On a later page the loaded items stay and only
        // the paging state changes.
        if (errorValue==5) {
            if (page == 1) {
                courseListRecycler.showEmpty();
            } else {
                courseListRecycler.getRecyclerView().setPage(page, Max_page);
            }
        } else if (errorValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(getActivity());
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(getActivity());
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            // Any other code keeps a later page's items. On page 1 it shows the error view, and
            // tapping it retries page 1.
            if (page > 1) {
                courseListRecycler.getRecyclerView().setPage(page, Max_page);
            } else {
                courseListRecycler.showError();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().getOrganizationsAll(accessToken, 1, per_page);
                    }
                });
            }
        }
    }

    public void showSuccess(int page, OrgnizeAllData data) {
        try {
            // Null data changes nothing.
            if (data != null) {
                if (page > 1) {
                    getAdapter().addData(data.getData().getOrganizations());
                } else {
                    getAdapter().setData(data.getData().getOrganizations());
                }
                // Passes one more than Max_page as the second argument. For example, a page-1
                // refresh while Max_page is still 1 gives setPage(1, 2).
                courseListRecycler.getRecyclerView().setPage(page, Max_page + 1);
                // Shows the empty view when the adapter ends up with no items, for example when
                // page 1 comes back with an empty list.
                if (getAdapter().getItemCount() < 1) {
                    courseListRecycler.showEmpty();
                }
            }
        } catch (Exception e) {
            if (page > 1) {
                courseListRecycler.getRecyclerView().setPage(page, Max_page);
            } else {
                courseListRecycler.showError();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().getOrganizationsAll(accessToken, 1, per_page);
                    }
                });
            }
        }
    }

    /**
     * Handles network failures the same way as unrecognised error codes in the other overload.
     */
    public void showError(int page, NetError error) {
        if (page > 1) {
            courseListRecycler.getRecyclerView().setPage(page, Max_page);
        } else {
            courseListRecycler.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getOrganizationsAll(accessToken, 1, per_page);
                }
            });
        }
    }

}
