/*
 * Shows a paged, pull-to-refresh list of organizations and opens a detail screen when a row is
 * tapped. initData reads the saved token, sets up the list and asks the presenter for page 1.
 * Refresh asks for page 1 again, and load-more asks for the page number the list supplies. The
 * presenter answers through showSuccess or one of the two showError overloads. These replace or
 * append adapter data and tell the list the current page and the total page count. accessToken,
 * per_page and Max_page are shared by every request and by those callbacks.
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
import com.wellelio.gzw_android.activity.home.OrganizeDetailActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.OrgnizeAdapter;
import com.wellelio.gzw_android.model.OrgnizeData;
import com.wellelio.gzw_android.present.home.OrgnizeP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

/***

 *机构fragmnet
 *
 */
public class OrgnizeFragment extends XSLazyFragment<OrgnizeP> {
    /**
     * Set by OrgnizeFragment_ViewBinding from R.id.comment_xrecycler, so it is null until the view
     * is bound and again after unbind.
     */
    @BindView(R.id.comment_xrecycler)
    XRecyclerContentLayout courseListRecycler;
    private OrgnizeAdapter adapter;
    private String accessToken;
    private int per_page = 20;//每页条数
    /**
     * Highest page number asked for by load-more. It starts at 1 and only onLoadMore raises it. It
     * is passed to setPage as the total page count, plus one after a successful load.
     */
    private int Max_page=1;
    /**
     * Created once in initRecycler and then reused. The error callbacks attach a retry listener to
     * it that asks for page 1 again.
     */
    private StateView errorView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no stored token the empty-string default is sent to the presenter as it is.
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");
        // initRecycler must run first, because it installs the loading view that showLoading then
        // displays.
        initRecycler();
        courseListRecycler.showLoading();
        getP().getOrganizationsCaful(accessToken, 1, per_page);
    }

    private void initRecycler() {
        courseListRecycler.getRecyclerView().verticalLayoutManager(getActivity());
        courseListRecycler.getRecyclerView().setAdapter(getAdapter());
        courseListRecycler.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getOrganizationsCaful(accessToken, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getOrganizationsCaful(accessToken, page, per_page);
                // Max_page is recorded after the request is sent. For example, loading page 3 sets
                // it to 3, so a success then reports 3 of 4 pages and a failure reports 3 of 3.
                Max_page = page;

            }
        });
        // Keeps a single StateView even if initRecycler runs again, so the retry listeners stay on
        // the view the list actually shows.
        if (errorView == null) {
            errorView = new StateView(getActivity());

        }
        courseListRecycler.errorView(errorView);
        courseListRecycler.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));
        courseListRecycler.emptyView(View.inflate(getActivity(), R.layout.view_empty, null));
        courseListRecycler.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * Creates the adapter once and returns the same instance on every later call. showSuccess
     * therefore appends to and replaces the data of the adapter the list is bound to.
     */
    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrgnizeAdapter(getActivity());
            adapter.setRecItemClick(new RecyclerItemCallback<OrgnizeData.DataBean.OrganizationsBean, OrgnizeAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, OrgnizeData.DataBean.OrganizationsBean model, int tag, OrgnizeAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                   // Only tag 0, a row tap, is handled. It passes the organization id and title to
                   // OrganizeDetailActivity under "id" and "title".
                   switch (tag){
                       case 0://点击列表
                           Router.newIntent(getActivity())
                                   .putString("id",model.getOrganizationId())
                                   .putString("title",model.getTitle())
                                   .to(OrganizeDetailActivity.class).launch();
                           break;
                   }

                }
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_recycler;
    }

    @Override
    public OrgnizeP newP() {
        return new OrgnizeP();
    }

    /**
     * Handles failures that carry a code. With errorValue 5, page 1 shows the empty view and later
     * pages only update paging. Code 3 forces a new login. Any other code shows the retry error
     * view on page 1 and only updates paging on later pages.
     */
    public void showError(int page, int errorValue, String error) {
        if (errorValue == 5) {
            if (page == 1) {
                courseListRecycler.showEmpty();
            } else {
                courseListRecycler.getRecyclerView().setPage(page, Max_page);
            }
        } else if (errorValue == 3) {//账号在别的地方登录了，账号登出处理
            // The dialog cannot be cancelled, so the user has to confirm it. Confirming opens
            // Login2Activity and then clears stored data through Utils.clearData.
            LoginDialog loginDialog = new LoginDialog(getActivity());
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    // NEW_TASK together with CLEAR_TASK replaces the current activity stack, so
                    // Back cannot return to this screen.
                    Router.newIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(getActivity());
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            if (page > 1) {
                courseListRecycler.getRecyclerView().setPage(page, Max_page);
            } else {
                courseListRecycler.showError();
                // The retry listener is attached again each time the error view is shown, and it
                // only ever asks for page 1.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().getOrganizationsCaful(accessToken, 1, per_page);
                    }
                });
            }
        }
    }

    /**
     * Page 1 replaces the adapter data and later pages append to it. A null data argument changes
     * nothing. An exception, such as one from a null getData(), falls into the same handling as a
     * failed network request.
     */
    public void showSuccess(int page, OrgnizeData data) {
        try {
            if(data!=null) {
                if (page > 1) {
                    getAdapter().addData(data.getData().getOrganizations());
                } else {
                    getAdapter().setData(data.getData().getOrganizations());
                }
                // Reports Max_page + 1 as the total so that another load-more stays possible. For
                // example, after page 2 with Max_page 2 it reports 2 of 3.
                courseListRecycler.getRecyclerView().setPage(page, Max_page + 1);
                // The check runs after setData/addData, so an empty first page ends on the empty
                // view.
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
                        getP().getOrganizationsCaful(accessToken, 1, per_page);
                    }
                });
            }
        }

    }

    /**
     * For a network failure, page 1 shows the error view with retry, and later pages end the load
     * using the current Max_page.
     */
    public void showError(int page, NetError error) {
        if (page > 1) {
            courseListRecycler.getRecyclerView().setPage(page, Max_page);
        } else {
            courseListRecycler.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getOrganizationsCaful(accessToken, 1, per_page);
                }
            });
        }
    }

    public static OrgnizeFragment newInstance() {

        return new OrgnizeFragment();
    }
}
