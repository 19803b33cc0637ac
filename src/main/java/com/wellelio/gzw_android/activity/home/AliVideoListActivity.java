/*
 * Shows a two-column, paged list of videos for one category, whose id and name arrive as intent
 * string extras. initData reads the stored token, sets up the toolbar and list, then asks the
 * presenter AlivideoAssortListP for page 1. Pull-to-refresh and load-more request further pages,
 * and the presenter's results come back through showData or showErrorData. Tapping a video asks
 * for phone-state permission and opens one of two player activities with request code 100. When a
 * player returns a result, onActivityResult parses the watch time from it and sends it through the
 * presenter on a background thread, and the outcome is reported by showTimeData or showTimeError
 * as a Snackbar or a re-login dialog.
 */
package com.wellelio.gzw_android.activity.home;

import android.Manifest;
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
import com.wellelio.gzw_android.adapter.AliVideoAssortListDetailAdapter;
import com.wellelio.gzw_android.fragment.RepositoryListFragment;
import com.wellelio.gzw_android.model.AliVideoData;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.present.home.AlivideoAssortListP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

/**
 * @describe: 阿里云下的视频点播列表
 */

public class AliVideoListActivity extends XSwipeActivity<AlivideoAssortListP> {
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.comment_xrecycler_white)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    /**
     * Created lazily by getAdapter and shared by the list setup, the item click handling and
     * showData.
     */
    private AliVideoAssortListDetailAdapter adapter;
    private int categoryId = 0;
    private int per_page = 20;
    /**
     * Last page number requested by load-more; showData and showErrorData use it to tell the list
     * whether more pages follow.
     */
    private int Max_page = 1;
    private String categoryName;
    /**
     * Empty string when no token is stored, in which case onActivityResult skips saving watch
     * time.
     */
    private String accessToken;
    private StateView errorView;
    private int videoType=0;

    @Override
    public void initData(Bundle savedInstanceState) {
        tabLayout.setVisibility(View.GONE);
        // The empty default stands for no stored token; the same value is sent with every list
        // request.
        accessToken = SharedPref.getInstance(this).getString("token", "");
        // Integer.valueOf throws NumberFormatException if the categoryId extra is missing or not
        // numeric, so the launching screen must pass it as a digit string.
        categoryId = Integer.valueOf(getIntent().getStringExtra("categoryId"));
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
        // The list and its listeners must exist before the first load so that the results have an
        // adapter to fill.
        initRecycler();
        // Only page 1 is requested here, once per creation; later pages come from the list's
        // refresh and load-more callbacks.
        loadData(1);
    }

    private void loadData(int page_num) {

        // Every request asks for per_page (20) items; the result arrives in showData or
        // showErrorData with the same page number.
        getP().loadalivideoData(accessToken, categoryId, page_num, per_page);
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
                // Recorded so the paging calls in showData and showErrorData know the last page
                // asked for; for example, load-more of page 3 sets it to 3.
                Max_page = page;

            }
        });
        //设置状态信息
        if (errorView == null) {
            // Kept in a field so a repeated setup reuses the same error view instead of building
            // another.
            errorView = new StateView(this);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(this, R.layout.dialog_loading, null));
        xRecyclerContentLayout.emptyView(View.inflate(this, R.layout.view_empty, null));
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();

    }

    private void setLayoutManager(XRecyclerView recyclerView) {
        //设置横向或纵向排列方式
        recyclerView.gridLayoutManager(this, 2);
    }

    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AliVideoAssortListDetailAdapter(this);
            adapter.setOnRepositoryItemClickListener(new AliVideoAssortListDetailAdapter.onRepositoryItemClickListener() {
                @Override
                public void toDetail(int position, AliVideoData.DataBean.VediosBean model) {
                    // The phone-state permission must be granted before any player opens; if it is
                    // denied, the subscription does nothing and the tap is ignored.
                    getRxPermissions().request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(granted -> {
                                if (granted) {
                                    int videoType=model.getType();
                                    // Type 0 opens VideoActivity with the direct url, and any
                                    // other type opens AliVideoActivity and also passes
                                    // yunVideoId. Both use request code 100, which
                                    // onActivityResult matches.
                                    if (videoType==0) {
                                        Router.newIntent(AliVideoListActivity.this)
                                                .putString("title", model.getTitle())
                                                .putString("url", model.getVedioUrl())
                                                .putString("videosId", model.getVedioId())
                                                .putString("residenceTime", model.getResidenceTime())
                                                .requestCode(100)
                                                .to(VideoActivity.class)
                                                .launch();
                                    } else {
                                        Router.newIntent(AliVideoListActivity.this)
                                                .putString("title", model.getTitle())
                                                .putString("url", model.getVedioUrl())
                                                .putString("videosId", model.getVedioId())
                                                .putString("yunVideoId",model.getYunVideoId())
                                                .putString("residenceTime", model.getResidenceTime())
                                                .requestCode(100)
                                                .to(AliVideoActivity.class)
                                                .launch();
                                    }
                                }

                            });
                }
            });
        }
        return adapter;

    }


    @Override
    public int getLayoutId() {
        return R.layout.comment_whiterecyactivity;
    }

    @Override
    public AlivideoAssortListP newP() {
        return new AlivideoAssortListP();
    }

    /**
     * 服务器异常返回的状态处理
     *
     * @param errorValue 返回值
     * @param error      错误信息
     */
    public void showErrorData(int page, int errorValue, String error) {
        // With a null message nothing is shown at all, whatever errorValue is.
        if (error != null) {
            // Code 5 is handled like an empty result. On a later page, setPage(page, Max_page)
            // makes the current page the last one so load-more stops; on page 1 the empty view
            // appears.
            if (errorValue == 5) {
                if (page > 1) {
                    xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
                } else {
                    xRecyclerContentLayout.showEmpty();
                }
            } else if (errorValue == 3) {
                // Code 3 shows a non-cancelable dialog saying the account was logged in on another
                // device, and its button is the only way out.
                final LoginDialog loginDialog = new LoginDialog(this);
                ((TextView) (loginDialog.getTextView())).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
                loginDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginDialog.dismiss();
                        // NEW_TASK with CLEAR_TASK removes the activities of the existing task, so
                        // back cannot return here after login; Utils.clearData runs after the
                        // launch.
                        Router.newIntent(AliVideoListActivity.this).
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).
                                to(Login2Activity.class).
                                launch();
                        Utils.clearData(AliVideoListActivity.this);
                    }
                });
                loginDialog.setCancelable(false);
                loginDialog.show();

            } else {
                // Other codes show the error view only for page 1; a failed later page leaves the
                // existing items untouched.
                if (page == 1) {
                    xRecyclerContentLayout.showError();
                }
            }

        }

    }

    /**
     * 正常加载
     *
     * @param data
     */
    public void showData(int page, AliVideoData data) {
        // Only the first element of the response list is read, and its videos become the page.
        if (data.getData().size() > 0) {
            try {
                if (page > 1) {
                    // Later pages are appended while page 1 replaces the list, so a refresh
                    // discards earlier pages.
                    getAdapter().addData(data.getData().get(0).getVedios());
                } else {
                    getAdapter().setData(data.getData().get(0).getVedios());
                }

                try {
                    // Reporting a total one beyond Max_page keeps load-more available: after
                    // load-more of page 3, setPage(3, 4) lets page 4 be requested next. Paging
                    // only stops when a page comes back empty or with code 5.
                    xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page + 1);
                    if (getAdapter().getItemCount() < 1) {
                        xRecyclerContentLayout.showEmpty();
                    }
                } catch (Exception e) {
                    xRecyclerContentLayout.showError();
                }
            } catch (Exception e) {
                // Any exception while reading the response or updating the adapter shows the error
                // view instead of propagating.
                xRecyclerContentLayout.showError();
            }
        } else {
            // An empty response list ends paging; for page 3 with Max_page 3, setPage(3, 3) leaves
            // no further page.
            if (page > 1) {
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
            } else {
                xRecyclerContentLayout.showEmpty();
            }

        }

    }

    public static RepositoryListFragment newInstance() {
        return new RepositoryListFragment();
    }

    /**
     * A network failure of the list request always replaces the list with the error view, whatever
     * page failed.
     */
    public void showError(NetError error) {
        xRecyclerContentLayout.showError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only a successful return from either player that carries data leads to a save.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    if (result != null) {
                        // The result is split on '-': part 0 is the stay time, part 1 the video id
                        // and part 2 the total time, so "35-12-120" gives stayTime "35", videosId
                        // 12 and totalTime "120". A result with fewer than three parts throws
                        // here.
                        final int videosId = Integer.valueOf(result.split("\\-")[1]);
                        final String stayTime = result.split("\\-")[0];
                        final String totalTime=result.split("\\-")[2];
                        // Nothing is saved without a stored token or when the total time is "0".
                        if (!accessToken.equals("") && totalTime != null && !totalTime.equals("0")) {
                            // The presenter call runs on a new plain thread off the main thread,
                            // and its outcome comes back through showTimeData or showTimeError.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    getP().saveVideoTime(accessToken,videosId,1, stayTime,totalTime);
                                }
                            }).start();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 视频观看时间反馈成功
     * @param data
     */
    public void showTimeData(Httpresults data) {
        // The message text is taken from the result's error field and is shown even when the save
        // succeeded.
        Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

    /**
     * 错误视频观看时间
     * @param returnValue
     * @param error
     */
    public void showTimeError(int returnValue,String error){
        // Code 3 gets the same forced re-login dialog as showErrorData, and any other code just
        // shows the server message.
        if (returnValue == 3) {

            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) (loginDialog.getTextView())).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(AliVideoListActivity.this).
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).
                            to(Login2Activity.class).
                            launch();
                    Utils.clearData(AliVideoListActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else {
            Snackbar.make(container,error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    public void showTimeError(NetError error){
        // A missing connection gets its own message, and every other network failure type shares a
        // generic retry message.
        switch (error.getType()) {
            case NetError.NoConnectError:
                Snackbar.make(container,"请检查网络！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
            default:
                Snackbar.make(container,"连接失败，请稍后再试！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
        }
    }


}
