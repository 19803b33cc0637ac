/*
 * Shows a two-column grid of redeemable items under a collapsing, blurred header that displays the
 * user's score, with pull-to-refresh and paged load-more. initData reads the stored token, sets up
 * the toolbar, header and list, then asks the presenter for page 1. showData, showError,
 * showErrorData and score take the results: they fill or replace the adapter, update the score and
 * switch the content layout between loading, empty and error. accessToken, myscore and MAX_page
 * are shared between these methods and the list listeners, and onResume refetches the score each
 * time the fragment resumes.
 */
package com.wellelio.gzw_android.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaeger.library.StatusBarUtil;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.ConvertibilityDetalActivity;
import com.wellelio.gzw_android.activity.home.MyRecordActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.ConvertibilityAdapter;
import com.wellelio.gzw_android.model.ConvertibityData;
import com.wellelio.gzw_android.model.ScoreData;
import com.wellelio.gzw_android.present.home.ConvertibilityP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.RecycleViewDivider;
import com.wellelio.gzw_android.view.StateView;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 兑换
 */

public class ConvertibilityFragment extends XFragment<ConvertibilityP> {


    @BindView(R.id.convertivility_xrecycler)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.convertivility_toolbar)
    Toolbar toolbar;
    /**
     * Created in initRecyclerView; the error handlers below attach a page-1 retry to it, so they
     * must not run before that.
     */
    StateView errorView;
    private String accessToken;
    private ConvertibilityAdapter adapter;
    @BindView(R.id.convertivility_score)
    TextView score_txt;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.coordinator_Layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.jifen)
    TextView jifen;

    /**
     * Page size for every request; a page that returns fewer items than this is treated as the
     * last.
     */
    private int per_page = 20;
    private String myscore;
    /**
     * Last page requested by load-more, reset to 1 when the list holds fewer than per_page items;
     * showData and showErrorData use it when reporting the page total.
     */
    private int MAX_page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token is read before the first request, which sends it; an empty string is used when
        // none is stored.
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");
        setToolBarReplaceActionBar();
        setTitleToCollapsingToolbarLayout();
        loadBlurAndSetStatusBar();
        // The adapter and error view must exist before the page-1 request, because showData and
        // the error handlers use them.
        initRecyclerView();
        xRecyclerContentLayout.showLoading();
        getP().getWelfares(accessToken, 1, per_page);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // 0 is the bar fully open; collapsing gives negative offsets.
                if (i >= 0) {
                    // Pull-to-refresh is allowed only at a non-negative offset, so a refresh
                    // cannot start while the header is partly or fully collapsed.
                    xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(true);
                } else {
                    xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(false);

                }
            }
        });
    }

    private void setToolBarReplaceActionBar() {
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

    }

    private void setTitleToCollapsingToolbarLayout() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // 必须把折叠后的布局背景，文字颜色都设置透明，否则还可以看到
                if (i <= -headLayout.getHeight() / 2 ) {
                    collapsingToolbarLayout.setTitle("兑换");
                    // 设置收缩后Toolbar上字体的颜色
                    collapsingToolbarLayout
                            .setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
                    collapsingToolbarLayout
                            .setCollapsedTitleTextColor(getResources().getColor(R.color.white));
                    jifen.setVisibility(View.GONE);
                } else {
                    jifen.setVisibility(View.VISIBLE);
                    // The title is emptied while expanded, so only the score label shows.
                    collapsingToolbarLayout.setTitle("");

                }
            }
        });
    }

    /**
     * Colors the status bar red, then loads the same background drawable twice with a blur
     * transformation. One result backs the header and the coordinator; the other becomes the
     * collapsing layout's content scrim.
     */
    private void loadBlurAndSetStatusBar() {
        StatusBarUtil.setColor(getActivity(), Color.RED);
        Glide.with(this).load(R.mipmap.convertivility_bg)
                .bitmapTransform(new BlurTransformation(getActivity(), 100)).into(new SimpleTarget<GlideDrawable>() {
            // setBackground needs API 16, which this annotation records for the callback.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                headLayout.setBackground(resource);
                coordinatorLayout.setBackground(resource);
            }
        });
        Glide.with(this).load(R.mipmap.convertivility_bg)
                .bitmapTransform(new BlurTransformation(getActivity(), 100)).into(new SimpleTarget<GlideDrawable>() {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                collapsingToolbarLayout.setContentScrim(resource);
            }
        });
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops any items already in the menu before inflating, so only this fragment's entries
        // appear.
        menu.clear();
        inflater.inflate(R.menu.menu_convertibi, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.record:
                Router.newIntent(getActivity())
                        .to(MyRecordActivity.class)
                        .launch();
                break;

        }
        // The return value always comes from the superclass, including for the record item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the token and refetches the score on every resume, so a token or score that
        // changed while away is picked up.
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");
        getP().getScore(accessToken);
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        xRecyclerContentLayout.getRecyclerView().setLayoutManager(manager);
        xRecyclerContentLayout.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL));
        adapter = new ConvertibilityAdapter(getActivity());
        xRecyclerContentLayout.getRecyclerView().setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<ConvertibityData.DataBean.WelfaresBean, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClick(int position, ConvertibityData.DataBean.WelfaresBean model, int tag, RecyclerView.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Passes the score last set by showData or score, along with the item's id and
                // title, to the detail screen.
                Router.newIntent(getActivity())
                        .putString("myscore", myscore)
                        .putString("id",model.getId())
                        .putString("title",model.getTitle())
                        .to(ConvertibilityDetalActivity.class)
                        .launch();
            }
        });
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // After a 1200 ms delay, page 1 is requested again and pull-to-refresh is switched
                // off. The offset listener in initData turns refresh back on the next time it
                // reports a non-negative offset.
                new Handler().postDelayed(new Runnable() { //模拟的延时操作
                    public void run() {
                        getP().getWelfares(accessToken, 1, per_page);
                        adapter.notifyDataSetChanged();
                        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(false);
                    }
                }, 1200);
            }

            @Override
            public void onLoadMore(int page) {

                // Fewer items than one page means the list cannot grow, so page 1 is reloaded
                // instead; otherwise the requested page is fetched and remembered. Example: with
                // 20 items listed and page 2 asked for, MAX_page becomes 2; if page 2 comes back
                // full, showData reports 3 as the total.
                if (adapter.getItemCount() < per_page) {
                    //数据已经加载完毕
                    getP().getWelfares(accessToken, 1, per_page);
                    MAX_page = 1;
                } else {
                    getP().getWelfares(accessToken, page, per_page);
                    MAX_page = page;
                }
            }
        });
        // Reuses an existing error view, so the retry listeners set later target the view handed
        // to the layout.
        if (null == errorView) {
            errorView = new StateView(getActivity());
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));
        xRecyclerContentLayout.emptyView(View.inflate(getActivity(), R.layout.view_empty, null));

