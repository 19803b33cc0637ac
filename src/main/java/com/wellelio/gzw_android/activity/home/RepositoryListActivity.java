/*
 * Shows a paged list of repository items for one category and opens a course reading screen when
 * an item is tapped. The category id and title come from the launching intent. Each page is
 * requested through the presenter with the stored token, and the public show methods draw the
 * results or the failures into the recycler layout. On return from the reading screen, the
 * reported stay time is saved on a background thread, and the time-save show methods report how
 * that went. The first page is reloaded on every resume.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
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
import com.wellelio.gzw_android.adapter.RepositoryAssortListDetailAdapter;
import com.wellelio.gzw_android.fragment.RepositoryListFragment;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.RepositoryAssortData;
import com.wellelio.gzw_android.present.home.RepositorysAssortDetaiP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

import java.util.List;

/**
 * The presenter type comes from newP.
 */
public class RepositoryListActivity extends XSwipeActivity<RepositorysAssortDetaiP> {
    @BindView(R.id.comment_xrecycler)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    /**
     * Built once in initRecycler and kept, so a repeated init reuses the same error view.
     */
    private StateView errorView;
    /**
     * Defaults to an empty string when nothing is stored, and an empty token blocks the time save.
     * It is read again in onActivityResult.
     */
    private String accessToken;//token
    private String categoryName;
    /**
     * Parsed from a string extra. A missing or non-numeric "categoryId" makes Integer.valueOf
     * throw NumberFormatException and stops initData.
     */
    private int categoryId=0;
    private RepositoryAssortListDetailAdapter adapter;
    private int per_page=20;//每页条数
    /**
     * Holds the last page asked for by load-more, and is used as the page total in setPage. It
     * starts at 1.
     */
    private int Max_page=1;

