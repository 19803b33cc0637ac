/*
 * Shows a paged list of news items for the access token stored in SharedPref and opens WebActivity
 * when an item is tapped. initData reads the token and sets up the list, then requests page 1.
 * NewslistP answers through showData, showError or showErrorData, which fill the adapter or switch
 * the list to its error or empty view. When WebActivity returns a "stayTime-id" result,
 * onActivityResult sends the reading time on a background thread. showTimeData and the two
 * showTimeError overloads then report the outcome in a Snackbar. MAX_page records the last page
 * requested by load-more, and the paging bounds are built from it.
 */
package com.wellelio.gzw_android.activity.home;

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
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.NewslistAdapter;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.NewslistData;
import com.wellelio.gzw_android.present.home.NewslistP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

public class NewsActivity extends XActivity<NewslistP> {


    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.comment_xrecycler_white)
    XRecyclerContentLayout newslistXrecycler;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    private NewslistAdapter adapter;
    /**
     * Read once in initData and passed to every request; onActivityResult sends no reading time
     * when it is the empty default.
     */
    private String accessToken;
    /**
     * Created in initRecyclerView and reused by showData, which gives it a retry click listener
     * after a first-page failure.
     */
    StateView errorView;
    /**
     * Page size sent with every list request.
     */
    private int per_page=20;
    /**
     * Last page asked for by load-more; showData passes MAX_page + 1 as the total so another page
     * stays loadable, while failures pass MAX_page so paging stops.
     */
    private int MAX_page=1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The shared toolbar layout includes a tab strip that this screen hides.
        tabLayout.setVisibility(View.GONE);
        accessToken = SharedPref.getInstance(this).getString("token", "");
        toolbar.setTitle(R.string.homenews);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list and its adapter are set up before the first load, because showData writes into
        // them.
        initRecyclerView();
