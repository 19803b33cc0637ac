/*
 * Shows one state's style-show items in a paged, two-column grid, loaded through Styleshow2P. The
 * presenter's getStyleshow results come back through showSuccess or the showError overloads. Those
 * callbacks fill the shared adapter and switch XRecyclerContentLayout between content, loading,
 * empty and error views. accessToken, type and category are kept in fields and sent with every
 * request: first load, refresh, load-more, error retry and handler reload. onAttach needs a
 * StyleshowActivity host and registers this fragment's Handler with setHandler2, so the activity
 * can address it separately from the one given to setHandler1.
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
import com.wellelio.gzw_android.present.home.Styleshow2P;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

public class Styleshow2Fragment extends XSLazyFragment<Styleshow2P> {

    @BindView(R.id.comment_xrecycler_white)
    XRecyclerContentLayout courseListRecycler;

    private StyleshowActivity styleshowActivity;
    /**
     * Kept across calls so the retry listener set on failure belongs to the view passed to
     * errorView().
     */
    private StateView errorView;
    private String accessToken;
    private StyleshowAdapter adapter;
    private int per_page=20;
    /**
     * Page number of the latest load-more request, starting at 1. Success reports Max_page + 1 as
     * the total and failure reports Max_page. Example: load-more of page 2 sets it to 2, so
     * success gives setPage(2, 3) and failure gives setPage(2, 2).
     */
    private int Max_page=1;
    private int category=0;  //分类
    /**
     * Taken from the "state" argument. It is the value the handler's "pos" must equal to trigger a
     * reload.
     */
    private int type=0; //状态

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The cast fails with ClassCastException for any other host. handler was built as a field
        // initializer before this runs.
        styleshowActivity = (StyleshowActivity) context;
        styleshowActivity.setHandler2(handler);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");

        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("state");
        }
        // Setup comes before the first request so the loading view and adapter exist when the
        // result arrives.
        initRecycler();
        courseListRecycler.showLoading();//默认开启就是显示loading
        getP().getStyleshow(accessToken,type,category,1,per_page);
    }

    private void initRecycler() {
        courseListRecycler.getRecyclerView().gridLayoutManager(getActivity(),2);
        courseListRecycler.getRecyclerView().setAdapter(getAdapter());
        courseListRecycler.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getStyleshow(accessToken,type,category,1,per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getStyleshow(accessToken,type,category,page,per_page);
                Max_page=page;
            }
        });
        if (errorView == null) {
            errorView = new StateView(getActivity());
        }
        //改变默认的状态view,这里先touch touch一下recyclerview,再去设置
        courseListRecycler.showLoading();
        courseListRecycler.errorView(errorView);
        courseListRecycler.loadingView(View.inflate(getActivity(), R.layout.view_loading,null));
        courseListRecycler.emptyView(View.inflate(getActivity(),R.layout.view_empty,null));
        courseListRecycler.getRecyclerView().useDefLoadMoreView();
    }

    private SimpleRecAdapter getAdapter() {
        // Created once, so the recycler and the result callbacks always work on the same adapter.
        if (adapter == null) {
            adapter = new StyleshowAdapter(getActivity());
            adapter.setRecItemClick(new RecyclerItemCallback<StyleshowData.DataBean.StyleshowsBean, StyleshowAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, StyleshowData.DataBean.StyleshowsBean model, int tag,
                                        StyleshowAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Tag 0 launches the detail activity with id, follow flag and title. Any other
                    // tag is ignored.
                    switch (tag) {
                        case 0:  //穿搭
                            Router.newIntent(getActivity())
                                    .putString("styleshowsId", model.getStyleshowsId())
                                    .putString("isAvaiableFollow",model.getIsAvaiableFollow())
                                    .putString("title",model.getTitle())
                                    .to(StyleshowDetailActivity.class)
                                    .launch();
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
    public Styleshow2P newP() {
        return new Styleshow2P();
    }

    public void showError(int page,int error,String msg) {

        // Code 5 on page 1 shows the empty view. On later pages the total becomes Max_page,
        // stopping further paging.
        if(error==5) {
            if (page == 1) {
                courseListRecycler.showEmpty();
            } else {
                courseListRecycler.getRecyclerView().setPage(page, Max_page);
            }
        }else if(error==3){
            // Code 3 opens a non-cancelable dialog whose positive button leads to login.
            final LoginDialog loginDialog = new LoginDialog(getActivity());
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    // NEW_TASK with CLEAR_TASK discards the current back stack before
                    // Login2Activity starts. Local data is cleared afterwards.
                    Router.newIntent(getActivity())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class)
                            .launch();
                    Utils.clearData(getActivity());
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else{
            // Other codes behave like showError(int, NetError).
            if(page>1){
                courseListRecycler.getRecyclerView().setPage(page,Max_page);
            }else {
                courseListRecycler.showError();
                // Replaces any earlier listener. The tap reloads page 1.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().getStyleshow(accessToken,type,category, 1, per_page);
                    }
                });
            }

        }

    }

    public void showSuccess(int page,StyleshowData styleshowData) {

        try {

            if (styleshowData != null) {

                    // A first page replaces the list, and any later page appends to it.
                    if (page > 1) {
                        getAdapter().addData(styleshowData.getData().getStyleshows());
                    } else {
                        getAdapter().setData(styleshowData.getData().getStyleshows());
                    }
                // Example: a first page with Max_page 1 gives setPage(1, 2), leaving page 2
                // available.
                courseListRecycler.getRecyclerView().setPage(page, Max_page + 1);//告诉RecyclerView最大页数，他会自己处理请求下一页还是显示没有更多
                // Uses the full item count, so the empty view appears only when nothing at all is
                // held.
                if (getAdapter().getItemCount() < 1) {
                    courseListRecycler.showEmpty();
                }

            }
        } catch (Exception e) {

        // Any exception while applying the result, such as from a null getData(), takes the same
        // path as a failed load.
        if (page > 1) {
            courseListRecycler.getRecyclerView().setPage(page, Max_page);
        } else {
            courseListRecycler.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getStyleshow(accessToken,type,category, 1, per_page);
                }
            });
        }
    }
    }

    /**
     * A failed later page keeps its items and limits the total to Max_page. A failed first page
     * shows the error view with a retry tap.
     */
    public void showError(int page,NetError error) {

        if (page > 1) {
            courseListRecycler.getRecyclerView().setPage(page, Max_page);
        } else {
            courseListRecycler.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().getStyleshow(accessToken,type,category, 1, per_page);
                }
            });
        }
    }
    public static Styleshow2Fragment newInstance(int type) {
        Styleshow2Fragment f = new Styleshow2Fragment();
        Bundle b = new Bundle();
        b.putInt("state", type);
        f.setArguments(b);

        return f;
    }
    /**
     * Registered with the activity in onAttach. Each message's data Bundle carries "pos" and
     * "category".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bundle bundle = msg.getData();
                int pos = bundle.getInt("pos");
                // Stored before the pos check, so even a non-matching message changes the category
                // used by later requests.
                category=bundle.getInt("category");
                if(pos==type){
                    getP().getStyleshow(accessToken,type,category, 1, per_page);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
