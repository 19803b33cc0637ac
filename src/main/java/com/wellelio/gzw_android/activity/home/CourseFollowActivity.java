/*
 * Shows a paged list of comments for the repository id passed in the launching intent, using the
 * token saved in SharedPref for every request made through the presenter. Results come back
 * through the public show methods. showCommentsData fills the adapter and sets paging,
 * showErrorData and showError switch to empty, error or re-login states, and showDelData removes a
 * deleted row. A delete starts in the adapter's listener behind a confirm dialog, and the position
 * it stores in mPosition is what showDelData later removes. smoothMoveToPosition and the scroll
 * listener share mShouldScroll and mToPosition to finish a long scroll in two steps.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.RepositoryWebAdapter;
import com.wellelio.gzw_android.model.CourseDetailCommsData;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.present.home.RepositoryFollowP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;

/**
 * 课程评论列表
 */
public class CourseFollowActivity extends XSwipeActivity<RepositoryFollowP> {

    @BindView(R.id.coursefollow_recycler)
    XRecyclerContentLayout courseListRecycler;
    @BindView(R.id.coursefollow_snackbar)
    CoordinatorLayout container;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitytoolbar_appbar)
    AppBarLayout activitytoolbarAppbar;

    /**
     * Read once in initData, with an empty string when nothing is stored, and sent unchanged with
     * every load and delete request.
     */
    private String accessToken;
    //课程Id
    private String repositoryId;
    private StateView errorView;
    private int mPosition;
    private RepositoryWebAdapter adapter;
    /**
     * Page size sent with every comment request, both first page and load-more.
     */
    private int per_page = 20;
    /**
     * Last page number requested by load-more. showCommentsData passes Max_page + 1 as the total
     * to setPage, so the total stays one above the page just loaded. For example, after load-more
     * of page 3 a success gives setPage(3, 4). Error paths pass Max_page itself.
     */
    private int Max_page = 1;
    //定位相关
    private int mToPosition;
    private boolean mShouldScroll;

    @Override
    public void initData(Bundle savedInstanceState) {
        tabLayout.setVisibility(View.GONE);
        accessToken = SharedPref.getInstance(this).getString("token","");
        repositoryId = getIntent().getStringExtra("repositoryId");
        toolbar.setTitle(R.string.comment);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycler();
        // The loading view shows until the first page's result replaces it with data, empty or
        // error.
        courseListRecycler.showLoading();
        getP().loadRepositoryDetailComments(accessToken,repositoryId,1,per_page);
    }

    private void initRecycler() {
        courseListRecycler.getRecyclerView().verticalLayoutManager(this);
        courseListRecycler.getRecyclerView().setAdapter(getAdapter());
        courseListRecycler.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadRepositoryDetailComments(accessToken,repositoryId,1,per_page);
            }

            @Override
            public void onLoadMore(int page) {
                getP().loadRepositoryDetailComments(accessToken,repositoryId,page,per_page);
                // Recorded as the request is issued, so the later result handlers can pass it to
                // setPage.
                Max_page = page;
            }
        });
        // Created only once because showErrorData later attaches its retry click listener to this
        // same instance.
        if(errorView == null){
            errorView = new StateView(this);
        }
        courseListRecycler.errorView(errorView);
        courseListRecycler.loadingView(View.inflate(this,R.layout.view_loading,null));
        courseListRecycler.emptyView(View.inflate(this,R.layout.view_empty,null));
        courseListRecycler.getRecyclerView().useDefLoadMoreView();
    }

    public void showError(String msg) {
        Snackbar.make(container, "请求失败，稍后再试",Snackbar.LENGTH_SHORT)
                .setActionTextColor(Color.WHITE)
                .show();
    }

    /**
     * Status 3 forces a re-login, and status 5 means no data for that page. Any other status is a
     * failed request, shown as a full error view on page 1 and only a paging reset on later pages.
     */
    public void showErrorData(int page, int status, String msg) {
        if(status == 3){
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView)(loginDialog.getTextView())).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    // NEW_TASK together with CLEAR_TASK drops this activity and the rest of the
                    // back stack, so the login screen is the only one left before stored data is
                    // cleared.
                    Router.newIntent(CourseFollowActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(CourseFollowActivity.this);
                }
            });
            // Not cancelable, so the user can only leave through the login button.
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else if(status == 5){
            if(page == 1){
                //数据为空
                courseListRecycler.showEmpty();
            }else{
                courseListRecycler.getRecyclerView().setPage(page,Max_page);
            }
        }else {
            //请求出现错误
            if (page > 1) {
                courseListRecycler.getRecyclerView().setPage(page, Max_page);
            } else {
                courseListRecycler.showError();
                // Set again on each page-1 failure, replacing the previous listener, and a tap
                // retries from page 1.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().loadRepositoryDetailComments(accessToken, repositoryId, 1, per_page);
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coursefollow;
    }

    @Override
    public RepositoryFollowP newP() {
        return new RepositoryFollowP();
    }

    /**
     * Lazily created once. showDelData also uses the adapter field directly, which works because
     * initRecycler already called this method.
     */
    private SimpleRecAdapter getAdapter(){
        if(adapter == null){
            adapter = new RepositoryWebAdapter(this);
            adapter.setOnCourseDetailListener(new RepositoryWebAdapter.CourseListener() {
                @Override
                public void onDeleteClick(int position,final String commentId) {
                    new AlertDialog.Builder(CourseFollowActivity.this)
                            .setTitle("提示")
                            .setMessage("是否删除？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the latest confirmed position is kept. showDelData
                                            // reads it when the delete reply arrives.
                                            mPosition = position;
                                            // commentId is parsed with Integer.valueOf, so a
                                            // non-numeric id throws NumberFormatException before
                                            // any request is sent.
                                            getP().deletecourseComms(accessToken,repositoryId,Integer.valueOf(commentId));
                                        }
                                    }
                            )
                            .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            )
                            .setCancelable(false).show();
                }
            });
        }
        return adapter;
    }

    /**
     * Page 1 replaces the list and later pages append to it. Null data is ignored, and any
     * exception from the nested getters is caught and printed, leaving the list as it was.
     */
    public void showCommentsData(int page,CourseDetailCommsData data) {
        try{
            if(data != null) {
                 if (page > 1) {
                        getAdapter().addData(data.getData().getComments());
                 }else {
                        getAdapter().setData(data.getData().getComments());
                 }
                courseListRecycler.getRecyclerView().setPage(page,Max_page+1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showDelData(Httpresults data){
        Snackbar.make(container, "删除成功",Snackbar.LENGTH_SHORT)
                .setActionTextColor(Color.WHITE)
                .show();
        // Removes the row first and then notifies. The range change rebinds every remaining row,
        // because rows after the removed one each shift down by one position, for example rows 3
        // and 4 becoming 2 and 3 after removing row 2.
        getAdapter().getDataSource().remove(mPosition);
        adapter.notifyItemRemoved(mPosition);
        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
    }

    /**
     * Only a later page's failure keeps the list on screen with a snackbar. A page-1 failure
     * replaces the content with the error view.
     */
    public void showError(int page, String msg) {
        if(page > 1){
            Snackbar.make(container, "请求失败，请稍后再试",Snackbar.LENGTH_SHORT)
                    .setActionTextColor(Color.WHITE)
                    .show();
        }else{
            courseListRecycler.showError();
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The flag is cleared before the second call so that call cannot set up yet another
            // pass for the same target.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mToPosition);
                }
            }
        }
    };

    /**
     * The scroll method depends on where n is relative to the visible children. For example, with
     * positions 10 to 15 visible and n = 12, movePosition is 2 and the list scrolls by that
     * child's top to bring it to the top edge. With n = 30, smoothScrollToPosition only brings it
     * into view and flags a second pass for when scrolling stops.
     */
    private void smoothMoveToPosition(int n) {
        // 第一个可见位置
        int firstItem = courseListRecycler.getRecyclerView().getChildLayoutPosition(courseListRecycler.getRecyclerView().getChildAt(0));
        // 最后一个可见位置
        int lastItem = courseListRecycler.getRecyclerView().getChildLayoutPosition(
                courseListRecycler.getRecyclerView().getChildAt(courseListRecycler.getRecyclerView().getChildCount() - 1));
        if (n < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            courseListRecycler.getRecyclerView().smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // 此时调用smoothScrollBy来滑动到指定位置
            int movePosition = n - firstItem;
            // Guards getChildAt, since movePosition indexes the currently attached children, not
            // adapter positions.
            if (movePosition >= 0 && movePosition < courseListRecycler.getRecyclerView().getChildCount()) {
                int top = courseListRecycler.getRecyclerView().getChildAt(movePosition).getTop();
                courseListRecycler.getRecyclerView().smoothScrollBy(0, top);
            }
        } else {
            // n大于lastItem，先滚动到该位置可见，滚动停止后再调用smoothMoveToPosition
            courseListRecycler.getRecyclerView().smoothScrollToPosition(n);
            mShouldScroll = true;
            mToPosition = n;
        }
    }
}
