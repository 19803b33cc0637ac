/*
 * Shows one style show: a detail header above a paged list of follow-up comments, with comment
 * posting, liking and link sharing. initData reads the saved token and the intent extras, wires
 * the views and asks the presenter for the detail. The presenter answers through the public show*
 * callbacks. showSuccess builds the header and requests follow page 1, showCommsSuccess fills the
 * adapter, and load-more fetches later pages. Any callback that gets returnValue 3 forces a fresh
 * login with a cleared task. The options menu opens a share board whose platform clicks build and
 * send a web link.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.adapter.StyleshowDetailFollowAdapter;
import com.wellelio.gzw_android.model.StyleshowDetailData;
import com.wellelio.gzw_android.model.StyleshowLikeData;
import com.wellelio.gzw_android.model.StyleshowdetailFollowData;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.home.StyleshowDetailP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.HomeStyleshowDetail;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.StateView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * getP() returns the StyleshowDetailP built by newP(), and every network request in this screen
 * goes through it.
 */
public class StyleshowDetailActivity extends XSwipeActivity<StyleshowDetailP> {

    /**
     * Read again in onResume, so a login finished in LoginActivity is used by later requests
     * without recreating the screen.
     */
    private String accessToken;
    /**
     * Both default to "0" until showSuccess copies them from the first styleshow entry; score is
     * sent with likeShows.
     */
    private String isAvaiableFollow="0";
    private String score="0";
    private String myscore;
    private String likeCounts;
    /**
     * Filled only by the header's tolike callback, and showLikeData writes to them, so a like
     * result relies on tolike having run first.
     */
    private TextView likeCount;
    private ImageView likeImg;
    private LinearLayout like_Layout;
    /**
     * "0" means already liked: tolike refuses to send another like on "0", and showLikeData sets
     * it to "0" after a successful like.
     */
    private String isLike;
    private StateView errorView;
    /**
     * Last page number asked for by load-more; showCommsSuccess reports Max_page + 1 as the total
     * so the list keeps offering another page.
     */
    private int Max_page=1;
    /**
     * Page size sent with every follows request, both for page 1 and for load-more.
     */
    private int per_page=20;
    private StyleshowDetailFollowAdapter adapter;
    private HomeStyleshowDetail homeStyleshowDetail;
    private List<StyleshowDetailData.DataBean.StyleshowsBean> list=new ArrayList<>();

    /**
     * Intent extra used by every presenter call and by the shared link.
     */
    private String styleshowsId;

    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;

    @BindView(R.id.styleshowdetail_xrecycler)
    XRecyclerContentLayout xRecyclerContentLayout;

    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;

    /**
     * Made visible by showSuccess once the detail has loaded.
     */
    @BindView(R.id.styleshowdetail_layout)
    RelativeLayout follow_layout;

    /**
     * Anchor for every Snackbar in this screen, including those from the share callbacks.
     */
    @BindView(R.id.styleshowdetail_snack_container)
    CoordinatorLayout container;
    @BindView(R.id.styleshowdetail_submit)
    ImageView btn_submit;
    @BindView(R.id.styleshowdetail_content)
    EditText content;

