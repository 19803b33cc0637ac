/*
 * Lists videos grouped by category in a pull-to-refresh list, fetched through the AlivideoAssortP
 * presenter. initData sets up the list, and each lazy resume re-reads the stored token and then
 * requests page 1 of per_page items for the category. Results come back through showData,
 * showErrorData or showError, which fill the shared adapter or switch the content layout to its
 * empty or error view. The error view retries the same request. Tapping a category opens its full
 * list. Tapping a video first asks for the phone-state permission, then opens one of two player
 * screens depending on the video's type.
 */
package com.wellelio.gzw_android.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XSLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.AliVideoActivity;
import com.wellelio.gzw_android.activity.home.AliVideoListActivity;
import com.wellelio.gzw_android.activity.home.VideoActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.AliVideoAssortDatabaseAdapter;
import com.wellelio.gzw_android.adapter.AliVideoAssortDetailAdapter;
import com.wellelio.gzw_android.model.AliVideoData;
import com.wellelio.gzw_android.present.home.AlivideoAssortP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

public class StudyVideoFragment extends XSLazyFragment<AlivideoAssortP> {


    /**
     * Assigned by StudyVideoFragment_ViewBinding from the view with id comment_xrecycler, and
     * nulled on unbind.
     */
    @BindView(R.id.comment_xrecycler)
    XRecyclerContentLayout courseListRecycler;
    /**
     * Created on the first getAdapter call and reused, so refreshes replace the data in the same
     * adapter.
     */
    private AliVideoAssortDatabaseAdapter adapter;
    /**
     * Created in initRecycler; every error handler sets its retry listener on it, so initRecycler
     * must run before any result arrives.
     */
    private StateView errorView;


    /**
     * Set in initData and again on each lazy resume; refresh and retry use whatever value was read
     * last.
     */
    private String accessToken;

    /**
     * Page size sent with every request; each request here asks for page 1.
     */
    private int per_page = 20;

    /**
     * Category sent with every request; it stays 0 here.
     */
    private int category = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");

        initRecycler();

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // Re-reads the token before loading, so a login made since the fragment was created is
        // used for this request.
        accessToken = SharedPref.getInstance(getActivity()).getString("token", "");
        getP().loadalivideoData(accessToken, category, 1, per_page);
    }

    /**
     * 使用XRecyclerView
     */
    private void initRecycler() {
        courseListRecycler.getRecyclerView().verticalLayoutManager(getActivity());
        courseListRecycler.getRecyclerView().setAdapter(getAdapter());
        // A pull to refresh repeats the page-1 request with the current token, category and size.
        courseListRecycler.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadalivideoData(accessToken, category, 1, per_page);
            }

            @Override
            public void onLoadMore(int page) {
            }
        });
        // The null check keeps a single StateView instance, so later retry listeners go to the
        // view the layout holds.
        if (errorView == null) {
            errorView = new StateView(getActivity());
        }
        courseListRecycler.errorView(errorView);
        //替换loadingView
        courseListRecycler.loadingView(View.inflate(getActivity(), R.layout.view_loading, null));
        //替换emptyView
        courseListRecycler.emptyView(View.inflate(getActivity(), R.layout.view_empty, null));
        //使用默认的loadMoreView
        courseListRecycler.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * Builds the adapter lazily and routes its category and video clicks.
     */
    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AliVideoAssortDatabaseAdapter(getActivity());
            adapter.setOnRepositoryItemClickListener(new AliVideoAssortDatabaseAdapter.onRepositoryItemClickListener() {
                @Override
                public void toMoreList(int position,String cataName,String categoryId) {
                    // Passes the category id, name and list position to the category video list
                    // screen.
                    Router.newIntent(getActivity())
                            .putString("categoryId", categoryId)
                            .putString("categoryName", cataName)
                            .putInt("pos", position)
                            .to(AliVideoListActivity.class)
                            .launch();
                }

                @Override
                public void toDetail(int position, AliVideoData.DataBean.VediosBean model, int tag, AliVideoAssortDetailAdapter.ViewHolder viewHolder) {

                    // Asks for READ_PHONE_STATE through RxPermissions; if it is refused, nothing
                    // is opened.
                    getRxPermissions()
                            .request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(granted -> {
                                if (granted) {
                                    int videoType = model.getType();
                                    // Type 0 opens VideoActivity with title, url, video id and
                                    // duration. Any other type opens AliVideoActivity, which also
                                    // gets yunVideoId. Both are launched for a result with request
                                    // code 102.
                                    if (videoType == 0) {
                                        Router.newIntent(getActivity())
                                                .putString("title", model.getTitle())//课程名称
                                                .putString("url", model.getVedioUrl())//url
                                                .putString("videosId", model.getVedioId())//视频id
                                                .putString("residenceTime", model.getResidenceTime())//时长
                                                .requestCode(102)
                                                .to(VideoActivity.class)
                                                .launch();

                                    } else {
                                        Router.newIntent(getActivity())
                                                .putString("title", model.getTitle())//课程名称
                                                .putString("url", model.getVedioUrl())//url
                                                .putString("videosId", model.getVedioId())//视频id
                                                .putString("yunVideoId", model.getYunVideoId())//播放视频id
                                                .putString("residenceTime", model.getResidenceTime())//时长
                                                .requestCode(102)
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
        return R.layout.comment_recycler;
    }

    @Override
    public AlivideoAssortP newP() {
        return new AlivideoAssortP();
    }

    /**
     * Code 5 shows the empty view, code 3 shows a blocking login dialog, and every other code
     * shows the error view with a retry.
     */
    public void showErrorData(int page, int code, String msg) {
        if (code == 5) {
            courseListRecycler.showEmpty();
        } else if (code == 3) {
            LoginDialog loginDialog = new LoginDialog(getActivity());
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            // The positive button first starts the login screen with NEW_TASK and CLEAR_TASK,
            // dropping the old back stack. It then clears stored data through Utils.clearData.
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
            // Not cancelable, so only the positive button closes it.
            loginDialog.setCancelable(false);
            loginDialog.show();

        } else {
            courseListRecycler.showError();
            // Each error replaces the previous listener, so one tap triggers one retry.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().loadalivideoData(accessToken, category, 1, per_page);
                }
            });
        }


    }

    /**
     * Appends when page is above 1 and replaces otherwise. For example, page 1 with an empty list
     * leaves 0 items and shows the empty view. A null model leaves the list as it is. Any
     * exception shows the error view with a retry.
     */
    public void showData(int page, AliVideoData model) {

        try {
            if (model != null) {
                if (page > 1) {
                    getAdapter().addData(model.getData());
                } else {
                    getAdapter().setData(model.getData());
                }
                if (getAdapter().getItemCount() < 1) {
                    courseListRecycler.showEmpty();
                }
            }
        } catch (Exception e) {
            courseListRecycler.showError();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().loadalivideoData(accessToken, category, 1, per_page);
                }
            });
        }
    }

    public static StudyVideoFragment newInstance() {
        return new StudyVideoFragment();
    }



    /**
     * Any network error shows the error view; tapping it retries page 1.
     */
    public void showError(NetError error) {
        courseListRecycler.showError();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().loadalivideoData(accessToken, category, 1, per_page);
            }
        });

    }


}
