/*
 * Shows a two-column, paged list of style-show items for one tab, loading pages through the
 * presenter by token, tab type, category, page number and page size. The tab index comes in
 * through newInstance arguments and becomes type. onAttach gives the host activity a Handler so it
 * can change the category later, and it reloads page 1 only when the message's pos matches this
 * tab. The presenter answers through showSuccess or one of the showError overloads, which append
 * or replace data or show the empty view, the error view or a re-login dialog. Max_page records
 * the latest page requested by load-more and is used as the paging bound.
 */
package com.wellelio.gzw_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XSLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.StyleshowActivity;
import com.wellelio.gzw_android.activity.home.StyleshowDetailActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.StyleshowAdapter;
import com.wellelio.gzw_android.model.StyleshowData;
import com.wellelio.gzw_android.present.home.Styleshow3P;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

public class Styleshow3Fragment extends XSLazyFragment<Styleshow3P>{

    @BindView(R.id.comment_xrecycler_white)
    XRecyclerContentLayout courseListRecycler;
    /**
     * Created lazily by getAdapter and reused for the fragment's lifetime, so refreshes replace
     * its data rather than the adapter.
     */
    private StyleshowAdapter adapter;
    /**
     * Number of items asked for in every request, whether it is the first page, a refresh, a
     * load-more or a retry.
     */
    private int per_page = 20;

    private String accessToken;
    /**
     * Highest page requested through load-more; starts at 1 so a first-page result reports one
     * more page than loaded.
     */
    private int Max_page = 1;
    private StateView errorView;

    /**
     * Stays 0 until the host activity's handler message supplies a category; every later request
     * in this fragment uses the stored value.
     */
    private int category=0;
    private int type=0;

    private StyleshowActivity styleshowActivity;
    @Override
    public void onAttach (Context context){
        super.onAttach(context);
        // The cast requires the host to be a StyleshowActivity, or it throws ClassCastException.
        // The handler field initializer has already run in the constructor, so a non-null Handler
        // is registered here.
        styleshowActivity = (StyleshowActivity) context;
        styleshowActivity.setHandler3(handler);

    }



    // Reloads the list when the hosting activity switches category for this tab
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bundle data = msg.getData();
                // The category is stored even when pos names another tab, so a later refresh or
                // retry here uses it. For example, pos=2 with type=0 updates category but sends no
                // request.
                int pos = data.getInt("pos");
                category = data.getInt("category");
                if (pos == type){
                    getP().getStyleshow(accessToken,type,category,1,per_page);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to an empty token when none is saved, and the request is still sent.
        accessToken = SharedPref.getInstance(getActivity()).getString("token","");
        Bundle bundle = this.getArguments();
        if (bundle != null){
            // Without arguments, type stays 0, which is the same as newInstance(0).
            type = bundle.getInt("state");
        }
        initRecycler();
        courseListRecycler.showLoading();
        getP().getStyleshow(accessToken,type,category,1,per_page);
    }

    private void initRecycler() {
        // Lays out items in a grid with two columns.
        courseListRecycler.getRecyclerView().gridLayoutManager(getActivity(),2);
        courseListRecycler.getRecyclerView().setAdapter(getAdapter());


        courseListRecycler.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getStyleshow(accessToken, type, category, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getStyleshow(accessToken,type,category,page, per_page);
                // The assignment runs after the request call returns. The success path then bounds
                // paging at Max_page+1, and the failure paths bound it at Max_page.
                Max_page = page;
            }
        });

        // The error view is built only once, so each retry listener set later replaces the one
        // before it on the same view.
        if (errorView == null)
            errorView = new StateView(getActivity());

        courseListRecycler.showLoading();
        courseListRecycler.errorView(errorView);
        courseListRecycler.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));
        courseListRecycler.emptyView(View.inflate(getActivity(), R.layout.view_empty, null));


        courseListRecycler.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * Builds the adapter on first use and registers a click callback. Only tag 0 opens the detail
     * screen, passing the item's id, follow flag and title; other tags do nothing.
     */
    private SimpleRecAdapter getAdapter(){
        if(adapter == null){
            adapter =new StyleshowAdapter(getActivity());
            adapter.setRecItemClick(new RecyclerItemCallback<StyleshowData.DataBean.StyleshowsBean, StyleshowAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, StyleshowData.DataBean.StyleshowsBean model, int tag, StyleshowAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    switch (tag){
                        case 0:
                            Router.newIntent(getActivity()).putString("styleshowsId",model.getStyleshowsId()).putString("isAvaiableFollow",model.getIsAvaiableFollow()).putString("title",model.getTitle()).to(StyleshowDetailActivity.class).launch();
                            break;
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_whiterecycler;
    }

    @Override
    public Styleshow3P newP() {
        return new Styleshow3P();
    }

    public void showError(final int page, int errorCode, String msg){
        // With code 5, a first page shows the empty view, while a later page only updates the
        // pager so the loaded items stay.
        if (errorCode == 5){
            if (page == 1){
                courseListRecycler.showEmpty();
            }else {
                courseListRecycler.getRecyclerView().setPage(page,Max_page);
            }
        }else if (errorCode == 3){
            final LoginDialog loginDialog = new LoginDialog(getActivity());
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    // Clearing the task leaves the login screen as the only activity; stored data
                    // is cleared just after the launch.
                    Router.newIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class)
                            .launch();
                    Utils.clearData(getActivity());
                }
            });
            // The dialog cannot be dismissed by back or an outside tap, so the positive button is
            // the only way out.
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else {
            // For any other code, a failed later page keeps the current list, and a failed first
            // page shows the error view, where a tap retries page 1.
            if (page > 1){
                courseListRecycler.getRecyclerView().setPage(page,Max_page);
            }else {
                courseListRecycler.showError();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().getStyleshow(accessToken, type, category, 1, per_page);
                    }
                });
            }
        }

    }

    public void showSuccess(int page, StyleshowData data) {
        try {
            if (data != null) {
                // Pages after the first are appended and page 1 replaces the list, so a
                // pull-to-refresh discards earlier pages.
                if (page>1){
                    getAdapter().addData(data.getData().getStyleshows());
                }
                else {
                    getAdapter().setData(data.getData().getStyleshows());
                }
                // Example: after page 3 loads with Max_page 3, setPage(3, 4) reports another page,
                // so load-more stays possible until a request fails.
                courseListRecycler.getRecyclerView().setPage(page,Max_page+1);
                // Checked after the data is set, so an empty first page switches to the empty
                // view.
                if (getAdapter().getItemCount() < 1)
                    courseListRecycler.showEmpty();
            }
        } catch (Exception e) {
            if (page>1){
                courseListRecycler.getRecyclerView().setPage(page,Max_page);
            }
            else {
                courseListRecycler.showError();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().getStyleshow(accessToken,type,category,1, per_page);
                    }
                });
            }
        }
    }
    /**
     * A network error follows the same rule as the generic error branch: later pages keep the
     * list, and the first page shows the error view with retry.
     */
    public void showError(final int page, NetError e) {
        if (page>1){
            courseListRecycler.getRecyclerView().setPage(page,Max_page);
        }
        else {
            courseListRecycler.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getStyleshow(accessToken,type,category,1, per_page);
                }
            });
        }
    }
    public static Styleshow3Fragment newInstance(int index){
        Styleshow3Fragment f = new Styleshow3Fragment();
        Bundle bundle = new Bundle();
        // Stored under "state", which initData reads back as the tab type.
        bundle.putInt("state",index);
        f.setArguments(bundle);
        return f;
    }
}
