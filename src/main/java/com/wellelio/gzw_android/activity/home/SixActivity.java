/*
 * Two requests start together when the screen opens. getHardworkCategory fills the category list
 * through showData(SixCategoryData), and loadData fills the grouped list through showData(page,
 * SixlistData). Only page 1 is ever requested because onLoadMore does nothing; pull-to-refresh and
 * the error view repeat loadData but not the category request. Items open with request code 100,
 * so onActivityResult can receive a stay time and post it on a new thread; that reply reaches
 * showTimeData or showTimeError. Server code 3 in any of the three code-bearing error callbacks
 * forces a fresh login through relogin.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.SixCategoryAdapter;
import com.wellelio.gzw_android.adapter.SixListAssortAdapter;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.SixCategoryData;
import com.wellelio.gzw_android.model.SixlistData;
import com.wellelio.gzw_android.present.home.SixListP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

import java.util.List;

/**
 * 六争攻坚: the numbered categories, then every category with a preview of maxNum items. A
 * category or "more" opens SixAssortDetaiActivity; an item opens SixDetailActivity for result
 * 100, whose stay time is posted with postSixTime.
 */
public class SixActivity extends XSwipeActivity<SixListP> {
    private CoordinatorLayout container;
    private XRecyclerContentLayout xRecyclerContentLayout;
    /**
     * Backs the category list at the top; it is filled once per screen open.
     */
    private SixCategoryAdapter categoryAdapter;
    /**
     * Backs the grouped list; each group carries its category name and id for the "more" link.
     */
    private SixListAssortAdapter adapter;
    private String accessToken;
    /**
     * Page size sent with the single page-1 request.
     */
    private int per_page = 20;
    /**
     * Items previewed per category before "more" shows.
     */
    private int maxNum = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_six;
    }

    @Override
    public SixListP newP() {
        return new SixListP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(this).getString("token", "");
        container = findViewById(R.id.snack_container);
        Toolbar toolbar = findViewById(R.id.six_toolbar);
        toolbar.setTitle("六争攻坚");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        categoryAdapter = new SixCategoryAdapter(this);
        // Tapping a category does the same as a group's "more" link: it opens that category's full
        // list.
        categoryAdapter.setRecItemClick(new RecyclerItemCallback<SixCategoryData.DataBean.CategoryBean, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClick(int position, SixCategoryData.DataBean.CategoryBean model, int tag, RecyclerView.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The position and tag of the click are not used; only the category's name and id
                // are passed on.
                toMore(model.getCategoryName(), model.getCategoryId());
            }
        });
        ((XRecyclerView) findViewById(R.id.six_category)).verticalLayoutManager(this).setAdapter(categoryAdapter);

        adapter = new SixListAssortAdapter(this);
        adapter.setOnRepositoryItemClickListener(new SixListAssortAdapter.onRepositoryItemClickListener() {
            @Override
            public void toDetail(int position, List<SixlistData.DataBean.HardworksBean> data) {
                // Request code 100 is what onActivityResult matches to read the stay time returned
                // from the detail screen.
                Router.newIntent(SixActivity.this)
                        .putString("id", data.get(position).getId())
                        .putString("title", data.get(position).getTitle())
                        .putString("likes", data.get(position).getLikes())
                        .putInt("isLike", data.get(position).getIslike())
                        .putString("commentnum", data.get(position).getCommentNum())
                        .requestCode(100)
                        .to(SixDetailActivity.class)
                        .launch();
            }

            @Override
            public void toMoreList(int position, String categoryName, String categoryId) {
                // The position is ignored; only the category's name and id matter.
                toMore(categoryName, categoryId);
            }
        });
        xRecyclerContentLayout = findViewById(R.id.six_xrecycler);
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(this).setAdapter(adapter);
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads only the grouped list, not the categories.
                loadData();
            }

            // Load-more is left empty, so the grouped list never goes beyond page 1.
            @Override
            public void onLoadMore(int page) {
            }
        });
        StateView errorView = new StateView(this);
        // The error view's tap retries the grouped list only.
        errorView.setOnClickListener(v -> loadData());
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        xRecyclerContentLayout.emptyView(View.inflate(this, R.layout.view_empty, null));
        // The loading view is shown before either request is issued.
        xRecyclerContentLayout.showLoading();
        // Categories are requested once here and by nothing else on this screen.
        getP().getHardworkCategory(accessToken);
        loadData();
    }

    /**
     * Category "0" asks for all categories, page 1 only.
     */
    private void loadData() {
        // The second argument is the category; "0" is the value used here for all of them.
        getP().getHardworklist(accessToken, "0", 1, per_page);
    }

    private void toMore(String categoryName, String categoryId) {
        // Started without a request code, so no stay time comes back from the category screen.
        Router.newIntent(this)
                .putString("categoryId", categoryId)
                .putString("categoryName", categoryName)
                .to(SixAssortDetaiActivity.class)
                .launch();
    }

    public void showData(SixCategoryData data) {
        // The category list comes from the reply's data and is handed to the adapter whole.
        categoryAdapter.setData(data.getData().getCategory());
    }

    public void showData(int page, SixlistData data) {
        // The page is not used; maxNum (2) goes to the adapter with the data as each group's
        // preview size.
        adapter.setData(data.getData(), maxNum);
        // The empty view appears only when the adapter ends up with no items.
        if (adapter.getItemCount() < 1) {
            xRecyclerContentLayout.showEmpty();
        }
    }

    /**
     * Category failures are silent except a forced re-login.
     */
    public void showErrorData(int returnValue, String error) {
        if (returnValue == 3) {
            // Any other code on the category request is ignored and leaves the list as it was.
            relogin();
        }
    }

    public void showErrorData(int page, int returnValue, String error) {
        if (returnValue == 3) {
            relogin();
        } else if (returnValue == 5) {
            // Code 5 means nothing to list, so the empty view is shown; any other code shows the
            // error view, whose tap retries.
            xRecyclerContentLayout.showEmpty();
        } else {
            xRecyclerContentLayout.showError();
        }
    }

    public void showError(NetError error) {
        // A network failure of either list request ends in the error view.
        xRecyclerContentLayout.showError();
    }

    private void relogin() {
        final LoginDialog loginDialog = new LoginDialog(this);
        ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
        loginDialog.setOnPositiveListener(v -> {
            loginDialog.dismiss();
            // NEW_TASK with CLEAR_TASK makes the login screen the root of a new task, finishing
            // the old task's activities.
            Router.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
            // Saved user data is cleared in the same click, after the login launch is requested.
            Utils.clearData(this);
        });
        // Not cancelable, so the dialog's button is the only way past it.
        loginDialog.setCancelable(false);
        loginDialog.show();
    }

    /**
     * Request 100 returns "stayTime-id" from SixDetailActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The token is reread from storage, so the post uses whatever token is saved now.
        accessToken = SharedPref.getInstance(this).getString("token", "");
        // Only a successful return carrying data for request 100 is handled; other results are
        // ignored.
        if (requestCode == 100 && data != null && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            // The string is split on the hyphen; the backslashes make it a literal in the regex.
            // Example: "35-12" gives stayTime "35" and id "12". A result without a hyphen makes
            // index 1 throw ArrayIndexOutOfBoundsException.
            final String id = result.split("\\-")[1];
            final String stayTime = result.split("\\-")[0];
            // Nothing is posted without a saved token or when the stay time is "0".
            if (!accessToken.equals("") && !stayTime.equals("0")) {
                // The post is started on a new thread rather than on the main thread; its reply
                // arrives at showTimeData or showTimeError.
                new Thread(() -> getP().postSixTime(accessToken, id, stayTime)).start();
            }
        }
    }

    public void showTimeData(Httpresults data) {
        // Shows the message text from the server's reply to the stay-time post.
        Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

    public void showTimeError(int returnValue, String error) {
        if (returnValue == 3) {
            relogin();
        } else {
            // Any code other than 3 shows the server's message.
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    public void showTimeError(NetError error) {
        // NoConnectError asks the user to check the network; every other NetError type gets the
        // generic try-later message.
        Snackbar.make(container, error.getType() == NetError.NoConnectError ? "请检查网络！" : "连接失败，请稍后再试！", Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE).show();
    }
}
