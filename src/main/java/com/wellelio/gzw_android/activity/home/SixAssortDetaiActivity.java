/*
 * Shows a paged list of items for the category whose id and name arrive in the intent. Pages are
 * loaded through the presenter, and results or errors are rendered in an XRecyclerContentLayout.
 * Every resume and every pull-to-refresh requests page 1, while load-more requests later pages.
 * The presenter reports back through showData or showErrorData with the page number, so first-page
 * and later-page outcomes are handled differently. Tapping an item opens SixDetailActivity with
 * request code 100, and an OK result carrying a stay time is posted to the presenter, whose
 * outcome comes back through showTimeData or showTimeError.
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
import android.view.KeyEvent;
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
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.SixAssortDetailAdapter;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.SixlistData;
import com.wellelio.gzw_android.present.home.SixAssortDetaiP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

public class SixAssortDetaiActivity extends XSwipeActivity<SixAssortDetaiP> {
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    @BindView(R.id.comment_xrecycler)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    private SixAssortDetailAdapter adapter;
    private StateView errorView;
    /**
     * Page size sent with every load request.
     */
    private int per_page = 20;
    /**
     * Highest page number requested through load-more, starting at 1. showData passes it to
     * setPage as the total page count.
     */
    private int Max_page = 1;
    private String accessToken;
    private String categoryId;
    private String categoryName;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to an empty string when no token is stored; onActivityResult compares against
        // that empty value to decide whether to post a stay time.
        accessToken = SharedPref.getInstance(this).getString("token", "");
        tabLayout.setVisibility(View.GONE);
        categoryId = getIntent().getStringExtra("categoryId");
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
        // Requesting page 1 on every resume makes showData replace the adapter contents rather
        // than append, so the list is rebuilt each time the screen comes back into view.
        loadData(1);
    }

    private void loadData(int page) {
        getP().loadRepositoryData(accessToken, categoryId, page, per_page);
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
                // Recorded only from load-more. A refresh does not reset it, so it can stay above
                // 1 after the list has gone back to page 1.
                Max_page = page;
            }
        });

        // Creates the StateView only once, so repeated setup reuses the same error view.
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
        // Created lazily and kept, so initRecycler and showData always work on the same adapter
        // instance.
        if (adapter == null) {
            adapter = new SixAssortDetailAdapter(this);
            adapter.setRecItemClick(new RecyclerItemCallback<SixlistData.DataBean.HardworksBean, SixAssortDetailAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, SixlistData.DataBean.HardworksBean model, int tag, SixAssortDetailAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Request code 100 is the value onActivityResult matches to read back the stay
                    // time reported by the detail screen.
                    Router.newIntent(SixAssortDetaiActivity.this)
                            .putString("id", model.getId())
                            .putString("title", model.getTitle())
                            .putString("likes", model.getLikes())
                            .putInt("isLike", model.getIslike())
                            .putString("commentnum", model.getCommentNum())
                            .requestCode(100)
                            .to(SixDetailActivity.class)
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
    public SixAssortDetaiP newP() {
        return new SixAssortDetaiP();
    }

    /**
     * Uses only the hardworks list of the first data entry. Page 1 replaces the adapter contents
     * and later pages append to them. After data arrives, the total page count given to setPage is
     * Max_page + 1. For example, after load-more page 3 it is 4, which keeps further loading
     * possible.
     */
    public void showData(int page, SixlistData sixlistData) {
        if (sixlistData.getData().size() > 0) {
            try {
                if (page > 1) {
                    getAdapter().addData(sixlistData.getData().get(0).getHardworks());
                } else {
                    getAdapter().setData(sixlistData.getData().get(0).getHardworks());
                }
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page + 1);
                // A first entry with an empty hardworks list on page 1 leaves the adapter empty,
                // so the empty view replaces the list.
                if (getAdapter().getItemCount() < 1) {
                    xRecyclerContentLayout.showEmpty();
                }
            } catch (Exception e) {
                xRecyclerContentLayout.showError();
            }
        } else {
            // With no data entries, a later page passes Max_page itself as the total instead of
            // Max_page + 1. A first page shows the empty view.
            if (page > 1) {
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
            } else {
                xRecyclerContentLayout.showEmpty();
            }
        }
    }

    public void showError(NetError error) {
        xRecyclerContentLayout.showError();
    }


    /**
     * @param error       返回的错误信息
     */
    public void showErrorData(int page, int returnValue, String error) {
        // A null message skips all handling. Otherwise returnValue 5 is treated like an empty
        // result, and 3 forces a re-login. Any other value shows the error view on page 1 or a
        // Snackbar with the message on later pages.
        if (error != null) {
            if (returnValue == 5) {
                if (page > 1) {
                    xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page);
                } else {
                    xRecyclerContentLayout.showEmpty();
                }
            } else if (returnValue == 3) {
                // The dialog is made non-cancelable, so the only exit is the positive button. That
                // button starts Login2Activity in a cleared new task and then clears stored data
                // through Utils.clearData.
                final LoginDialog loginDialog = new LoginDialog(SixAssortDetaiActivity.this);
                ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
                loginDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginDialog.dismiss();
                        Router.newIntent(SixAssortDetaiActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                        Utils.clearData(SixAssortDetaiActivity.this);
                    }
                });
                loginDialog.setCancelable(false);
                loginDialog.show();
            } else {
                if (page == 1) {
                    xRecyclerContentLayout.showError();
                } else {
                    Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                }
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns false for every key without calling super, so the base class key handling never
        // runs from here.
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The token is read again here, so the check below uses whatever value is stored when the
        // detail screen returns.
        accessToken = SharedPref.getInstance(this).getString("token", "");
        switch (requestCode) {
            case 100:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // result has the form "stayTime-id"
                    String result = data.getStringExtra("result");
                    // Index 1 is the id and index 0 the stay time. For example, "45-12" gives
                    // stayTime "45" and id "12".
                    final String id = result.split("\\-")[1];
                    final String stayTime = result.split("\\-")[0];
                    // No post is made when no token is stored or the stay time is "0".
                    if (!accessToken.equals("") && (stayTime != null && !stayTime.equals("0"))) {
                        // The presenter call is made from a newly started thread rather than the
                        // UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getP().postSixTime(accessToken, id, stayTime);
                            }
                        }).start();
                    }
                }
                break;
        }
    }

    public void showTimeData(Httpresults httpresults) {
        // Displays the response's error field as the message, even though this is the success
        // path.
        Snackbar.make(container, httpresults.getError(), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

    public void showTimeError(int returnValue, String error) {
        // returnValue 3 forces the same non-cancelable re-login as showErrorData. Any other value
        // shows the given message in a Snackbar.
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(SixAssortDetaiActivity.this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(SixAssortDetaiActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(SixAssortDetaiActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    public void showTimeError(NetError error) {
        // Only a missing connection gets its own message. Every other NetError type shares one
        // generic failure message.
        switch (error.getType()) {
            case NetError.NoConnectError:
                Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
            default:
                Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }
}