//        加载数据
        getP().loadnewlistData(accessToken, 1, per_page);

    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_whiterecyactivity;
    }

    @Override
    public NewslistP newP() {
        return new NewslistP();
    }

    /**
     * Refresh reloads page 1 and load-more asks for the page number the list supplies; the error,
     * loading and empty views are attached here so showError and showEmpty have something to show.
     */
    private void initRecyclerView() {
        setLayoutManager(newslistXrecycler.getRecyclerView());
        newslistXrecycler.getRecyclerView().setAdapter(getAdapter());
        newslistXrecycler.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadnewlistData(accessToken, 1, per_page);}
            @Override
            public void onLoadMore(int page) {
                getP().loadnewlistData(accessToken, page, per_page);
                // For example, load-more for page 3 sets MAX_page to 3, so a good reply calls
                // setPage(3, 4) and a failed one calls setPage(3, 3).
                MAX_page=page;
            }
        });
        // Keeps the same StateView if this runs again, so a retry listener set on it is not lost.
        if(errorView == null)
            errorView = new StateView(this);
        newslistXrecycler.errorView(errorView);
        newslistXrecycler.loadingView(View.inflate(this, R.layout.dialog_loading, null));
        newslistXrecycler.emptyView(View.inflate(this, R.layout.view_empty, null));
        newslistXrecycler.getRecyclerView().useDefLoadMoreView();

    }

    private void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this);
    }

    /**
     * Creates the adapter lazily and reuses it, so initRecyclerView and showData work on the same
     * instance.
     */
    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new NewslistAdapter(this);
            // A tap opens WebActivity with the item's id, title, readtime, score and maxTimes;
            // request code 101 is what onActivityResult checks for.
            adapter.setRecItemClick(new RecyclerItemCallback<NewslistData.DataBean.PicturesBean, NewslistAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, NewslistData.DataBean.PicturesBean model, int tag, NewslistAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
//                    路由到详情
                    Router.newIntent(NewsActivity.this).putString("id", model.getId()).putString("title", model.getTitle()).
                            putString("readtime",model.getReadtime()).putString("score",model.getScore()).putString("maxTimes",model.getMaxTimes()).requestCode(101).to(WebActivity.class).launch();

                }
            });
        }
        return adapter;
    }

    /**
     * A network failure replaces the whole list with the error view.
     */
    public void showError(NetError error) {
        newslistXrecycler.showError();

    }

    /**
     * Page 1 replaces the adapter contents and later pages are appended; for example, page 1 with
     * 20 items and then page 2 with 20 leaves 40.
     */
    public void showData(int page, NewslistData data) {
        try {
            if (page > 1) {
                getAdapter().addData(data.getData().getPictures());
            } else {
                getAdapter().setData(data.getData().getPictures());
            }
//        总共页数应该+1
            newslistXrecycler.getRecyclerView().setPage(page, MAX_page+1);
            // Only after replace or append is the item count final; zero items swap in the empty
            // view.
            if (getAdapter().getItemCount() < 1) {
                newslistXrecycler.showEmpty();
            }

        }catch (Exception e)
        {
//            处理异常
            if(page>1){
                // A bad later page keeps the items already shown and only stops paging.
                newslistXrecycler.getRecyclerView().setPage(page, MAX_page);
            }else{
                // A bad first page shows the error view, and tapping it asks for page 1 again.
                newslistXrecycler.showError();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().loadnewlistData(accessToken,1,per_page);
                    }
                });
            }

        }

    }

    /**
     * Handles a reply that carries a return code: code 5 means no more data, code 3 forces a new
     * login, and any other code shows the error view.
     */
    public void showErrorData(int page,int returnValue, String error) {
        // On a later page, code 5 ends paging with the total set to MAX_page; on page 1 it shows
        // the empty view.
        if (returnValue == 5){
            if(page>1){
                newslistXrecycler.getRecyclerView().setPage(page, MAX_page);
            }else {
                newslistXrecycler.showEmpty();
            }
        }else if (returnValue == 3) {
//                登录超时，或者是账号在别的设备登录
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
//                    路由到登录界面，
                    Router.newIntent(NewsActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
//                        清空用户数据
                    Utils.clearData(NewsActivity.this);

                }
            });
            // The dialog can't be cancelled, so the user must confirm. Confirming opens
            // Login2Activity as a new task with the old task cleared, then clears user data.
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else {
            newslistXrecycler.showError();
        }
    }

    /**
     * Only request code 101 from the item tap is handled. A missing intent or a result other than
     * RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        // result must look like "stayTime-id". For example, "35-12" gives stayTime
                        // "35" and newsId 12. A null result, no "-" or a non-integer id
                        // throws here.
                        String result = data.getStringExtra("result");
//                        获取id
                        final int newsId = Integer.valueOf(result.split("\\-")[1]);
//                        获取停留时间
                        final String stayTime = result.split("\\-")[0];
                        // No saved token means no report is sent.
                        if(!accessToken.equals(""))
                        {
//                            启动一个线程，放到后台去发送请求
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The save request runs on a new thread, off the main thread.
                                    getP().saveHotNewsTime(accessToken, newsId, stayTime);
                                }
                            }).start();

                        }
                    }
                }
                break;
            default:
                break;
        }
    }

//    保存时间请求，无论成功与否，都要提示。
    public void showTimeData(Httpresults data) {
        // The server's message is shown whether the save succeeded or not.
        Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

//    保存时间接口请求出错。
    public void showTimeError(int returnValue, String error) {
        // Code 3 opens the same forced-login dialog as showErrorData; any other code shows the
        // error text in a Snackbar.
        if (returnValue == 3) {
//                登录超时，或者是账号在别的设备登录
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
//                    路由到登录界面，
                    Router.newIntent(NewsActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
//                        清空用户数据
                    Utils.clearData(NewsActivity.this);

                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

//    保存时间接口，出错!
    public void showTimeError(NetError error) {
        // A missing connection gets its own message; every other network error type shares one
        // generic message.
        switch (error.getType()) {
            case NetError.NoConnectError:
//                        没有网络
                Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
            default:
                Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
        }
    }

}
