/*
 * On setup it wires the toolbar button, the "more" link, the broadcast strip and the menu tiles to
 * their screens, gives each of the two vertical lists its adapter, and requests the home data.
 * Pull-to-refresh repeats the request. showSuccess fills the banner, the marquee and both lists
 * from one reply, and the two showError methods report failures; all three stop the refresh
 * spinner first. An error with code 3 opens a dialog that replaces the task with the login screen.
 */
package com.wellelio.gzw_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.jude.rollviewpager.RollPagerView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.BroadcastListActivity;
import com.wellelio.gzw_android.activity.home.ExamActivity;
import com.wellelio.gzw_android.activity.home.NewsActivity;
import com.wellelio.gzw_android.activity.home.OrgnizeActivity;
import com.wellelio.gzw_android.activity.home.RankActivity;
import com.wellelio.gzw_android.activity.home.SixActivity;
import com.wellelio.gzw_android.activity.home.StudyActivity;
import com.wellelio.gzw_android.activity.home.StyleshowActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.HomeOrganizeAdapter;
import com.wellelio.gzw_android.adapter.HomeStyleshowAdapter;
import com.wellelio.gzw_android.adapter.HomeViewpagerAdapter;
import com.wellelio.gzw_android.model.HomeData;
import com.wellelio.gzw_android.present.home.IndexP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: banner, broadcast marquee, menu tiles, activity and style-show cards, all from one getHome
 * reply. The toolbar button hands the QR sign-in to the host activity, which must be a Listener.
 */
public class IndexFragment extends XFragment<IndexP> {
    @BindView(R.id.index_title_bar)
    RelativeLayout homeTitleBar;
    @BindView(R.id.index_toolbar_btn)
    Button toolbar_btn;
    @BindView(R.id.homeviewpager)
    RollPagerView homeRoolView;
    @BindView(R.id.homeimage)
    ImageView img;
    @BindView(R.id.homeviewpager_more)
    TextView homeMore;
    @BindView(R.id.upview1)
    UPMarqueeView upview1;
    @BindView(R.id.home_broadcastlayout)
    LinearLayout broadcastlayout;
    @BindView(R.id.index_six)
    RelativeLayout img_six;
    @BindView(R.id.index_xrecyclero)
    XRecyclerView xRecyclerView_o;
    @BindView(R.id.index_xrecyclers)
    XRecyclerView xRecyclerView_s;
    @BindView(R.id.home_menu_layout1)
    LinearLayout itemHomeImage1;
    @BindView(R.id.home_menu_layout2)
    LinearLayout itemHomeImage2;
    @BindView(R.id.home_menu_layout3)
    LinearLayout itemHomeImage3;
    @BindView(R.id.home_menu_layout4)
    LinearLayout itemHomeImage4;
    @BindView(R.id.home_menu_layout5)
    LinearLayout itemHomeImage5;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    @BindView(R.id.index_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The host activity, cast in onAttach; the toolbar button calls it.
     */
    private Listener listener;
    private HomeOrganizeAdapter organizeAdapter;
    private HomeStyleshowAdapter styleshowAdapter;

    /**
     * Implemented by the host activity: the toolbar button calls Sign().
     */
    public interface Listener {
        /**
         * Called once for each tap on the toolbar button.
         */
        void Sign();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Listener, or this cast throws ClassCastException when the
        // fragment attaches.
        listener = (Listener) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public IndexP newP() {
        return new IndexP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar_btn.setOnClickListener(v -> listener.Sign());
        homeMore.setOnClickListener(v -> open(NewsActivity.class));
        broadcastlayout.setOnClickListener(v -> open(BroadcastListActivity.class));
        img_six.setOnClickListener(v -> open(SixActivity.class));
        itemHomeImage1.setOnClickListener(v -> open(StudyActivity.class));
        itemHomeImage2.setOnClickListener(v -> open(ExamActivity.class));
        itemHomeImage3.setOnClickListener(v -> open(RankActivity.class));
        itemHomeImage4.setOnClickListener(v -> open(OrgnizeActivity.class));
        itemHomeImage5.setOnClickListener(v -> open(StyleshowActivity.class));
        organizeAdapter = new HomeOrganizeAdapter(getActivity());
        // Each list gets its adapter once, here; later replies only hand new items to the same
        // adapters.
        xRecyclerView_o.verticalLayoutManager(getActivity()).setAdapter(organizeAdapter);
        styleshowAdapter = new HomeStyleshowAdapter(getActivity());
        xRecyclerView_s.verticalLayoutManager(getActivity()).setAdapter(styleshowAdapter);
        // A pull calls loadData again; showSuccess or either showError stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> loadData());
        loadData();
    }

    /**
     * Starts the given activity with no extras.
     */
    private void open(Class<?> to) {
        Router.newIntent(getActivity()).to(to).launch();
    }

    /**
     * The token is read on every load, so a login made meanwhile is used.
     */
    private void loadData() {
        // With no stored token, the request carries the empty string.
        getP().getHome(SharedPref.getInstance(getActivity()).getString("token", ""));
    }

    /**
     * Reads pictures, broadcasting, publish and styleshows from data.getData(), which must be
     * non-null.
     */
    public void showSuccess(HomeData data) {
        swipeRefreshLayout.setRefreshing(false);
        // Each reply builds a new banner adapter from its pictures, replacing the previous one.
        homeRoolView.setAdapter(new HomeViewpagerAdapter(getActivity(), homeRoolView, data.getData().getPictures()));
        // Two broadcast titles per marquee page, as in HomeAdapter.
        List<HomeData.DataBean.BroadcastingBean> broadcasts = data.getData().getBroadcasting();
        List<View> views = new ArrayList<>();
        // i steps by 2, so 5 titles give the pages (0,1), (2,3) and (4), the last one with its
        // second row hidden: 3 pages in all.
        for (int i = 0; i < broadcasts.size(); i += 2) {
            // Inflated with no parent; each finished page is collected in views for the marquee.
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.show_iten, null);
            ((TextView) moreView.findViewById(R.id.tv1)).setText(broadcasts.get(i).getTitle());
            if (broadcasts.size() > i + 1) {
                ((TextView) moreView.findViewById(R.id.tv2)).setText(broadcasts.get(i + 1).getTitle());
            } else {
                moreView.findViewById(R.id.rl2).setVisibility(View.GONE);
            }
            views.add(moreView);
        }
        // An empty broadcast list gives the marquee no views.
        upview1.setViews(views);
        organizeAdapter.setData(data.getData().getPublish());
        styleshowAdapter.setData(data.getData().getStyleshows());
    }

    public void showError(int returnValue, String error) {
        // Stopped before the code check, so the spinner ends whatever the error.
        swipeRefreshLayout.setRefreshing(false);
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(getActivity());
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(v -> {
                loginDialog.dismiss();
                // NEW_TASK with CLEAR_TASK removes the whole back stack, including the host
                // activity, when the login screen opens; Utils.clearData then wipes stored data.
                Router.newIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                Utils.clearData(getActivity());
            });
            // Back cannot dismiss it; only the positive button closes it.
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            // Any other code shows the server's message as it is.
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    public void showError(NetError error) {
        swipeRefreshLayout.setRefreshing(false);
        // NoConnectError gets the check-network text, and any other type gets the generic failure
        // text.
        Snackbar.make(container, error.getType() == NetError.NoConnectError ? "请检查网络！" : "连接失败，请稍后再试！", Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE).show();
    }
}