//添加默认的LoadingMoreView
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_convertibity;
    }

    @Override
    public ConvertibilityP newP() {
        return new ConvertibilityP();
    }

    public void showError(int page, NetError error) {
        // Errors for later pages change nothing here, so the items already listed stay visible. A
        // page-1 error shows the error view with a retry of page 1.
        if (page <= 1) {

            xRecyclerContentLayout.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getWelfares(accessToken, 1, per_page);

                }
            });


        }
    }

    public void showData(int page, ConvertibityData data) {
        try {
            // The score in the list response updates myscore and the header label before the items
            // are applied.
            myscore = data.getData().getmMyscore();
            score_txt.setText(myscore);
            // Page 1 replaces the adapter contents; later pages append to them.
            if (page > 1) {
                adapter.addData(data.getData().getWelfares());
            } else {
                adapter.setData(data.getData().getWelfares());
            }
            // Reporting MAX_page + 1 as the total keeps load-more on for one more page; a page
            // shorter than per_page is the last.
            xRecyclerContentLayout.getRecyclerView().setPage(page, data.getData().getWelfares().size() < per_page ? page : MAX_page + 1);
            // If the adapter holds no items after the page is applied, the layout switches to the
            // empty view.
            if (adapter.getItemCount() < 1) {
                xRecyclerContentLayout.showEmpty();
            }
        } catch (Exception e) {
            // Any exception while reading the response, such as a missing data object, lands here
            // and shows the error view with a page-1 retry.
            xRecyclerContentLayout.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getWelfares(accessToken, 1, per_page);

                }
            });
        }
    }

    /**
     * Updates both the shared myscore, which is passed on when an item is opened, and the header
     * label.
     */
    public void score(ScoreData data) {
        String score = data.getData().getScore();
        myscore = score;
        score_txt.setText(score);

    }

    public void showErrorData(int page, int returnValue, String error) {
        // Return value 5 on page 1 shows the empty view. On a later page it reports MAX_page as
        // the total, which equals the page that load-more just requested, matching what showData
        // reports for a short page. Example: page 3 gives setPage(3, 3).
        if (returnValue == 5) {
            if (page == 1) {
                xRecyclerContentLayout.showEmpty();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().getWelfares(accessToken, 1, per_page);

                    }
                });
            } else {
                xRecyclerContentLayout.getRecyclerView().setPage(page, MAX_page);
            }
        } else if (returnValue == 3) {
            // Return value 3 shows a dialog that cannot be cancelled. Confirming it opens the
            // login screen in a new, cleared task and then clears stored data through
            // Utils.clearData.
            final LoginDialog loginDialog = new LoginDialog(getActivity());
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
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
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            // Any other return value shows the error view with a page-1 retry.
            xRecyclerContentLayout.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getWelfares(accessToken, 1, per_page);

                }
            });
        }
    }

}
