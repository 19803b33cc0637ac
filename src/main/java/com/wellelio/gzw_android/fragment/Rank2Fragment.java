/*
 * Shows one tab of a paged ranking list for a chosen month and year, with the user's own score and
 * rank under it. initData reads the stored token and the tab index and asks the Rank2P presenter
 * for page 1. The recycler view's refresh and load-more listeners request more pages with the same
 * token, type, month and year. The public toSuccess and showError methods take the outcome of a
 * ranking request, and a non-empty page leads to a request for the user's own rank, which
 * toMySuccess displays. In onAttach the fragment hands its Handler to RankActivity, so the
 * activity can switch the month and year and reload the tab.
 */
package com.wellelio.gzw_android.fragment;

import android.annotation.SuppressLint;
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
import com.wellelio.gzw_android.present.home.Rank2P;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.AnimLoadingDialog;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Rank2Fragment extends XFragment<Rank2P> {

    @BindView(R.id.rank_rectckercontent)
    XRecyclerContentLayout recyclerContentLayout;
    private RankAdapter rankAdapter;
    private String accessToken;
    private StateView errorView;
    /**
     * Highest page number requested through load-more. toSuccess reports one more than this as the
     * page total after a full page, and reports it unchanged after an empty one.
     */
    private int Max_page = 1;
    /**
     * Rows asked for in each ranking request.
     */
    private int per_page = 20;
    @BindView(R.id.rank_order)
    TextView rankOrder;
    @BindView(R.id.rank_myscore)
    TextView rankscore;
    AnimLoadingDialog dialog;
    /**
     * Month (1 to 12) and year of the ranking shown. initData sets them from the calendar, and
     * each message the handler receives replaces them.
     */
    private int mon = 0;
    private int year = 0;
    /**
     * Tab index from the "page" argument. Requests send page_type + 1 as the ranking type, so tab
     * 0 asks for type 1.
     */
    private int page_type = 0;

    /**
     * 变量：我的排名布局
     */

    @BindView(R.id.rank_mylayout)
    RelativeLayout rankMylayout;
    /**
     * toSuccess replaces this with the list from each response.
     */
    List<RankData.DataBean.RanksBean> rank = new ArrayList<>();
    private RankActivity rankActivity;

    /**
     * The tab index is stored in the arguments under "page", so initData can read it back when the
     * fragment is recreated.
     */
    public static Rank2Fragment newInstance(int type) {
        Rank2Fragment rankFragment = new Rank2Fragment();
        Bundle b = new Bundle();
        b.putInt("page", type);
        rankFragment.setArguments(b);
        return rankFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public Rank2P newP() {
        return new Rank2P();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other activity hosts the fragment. handler is
        // already set at this point because field initializers run in the constructor, before
        // onAttach.
        rankActivity = (RankActivity) context;
        rankActivity.setHandler2(handler);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");
        Bundle args = getArguments();
        if (args != null) {
            page_type = args.getInt("page");
        }
        // Calendar.MONTH counts from 0, so January gives mon = 1.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        mon = c.get(Calendar.MONTH) + 1;
        initAdapter();
        // toSuccess or either showError dismisses this dialog once the first response arrives.
        dialog = new AnimLoadingDialog(getActivity());
        dialog.show();
        getP().getRankResult(accessToken, page_type + 1, mon, year, 1, per_page);
    }


    private void initAdapter() {
        // The adapter and rank start on the same empty list. Later responses reach the adapter
        // through setList and addList.
        recyclerContentLayout.getRecyclerView().verticalLayoutManager(getActivity()).setAdapter(rankAdapter = new RankAdapter(getActivity(), rank = new ArrayList<>()));
        recyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getRankResult(accessToken, page_type + 1, mon, year, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
                // The library supplies the next page number. Storing it in Max_page lets toSuccess
                // work out the page total.
                getP().getRankResult(accessToken, page_type + 1, mon, year, page, per_page);
                Max_page = page;
            }
        });
        if (errorView == null) {
            errorView = new StateView(getActivity());
        }
        recyclerContentLayout.errorView(errorView);
        recyclerContentLayout.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));
        recyclerContentLayout.emptyView(View.inflate(getActivity(), R.layout.view_empty, null));
        // The user's own rank stays hidden until toMySuccess shows it.
        rankMylayout.setVisibility(View.GONE);
        recyclerContentLayout.getRecyclerView().useDefLoadMoreView();
    }


    /**
     * Page 1 replaces the list and later pages append to it. Example: after load-more for page 3,
     * Max_page is 3, so a full page 3 reports page 3 of 4 and an empty page 3 reports 3 of 3.
     */
    @SuppressLint("SetTextI18n")
    public void toSuccess(int page, RankData data) {
        if (dialog != null)
            dialog.dismiss();
        try {
            // If data or its getData() is null, the NullPointerException is caught below and the
            // error view is shown.
            rank = data.getData().getRanks();
            if (rank.size() > 0) {
                if (page > 1) {
                    rankAdapter.addList(rank);
                } else {
                    rankAdapter.setList(rank);
                }
                recyclerContentLayout.getRecyclerView().setPage(page, Max_page + 1);
                // The user's own rank is only requested after a non-empty page.
                getP().getMyRank(accessToken, page_type + 1, mon, year);
            } else {
                if (page > 1) {
                    recyclerContentLayout.getRecyclerView().setPage(page, Max_page);
                } else {
                    // An empty first page hides the user's rank both now and in a posted run,
                    // clears the list and shows the empty view.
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
     * Code 5 is handled like an empty result, code 3 forces a new login, and any other code shows
     * the error view.
     */
    public void showError(int page, int returnValue, String error) {
        if (dialog != null)
            dialog.dismiss();
        if (returnValue == 5) {
            if (page > 1) {
                recyclerContentLayout.getRecyclerView().setPage(page, Max_page);
            } else {
                recyclerContentLayout.showEmpty();
            }
        } else if (returnValue == 3) {
            // The dialog is not cancelable. Its button opens Login2Activity in a new task that
            // clears the old one, then calls Utils.clearData.
            LoginDialog loginDialog = new LoginDialog(getActivity());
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
            recyclerContentLayout.showError();
        }

    }

    /**
     * A network failure dismisses the loading dialog and shows the error view, whatever page was
     * asked for.
     */
    public void showError(NetError error) {
        if (dialog != null)
            dialog.dismiss();
        recyclerContentLayout.showError();
    }

    /**
     * Shows the user's score and the rank labelled for this year. A malformed response shows the
     * error view instead.
     */
    public void toMySuccess(MyRankData data) {
        try {
            rankMylayout.setVisibility(View.VISIBLE);
            rankMylayout.setVisibility(View.VISIBLE);
            rankscore.setText("我的积分：" + data.getData().getMRedCoin());
            rankOrder.setText("今年排名：" + data.getData().getMIndex());
        } catch (Exception e) {
            recyclerContentLayout.showError();
        }
    }

    // Receives the month and year picked in RankActivity and reloads the ranking of this tab.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bundle b = msg.getData();
                int pos = b.getInt("pos");
                // mon and year are stored even when pos names another tab, so a later refresh or
                // load-more of this tab also uses the new month.
                mon = b.getInt("mon");
                year = b.getInt("year");
                // Only the tab whose page_type equals pos reloads, under a loading dialog that
                // replaces a pending one. The request type is pos + 1, matching page_type + 1.
                if (pos == page_type) {
                    if (dialog != null)
                        dialog.dismiss();
                    dialog = new AnimLoadingDialog(getActivity());
                    dialog.show();
                    getP().getRankResult(accessToken, pos + 1, mon, year, 1, per_page);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