    public static RepositoryListFragment newInstance(){
        return new RepositoryListFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(this).getString("token","");
        tabLayout.setVisibility(View.GONE);
        // The category must be read before the first load, which onResume starts after initData.
        categoryId =Integer.valueOf(getIntent().getStringExtra("categoryId"));
        categoryName = getIntent().getStringExtra("categoryName");
        toolbar.setTitle(categoryName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycler();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the reading screen, so page 1 is fetched
        // again and replaces the adapter data through showData.
        loadData(1);
    }
    private void loadData(int page) {
        // Every request uses the same category and page size (20). Only the page number changes.
        getP().loadRepositoryData(accessToken,categoryId,page,per_page);
    }
    private void initRecycler() {
        setLayoutManager(xRecyclerContentLayout.getRecyclerView());
        xRecyclerContentLayout.getRecyclerView().setAdapter(getAdapter());
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
            @Override
            public void onLoadMore(int page) {
                loadData(page);
                // Example: a load-more for page 3 stores 3 here. A full reply then calls
                // setPage(3, 4), while an empty reply calls setPage(3, 3).
                Max_page = page;
            }
        });
        if (errorView == null) {
            errorView = new StateView(this);
        }
        // The error, loading and empty views must be registered before showError or showEmpty is
        // called on the layout.
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(this, R.layout.dialog_loading, null));
        xRecyclerContentLayout.emptyView(View.inflate(this, R.layout.view_empty, null));
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
    }

    private void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this);
    }

    private SimpleRecAdapter getAdapter() {
        // Creates the adapter only once, so the click listener is set only once. Request code 100
        // is the one onActivityResult handles.
        if(adapter==null){
            adapter=new RepositoryAssortListDetailAdapter(this);
            adapter.setOnRepositoryItemClickListener(new RepositoryAssortListDetailAdapter.onRepositoryItemClickListener() {
                @Override
                public void toDetail(int position, List<RepositoryAssortData.DataBean.RepositorysBean> repositorysBeans) {
                    // Passes the tapped item's id, time, comment counts and title as string
                    // extras.
                    Router.newIntent(RepositoryListActivity.this)
                            .putString("repositoryId", repositorysBeans.get(position).getRepositoryId())
                            .putString("time", repositorysBeans.get(position).getTime())
                            .putString("commentCount", repositorysBeans.get(position).getCommentCount())
                            .putString("title", repositorysBeans.get(position).getTitle())
                            .putString("commentNum", repositorysBeans.get(position).getCommentNum())
                            .requestCode(100)
                            .to(CourseReadActivity.class).launch();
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
    public RepositorysAssortDetaiP newP() {
        return new RepositorysAssortDetaiP();
    }

    /**
     * 显示错误信息dialog
     * @param page
     * @param error
     */
    public void showErrorData(int page, int returnValue,String error) {
        if(error!=null) {
            if(returnValue==5){
                if (page > 1) {
                    xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
                } else {
                    xRecyclerContentLayout.showEmpty();
                }
            }else if(returnValue==3){
                final LoginDialog dialog=new LoginDialog(this);
                ((TextView)dialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The new activity is started in a fresh task that replaces the current
                        // one, and then the stored data is cleared.
                        Router.newIntent(RepositoryListActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                        Utils.clearData(RepositoryListActivity.this);
                    }
                });
                // Not cancelable, so leaving this dialog goes through the positive button and back
                // to login.
                dialog.setCancelable(false);
                dialog.show();
            }else {
                if (page == 1) {
                    xRecyclerContentLayout.showError();
                }else {
                    Snackbar.make(container, error, Snackbar.LENGTH_LONG)
                            .setActionTextColor(Color.WHITE)
                            .show();
                }
            }
        }
    }

    /**
     * 显示课件列表
     * @param page
     * @param data
     */
    public void showData(int page, RepositoryAssortData data) {
        // data.getData() must not be null. Only its first element's repositorys list is used.
        if (data.getData().size()!=0) {
            try {
                // Later pages append their items, while page 1 replaces the adapter contents.
                if(page>1) {
                    getAdapter().addData(data.getData().get(0).getRepositorys());
                }else {
                    getAdapter().setData(data.getData().get(0).getRepositorys());
                }
                // Example: the first load with Max_page still 1 calls setPage(1, 2), so the total
                // stays one above the current page.
                xRecyclerContentLayout.getRecyclerView().setPage(page,(Max_page+1));
                // A first element with an empty repositorys list leaves the adapter empty, so the
                // empty view is shown.
                if (getAdapter().getItemCount() < 1) {
                    xRecyclerContentLayout.showEmpty();
                }
            } catch (Exception e) {
                // An exception while filling the adapter or setting the page shows the error
                // layout instead of crashing.
                xRecyclerContentLayout.showError();
            }
        } else {
            if (page > 1) {
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
            } else {
                xRecyclerContentLayout.showEmpty();
            }
        }
    }

    public void showError(NetError error) {
        // Any non-null network error shows the full error layout, whatever page was loading.
        if(error!=null) {
            xRecyclerContentLayout.showError();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity. The method returns false for every key, back included.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login made from the course page counts for the save.
        accessToken = SharedPref.getInstance(this).getString("token","");
        switch (requestCode) {
            case 100:
                if(data!=null) {
                    if (resultCode == RESULT_OK) {
                        // The result is read as three hyphen-separated fields: stay time,
                        // repository id and comment flag. For example, "120-45-1" gives stayTime
                        // "120", repositoryId "45" and isSubmitComment 1.
                        final String result=data.getStringExtra("result");
                        final String repositoryId=result.split("\\-")[1];
                        final String stayTime=result.split("\\-")[0];
                        // Fewer than three fields makes the [2] index throw. A non-numeric flag
                        // makes Integer.valueOf throw.
                        final int isSubmitComment=Integer.valueOf(result.split("\\-")[2]);
                        // Saves only with a non-empty token and a stay time other than "0".
                        if(!accessToken.equals("")){
                            if(stayTime!=null&&!stayTime.equals("0")){
                                // saveRepositoryTime runs on a new thread, not the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getP().saveRepositoryTime(accessToken,repositoryId,isSubmitComment,stayTime);
                                    }
                                }).start();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 显示学习时长保存结果
     * @param data
     */
    public void showTimeData(Httpresults data) {
        // Uses the reply's error field as the message to show.
        Snackbar.make(container, data.getError(),Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE)
                .show();
    }

    public void showTimeError(int returnValue, String error) {
        // Code 3 gets the same forced re-login dialog as showErrorData. Every other code shows the
        // error text in a snackbar.
        if(returnValue==3){
            final LoginDialog dialog=new LoginDialog(this);
            ((TextView)dialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Router.newIntent(RepositoryListActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(RepositoryListActivity.this);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }else {
            Snackbar.make(container, error,Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.WHITE)
                    .show();
        }
    }

    public void showTimeError(NetError error) {
        // A NoConnectError asks the user to check the network. Every other type gets a "connection
        // failed, try again later" message.
        switch (error.getType()) {
            case NetError.NoConnectError:
                Snackbar.make(container, "请检查网络！",Snackbar.LENGTH_LONG)
                        .setActionTextColor(Color.WHITE)
                        .show();
                break;
            default:
                Snackbar.make(container, "连接失败，请稍后再试！",Snackbar.LENGTH_LONG)
                        .setActionTextColor(Color.WHITE)
                        .show();
                break;
        }
    }
}
