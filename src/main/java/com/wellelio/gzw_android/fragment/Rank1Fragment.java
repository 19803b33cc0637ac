/*
 * Shows a monthly ranking list for one rank type, chosen by the "page" argument, together with the
 * user's own score and position. The hosting RankActivity receives this fragment's handler in
 * onAttach and posts position, month and year messages to it. A message whose position matches
 * this fragment triggers a new request for page 1 of that month. Requests go through the
 * presenter, which calls toSuccess or showError. A non-empty toSuccess then asks for the user's
 * own rank, which arrives in toMySuccess. mon and year start at the current month and are replaced
 * by every handler message.
 */
package com.wellelio.gzw_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.RankActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.RankAdapter;
import com.wellelio.gzw_android.model.MyRankData;
import com.wellelio.gzw_android.model.RankData;
import com.wellelio.gzw_android.present.home.Rank1P;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.AnimLoadingDialog;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/***
 *排名fragment
 *
 */
public class Rank1Fragment extends XFragment<Rank1P> {
    @BindView(R.id.rank_rectckercontent)
    XRecyclerContentLayout recyclerContentLayout;
    @BindView(R.id.rank_order)
    TextView rankOrder;
    @BindView(R.id.rank_myscore)
    TextView rankscore;
    @BindView(R.id.rank_mylayout)
    RelativeLayout rankMylayout;
    private RankAdapter rankAdapter;
    private String accessToken;
    private RankActivity rankActivity;
    /**
     * Highest page number asked for by load-more. Successes report Max_page + 1 as the total and
     * failures report Max_page. For example, after loading page 2 a success reports 2 of 3.
     */
    private int Max_page = 1;
    private int per_page = 20;
    private int mon = 0;
    private int year = 0;
    /**
     * Zero-based position taken from the arguments. Requests send page_type + 1, so position 0
     * asks for type 1.
     */
    private int page_type = 0;
    /**
     * Replaced by the server's list in each toSuccess. initAdapter gives the adapter a fresh empty
     * list to start from.
     */
    List<RankData.DataBean.RanksBean> rank = new ArrayList<>();
    /**
     * Shown for the first request and for handler-triggered requests. toSuccess and both showError
     * overloads dismiss it, but refresh and load-more never show it.
     */
    AnimLoadingDialog dialog;
    private StateView errorView;


    /**
     * Stores type_page under "page", which initData reads back as page_type.
     */
    public static Rank1Fragment newInstance(int type_page) {
        Rank1Fragment rankFragment = new Rank1Fragment();
        Bundle b = new Bundle();
        b.putInt("page", type_page);
        rankFragment.setArguments(b);
        return rankFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a RankActivity, otherwise this cast throws.
        rankActivity = (RankActivity) context;
        rankActivity.setHandler1(handler);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            page_type = bundle.getInt("page");

        }

        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. For example, March gives 3.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);//年份
        mon = c.get(Calendar.MONTH) + 1;

        initAdapter();
        dialog = new AnimLoadingDialog(getActivity());
        dialog.show();
       getP().getRankResult(accessToken, page_type + 1, mon, year, 1, per_page);//请求排序信息
    }



    private void initAdapter() {
        rank = new ArrayList<>();
        rankAdapter = new RankAdapter(getActivity(), rank);
        recyclerContentLayout.getRecyclerView().verticalLayoutManager(getActivity()).setAdapter(rankAdapter);
        recyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getRankResult(accessToken, page_type + 1, mon, year, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getRankResult(accessToken, page_type + 1, mon, year, page, per_page);
                // Max_page is recorded after the request is sent. Loading page 3 sets it to 3, so
                // a success then reports 3 of 4 pages.
                Max_page = page;
            }
        });
        if (errorView == null) {
            errorView = new StateView(getActivity());
        }

        recyclerContentLayout.errorView(errorView);
        recyclerContentLayout.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));
        recyclerContentLayout.emptyView(View.inflate(getActivity(), R.layout.view_empty, null));
        // The own-rank row stays hidden until toMySuccess reveals it.
        rankMylayout.setVisibility(View.GONE);
        recyclerContentLayout.getRecyclerView().useDefLoadMoreView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public Rank1P newP() {
        return new Rank1P();
    }

    /**
     * Every message applies its month and year. Only a "pos" equal to page_type opens a loading
     * dialog, in place of a pending one, and sends a request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = null;
            try {
                bundle = msg.getData();
                int pos = bundle.getInt("pos");
                mon = bundle.getInt("mon");
                year = bundle.getInt("year");

                if (pos == page_type) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialog = new AnimLoadingDialog(getActivity());
                    dialog.show();

                    // pos equals page_type here, so the type sent matches the other requests.
                    getP().getRankResult(accessToken, pos + 1, mon, year, 1, per_page);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Dismisses the dialog first. A non-empty result replaces the list on page 1 or appends on
     * later pages, reports Max_page + 1 pages, and then asks for the user's own rank. An empty
     * later page ends paging at Max_page. An empty first page hides the own-rank row, clears the
     * list and shows the empty view. Any exception, such as one from null rankData, shows the
     * error view.
     */
    public void toSuccess(int page, RankData rankData) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            rank = rankData.getData().getRanks();
            if (rank.size() > 0) {
                if (page > 1) {
                    rankAdapter.addList(rank);
                } else {
                    rankAdapter.setList(rank);
                }
                recyclerContentLayout.getRecyclerView().setPage(page, Max_page + 1);
                getP().getMyRank(accessToken, page_type + 1, mon, year);//请求我的信息

            } else {
                if (page > 1) {
                    recyclerContentLayout.getRecyclerView().setPage(page, Max_page);
                } else {
                    // The row is hidden now and again from a posted runnable, so it is also hidden
                    // after work already queued on the UI thread has run.
                    rankMylayout.post(new Runnable() {
                        @Override
                        public void run() {
                            rankMylayout.setVisibility(View.GONE);
                        }
                    });

                    rankAdapter.notifyDataSetChanged();
                    rankMylayout.setVisibility(View.GONE);
                    rankAdapter.setList(new ArrayList<RankData.DataBean.RanksBean>());
                    recyclerContentLayout.showEmpty();
                }
            }

        } catch (Exception e) {
            recyclerContentLayout.showError();
        }
    }

    /**
     * Dismisses the dialog before handling the code. errorValue 5 updates paging on later pages
     * and shows the empty view on page 1. Code 3 forces a new login. Other codes show the error
     * view on any page, and no retry listener is attached.
     */
    public void showError(int page, int errorValue, String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (errorValue == 5) {
            if (page > 1) {
                recyclerContentLayout.getRecyclerView().setPage(page, Max_page);
            } else {
                recyclerContentLayout.showEmpty();
            }
        } else if (errorValue == 3) {//账号在别的地方登录了，账号登出处理
            LoginDialog loginDialog = new LoginDialog(getActivity());
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    Router.newIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(getActivity());
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            recyclerContentLayout.showError();
        }
    }

    /**
     * Shows the error view for any page. Unlike OrgnizeFragment, it attaches no retry listener.
     */
    public void showError(NetError error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        recyclerContentLayout.showError();


    }

    /**
     * Reveals the own-rank row and fills in the score and the monthly position from the data. If
     * reading the data throws, the error view is shown instead.
     */
    public void toMySuccess(MyRankData myRankData) {
        try {
            rankMylayout.setVisibility(View.VISIBLE);
            rankscore.setText("我的积分：" + myRankData.getData().getMRedCoin());
            rankOrder.setText("本月排名：" + myRankData.getData().getMIndex());

        } catch (Exception e) {
            recyclerContentLayout.showError();
        }


    }

}
