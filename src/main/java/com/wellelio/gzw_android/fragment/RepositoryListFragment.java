/*
 * Shows repository entries grouped by category in a pull-to-refresh list, fetched through the
 * RepositorysAssortP presenter. initData reads the stored token, sets up the list and shows the
 * loading view, and each lazy resume then requests page 1 of per_page items for the category.
 * Results come back through showData, showErrorData or showError, which fill the shared adapter or
 * switch the content layout to its empty or error view. The error view's click listener retries
 * the same page-1 request. Item clicks on the adapter open either a category list screen or a
 * detail reader.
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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.CourseReadActivity;
import com.wellelio.gzw_android.activity.home.RepositoryListActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.RepositoryAssortDatabaseAdapter;
import com.wellelio.gzw_android.model.RepositoryAssortData;
import com.wellelio.gzw_android.present.home.RepositorysAssortP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

import java.util.List;

public class RepositoryListFragment extends XSLazyFragment<RepositorysAssortP> {


    /**
     * Assigned by RepositoryListFragment_ViewBinding from the view with id comment_xrecycler, and
     * set back to null when that binding is unbound.
     */
    @BindView(R.id.comment_xrecycler)
    XRecyclerContentLayout courseListRecycler;

    /**
     * Created on the first getAdapter call and then reused, so a refresh replaces the data in the
     * same adapter.
     */
    private RepositoryAssortDatabaseAdapter adapter;
    /**
     * Created in initRecycler; the error handlers attach a retry listener to it, so they rely on
     * initRecycler having run first.
     */
    private StateView errorView;



    /**
     * Read once in initData and not re-read on resume, so a token stored later is not used until
     * the fragment is recreated.
     */
    private String accessToken;

    /**
     * Page size sent with every request; every request in this fragment asks for page 1.
     */
    private int per_page = 20;
    private int Max_page = 1;
    /**
     * Category sent with every request; it stays 0 in this fragment.
     */
    private int category = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to an empty string when no token is stored.
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");
        initRecycler();
        courseListRecycler.showLoading();


    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Runs on every lazy resume, so coming back from a detail screen reloads page 1.
        getP().loadRepositoryData(accessToken, category, 1, per_page);
    }




    /**
     * 使用XRecyclerView
     */
    private void initRecycler() {
        courseListRecycler.getRecyclerView().verticalLayoutManager(getActivity());
        courseListRecycler.getRecyclerView().setAdapter(getAdapter());
        // A pull to refresh repeats the page-1 request with the same token, category and size.
        courseListRecycler.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadRepositoryData(accessToken, category, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
            }
        });
        // The null check keeps a single StateView, so later retry listeners go to the view the
        // layout actually shows.
        if (errorView == null) {
            errorView = new StateView(getActivity());
        }
        courseListRecycler.errorView(errorView);

        //替换loadingView
        courseListRecycler.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));

        //替换emptyView
        courseListRecycler.emptyView(View.inflate(getActivity(), R.layout.view_empty, null));

        //使用默认的loadMoreView
        courseListRecycler.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * Builds the adapter lazily and wires its two click callbacks to screen launches.
     */
    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RepositoryAssortDatabaseAdapter(getActivity());
            adapter.setOnRepositoryItemClickListener(new RepositoryAssortDatabaseAdapter.onRepositoryItemClickListener() {
                @Override
                public void toMoreList(int position,String cataName,String categoryId) {
                    // Passes the tapped category's id, name and list position to the category list
                    // screen.
                    Router.newIntent(getActivity())
                            .putString("categoryId", categoryId)
                            .putString("categoryName", cataName)
                            .putInt("pos", position)
                            .to(RepositoryListActivity.class)
                            .launch();
                }

                @Override
                public void toDetail(int position,List<RepositoryAssortData.DataBean.RepositorysBean> repositorys) {
                    // Reads five fields from the entry at position in the given list, so position
                    // must be a valid index of that list. The reader screen is launched for a
                    // result with request code 100.
                    Router.newIntent(getActivity())
                            .putString("repositoryId", repositorys.get(position).getRepositoryId())//知识库id
                            .putString("time", repositorys.get(position).getTime())
                            .putString("commentCount", repositorys.get(position).getCommentCount())
                            .putString("title", repositorys.get(position).getTitle())
                            .putString("commentNum", repositorys.get(position).getCommentNum())
                            .requestCode(100)
                            .to(CourseReadActivity.class)
                            .launch();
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
    public RepositorysAssortP newP() {
        return new RepositorysAssortP();
    }

    /**
     * Code 5 shows the empty view, code 3 shows a blocking login dialog, and any other code shows
     * the error view with a retry.
     */
    public void showErrorData(int page, int code, String msg) {
        if (code == 5) {
            courseListRecycler.showEmpty();
        } else if (code == 3) {
            LoginDialog loginDialog = new LoginDialog(getActivity());
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            // The positive button first starts the login screen with NEW_TASK and CLEAR_TASK,
            // which clears the existing back stack. It then clears stored data through
            // Utils.clearData.
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(getActivity())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class)
                            .launch();
                    Utils.clearData(getActivity());
                }
            });
            // Not cancelable, so back or an outside tap cannot close it; only the positive button
            // does.
            loginDialog.setCancelable(false);
            loginDialog.show();

        } else {
            courseListRecycler.showError();
            // Setting the listener again on each error replaces the old one, so a tap triggers a
            // single retry.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().loadRepositoryData(accessToken, category, 1, per_page);
                }
            });
        }


    }

    /**
     * A page above 1 appends, and page 1 or less replaces the data. For example, page 1 with an
     * empty list leaves 0 items and shows the empty view. A null model changes nothing. Any
     * exception here shows the error view with a retry.
     */
    public void showData(int page, RepositoryAssortData model) {

        try {
            if (model != null) {
                if (page > 1) {
                    getAdapter().addData(model.getData());
                } else {
                    getAdapter().setData(model.getData());
                }
                if (getAdapter().getItemCount() < 1) {
                    courseListRecycler.showEmpty();
                }
            }
        } catch (Exception e) {
            courseListRecycler.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().loadRepositoryData(accessToken, category, 1, per_page);
                }
            });
        }
    }

    public static RepositoryListFragment newInstance() {
        return new RepositoryListFragment();
    }



    /**
     * Any network error shows the error view; tapping it retries page 1.
     */
    public void showError(NetError error) {
        courseListRecycler.showError();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().loadRepositoryData(accessToken, category, 1, per_page);
            }
        });

    }

}