    /**
     * Intent extra used only as the title of the shared web link.
     */
    private String title;
    /**
     * Built once in initShare, opened from the options menu and closed on configuration change;
     * the listener is reused for every share.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener ;
    /**
     * Order matters: the adapter and header host exist before the detail request, so its callback
     * has somewhere to draw, and initShare runs here so the menu's share board is ready.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken= SharedPref.getInstance(this).getString("token","");
        tabLayout.setVisibility(View.GONE);
        styleshowsId = getIntent().getStringExtra("styleshowsId");
        title=getIntent().getStringExtra("title");
        toolbar.setTitle("详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
        initRecycler();
        getP().getStyleshowDetail(accessToken,styleshowsId);
        initShare();
    }

    /**
     * Only the token is refreshed; the loaded detail and comments are not requested again on
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        accessToken= SharedPref.getInstance(this).getString("token","");



    }

    /**
     * Submit sends a comment only for a logged-in user with non-blank input.
     */
    private void initView() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.checkLogin(StyleshowDetailActivity.this)) {
                    if (TextUtils.isEmpty(StyleshowDetailActivity.this.content.getText().toString().trim())) {
                        // Whitespace-only input is rejected here.
                        Snackbar.make(container, "评论内容不得为空", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    } else {
                        // The blank check used trimmed text, but the raw text is sent, so leading
                        // and trailing spaces are kept.
                        getP().addCourseComms(accessToken, styleshowsId, "", StyleshowDetailActivity.this.content.getText().toString());

                        // The keyboard is hidden as soon as the request is sent; showCommsData
                        // hides it again on success.
                        Utils.hideSoftInput(StyleshowDetailActivity.this, content);
                    }
                }else{
                    // After login the user returns here and onResume picks up the new token.
                    Router.newIntent(StyleshowDetailActivity.this).to(LoginActivity.class).launch();
                }

            }
        });
    }

    /**
     * Pull-to-refresh is off, so pages after the first arrive only through load-more; page 1 is
     * requested by showSuccess and showCommsData.
     */
    private void initRecycler(){
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(this);
        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(false);
        xRecyclerContentLayout.getRecyclerView().setAdapter(getAdapter());
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore(int page) {
                // The requested page is stored in Max_page before the answer comes back, and
                // showCommsSuccess and showFollowsError then read it.
                getP().getStyleshowDetailFollow(accessToken,styleshowsId,page,per_page);
                Max_page=page;
            }
        });
        // The StateView is created once and reused if this method runs again.
        if (errorView == null) {
            errorView = new StateView(this);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(this, R.layout.dialog_loading, null));

    }

    /**
     * Lazily creates the single adapter, so setData and addData always act on the same instance.
     */
    private SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new StyleshowDetailFollowAdapter(this);

        }
        return adapter;
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_stylehsow_detail;
    }

    @Override
    public StyleshowDetailP newP() {
        return new StyleshowDetailP();
    }

    /**
     * Copies score, like state and follow permission from the first styleshow, and stores myscore
     * in SharedPref under "score".
     */
    public void showSuccess(StyleshowDetailData httpresults) {
        list=httpresults.getData().getStyleshows();
        score=list.get(0).getScore();
        myscore=list.get(0).getMyscore();
        likeCounts=list.get(0).getScoreLike();
        isAvaiableFollow=list.get(0).getIsAvaiableFollow();
        isLike=list.get(0).getIsLike();
        SharedPref sp= SharedPref.getInstance(this);
        sp.putString("score",myscore);

        if(list!=null) {
            // The old header is removed before a new one is added, so repeated detail loads don't
            // stack headers.
            xRecyclerContentLayout.getRecyclerView().removeHeaderView(homeStyleshowDetail);
            xRecyclerContentLayout.getRecyclerView().addHeaderView(homeStyleshowDetail=new HomeStyleshowDetail(this,list,accessToken));
            // The header hands over its like views on each tap; tolike keeps them for
            // showLikeData.
            homeStyleshowDetail.setStyleshowLikeListener(new HomeStyleshowDetail.StyleshowLikeListener() {
                @Override
                public void tolike(ImageView likeimg, TextView likecount, LinearLayout like_layout) {
                    likeImg=likeimg;
                    likeCount=likecount;
                    like_Layout=like_layout;
                    if(Utils.checkLogin(StyleshowDetailActivity.this)){
                        if(isLike.equals("0")){
                            Snackbar.make(container, "已点过赞", BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                        }else{
                            getP().likeShows(accessToken,score,styleshowsId);
                        }
                    }else{
                        Router.newIntent(StyleshowDetailActivity.this).to(LoginActivity.class).launch();
                    }
                }

            });
        }




        // Follows are requested only after the detail arrives, always starting at page 1.
        follow_layout.setVisibility(View.VISIBLE);
        getP().getStyleshowDetailFollow(accessToken,styleshowsId,1,per_page);
    }

    /**
     * Network-level failure of the detail request; the error is not shown, only a generic message.
     */
    public void showError(NetError error) {
        Snackbar.make(container,"请求失败，请稍后再试", BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
    }

    /**
     * returnValue 3 opens a dialog that can't be cancelled. Its button starts Login2Activity with
     * NEW_TASK | CLEAR_TASK, which drops the whole back stack, then clears stored user data. Any
     * other value gets the generic failure Snackbar, and reason is ignored.
     */
    public void showError(int returnValue,String reason) {
        if(returnValue==3) {
            final LoginDialog  loginDialog=new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    Router.newIntent(StyleshowDetailActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(StyleshowDetailActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else {
            Snackbar.make(container, "请求失败，请稍后再试",BaseTransientBottomBar.LENGTH_SHORT ).setActionTextColor(Color.WHITE).show();
        }
    }
    /**
     * Updates the views captured in tolike, sets isLike to "0" so the next tap only shows the
     * already-liked message, and stores the returned score count under "score".
     */
    public void showLikeData(StyleshowLikeData httpresults) {

        likeImg.setImageResource(R.mipmap.love_do);
        likeImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_like));
        likeCount.setText(httpresults.getScoreLikes());
        isLike="0";
        SharedPref sp=SharedPref.getInstance(this);
        sp.putString("score",httpresults.getScoreCount());
        Snackbar.make(container, "点赞成功", BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();

    }
    /**
     * Clears the input and reloads page 1, which replaces the adapter data so the new comment
     * shows up.
     */
    public void showCommsData(StyleshowDetailData httpresults) {
            Snackbar.make(container, "评论添加成功", BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
            content.setText("");
            Utils.hideSoftInput(StyleshowDetailActivity.this,content);
            getP().getStyleshowDetailFollow(accessToken,styleshowsId,1,per_page);

    }
    public void showCommsError(NetError error) {
        Snackbar.make(container,  "评论提交失败，请稍后再试", BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
    }
    /**
     * Same forced re-login for returnValue 3 as showError; other values show a fixed
     * comment-failure message.
     */
    public void showCommsError(int returnValue,String reason) {
        if(returnValue==3) {
            final LoginDialog loginDialog=new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    Router.newIntent(StyleshowDetailActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(StyleshowDetailActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else {
            Snackbar.make(container, "评论添加失败，请稍后再试", BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        }
    }
    /**
     * Page above 1 appends and page 1 replaces. For example, page 1 with Max_page 1 gives
     * setPage(1, 2), so more can load; load-more page 2 sets Max_page to 2 and gives setPage(2,
     * 3). Exceptions while binding are printed and otherwise swallowed.
     */
    public void showCommsSuccess(int page,StyleshowdetailFollowData httpresults) {

        try {
            if (httpresults != null) {
                if (page > 1) {
                    getAdapter().addData(httpresults.getData().getFollows());
                } else {
                    getAdapter().setData(httpresults.getData().getFollows());

                }
                xRecyclerContentLayout.getRecyclerView().setPage(page, Max_page + 1);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    public void showFollowsError(NetError error) {
    }

    /**
     * returnValue 3 forces re-login. For returnValue 5 on a later page, setPage(page, Max_page)
     * passes equal numbers because onLoadMore stored this page, which marks it as the last one.
     * For example, page 3 gives setPage(3, 3). A 5 on page 1 changes nothing. Any other value
     * shows the server's error text.
     */
    public void showFollowsError(int page,int returnValue,StyleshowdetailFollowData httpresults) {
        if(returnValue==3) {
            final LoginDialog loginDialog=new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    Router.newIntent(StyleshowDetailActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(StyleshowDetailActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else if(returnValue==5){
            if(page>1){
                xRecyclerContentLayout.getRecyclerView().setPage(page,Max_page);
            }
        }else {
            Snackbar.make(container, httpresults.getError(), BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        }
    }

    /**
     * Shows the given like error text as it is.
     */
    public void showLikeError(String error) {
        Snackbar.make(container, error, BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
    }

    /**
     * returnValue 3 forces re-login as in the other handlers; otherwise the server's reason is
     * shown.
     */
    public void showLikeError(int returnValue,String reason) {
        if(returnValue==3) {
            final LoginDialog loginDialog=new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    Router.newIntent(StyleshowDetailActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(StyleshowDetailActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else {
            Snackbar.make(container, reason, BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);

        return true;
    }

    /**
     * Any menu item opens the share board, whatever its id; board items get no background shape.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        mShareAction.open(config);
        return true;
    }

    /**
     * Share results are reported through the outer activity's Snackbar container.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<StyleshowDetailActivity> mActivity;

        private CustomShareListener(StyleshowDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The WEIXIN_FAVORITE name gets a separate saved-to-favourites message that includes
            // the platform name.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Snackbar.make(StyleshowDetailActivity.this.container,
                        platform + " 收藏成功啦",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            } else {
                // The success message appears for platforms outside this exclusion list; results
                // on the listed ones show nothing.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Snackbar.make(StyleshowDetailActivity.this.container,
                            " 分享成功啦",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult, so failures on those platforms are silent.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Snackbar.make(StyleshowDetailActivity.this.container,
                        " 分享失败啦",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel shows its message on every platform.
            Snackbar.make(StyleshowDetailActivity.this.container,
                    " 分享取消了",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so it can complete the share and call the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The open share board is closed when the configuration changes.
        mShareAction.close();
    }

    /**
     * The board lists five platforms. A click is matched on the item's display label, and a share
     * starts only when the matching client app is installed; otherwise an install hint is shown. A
     * label matching none of the five branches does nothing.
     */
    private void initShare(){
        mShareListener=new CustomShareListener(this);
        mShareAction = new ShareAction(this)
                .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if(snsPlatform.mShowWord.equals("QQ")){
                            if(!Utils.isQQClientAvailable(StyleshowDetailActivity.this)){
                                Snackbar.make(container, "请安装QQ客户端",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            }else{
                                initShareListner(share_media);
                            }
                        }else if(snsPlatform.mShowWord.equals("QQ空间")){
                            if(!Utils.isQQClientAvailable(StyleshowDetailActivity.this)){
                                Snackbar.make(container, "请安装QQ客户端",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            }else{
                                initShareListner(share_media);
                            }
                        }else if(snsPlatform.mShowWord.equals("微信")){
                            if(!Utils.isWeixinAvilible(StyleshowDetailActivity.this)){
                                Snackbar.make(container, "请安装微信客户端",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            }else{
                                initShareListner(share_media);
                            }
                        }else if(snsPlatform.mShowWord.equals("微信朋友圈")){
                            if(!Utils.isWeixinAvilible(StyleshowDetailActivity.this)){
                                Snackbar.make(container, "请安装微信客户端",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            }else{
                                initShareListner(share_media);
                            }
                        }else if(snsPlatform.mShowWord.equals("微信收藏")){
                            if(!Utils.isWeixinAvilible(StyleshowDetailActivity.this)){
                                Snackbar.make(container, "请安装微信客户端",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            }else{
                                initShareListner(share_media);
                            }
                        }
                    }
                });

    }

    private void initShareListner(SHARE_MEDIA share_media){
        // Links to this screen's style show with share=0, whether or not its detail has loaded.
        UMWeb web = new UMWeb(Api.API_BASE_URL + "styleshow/details?styleshowsId="+styleshowsId+"&share=0");
        // The link's description is a single space and its thumbnail is the launcher icon; the
        // result goes to the shared mShareListener.
        web.setTitle(title);
        web.setDescription(" ");
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        new ShareAction(this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(mShareListener).share();
    }

    /**
     * Back finishes the activity directly; every key, back included, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
