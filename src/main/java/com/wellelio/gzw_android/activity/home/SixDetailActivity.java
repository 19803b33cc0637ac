/*
 * Shows one article detail page in a web view, with like and comment controls and a share board,
 * and reports how long the user stayed on it when leaving. initData reads the id, counts, like
 * flag, title and token, then builds the web view, the like and comment views and the share action
 * in that order. The page-finished callback stamps the start time t0, and both exit paths (toolbar
 * arrow and back key) subtract it from a fresh t1 and return "stayTime-id" as the result. The
 * comment screens return a new count under request code 2001, and the public show* methods update
 * the like views or show snackbars or a forced re-login dialog.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.SixDetailLikeData;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.home.SixDetailP;
import com.wellelio.gzw_android.utils.DateUtils;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.ShowImageWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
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
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class SixDetailActivity extends XSwipeActivity<SixDetailP> {

    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar                 toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout               toolbarTabLayout;
    @BindView(R.id.sixdetail_snack_container)
    CoordinatorLayout container;
    @BindView(R.id.sixdetail_likes)
    TextView                tv_likes;
    @BindView(R.id.sixdetail_likelayout)
    RelativeLayout          likelayout;
    @BindView(R.id.sixdetail_image)
    ImageView               likeimg;
    @BindView(R.id.sixdetail_commentlayout)
    RelativeLayout          commentlayout;
    @BindView(R.id.sixdetail_webview)
    ShowImageWebView        webView;
    @BindView(R.id.sixdetail_time)
    TextView                tv_time;

    /**
     * Repository id from the "id" extra; it is used in the detail URL, passed to both comment
     * screens and appended to the stay-time result.
     */
    private String  id;
    /**
     * Built in initWebview; the share link in initShareListner appends "&share=0" to it, so
     * initWebview has to run before any share.
     */
    private String  url;
    /**
     * Re-read from the "token" preference in onResume, so a login finished on another screen is
     * used by the next like request.
     */
    private String  accessToken;
    /**
     * Comment count as text; when it is null the menu title is just "评论", and it is replaced by
     * the count returned under request code 2001.
     */
    private String  commentNum;
    private String  likes;
    /**
     * 0 shows the outline heart, and any other value shows the filled one; it is only read when
     * initView picks the icon.
     */
    private int     isLike = 0;
    /**
     * True until the progress callback reports 100; onPageFinished injects its script only when
     * this is false, so a finish reported before full progress is skipped.
     */
    private boolean isLoading = true;

    /**
     * With the UTC zone set in initView, a duration in milliseconds formats without the device
     * offset, e.g. 65000 ms gives "00:01:05".
     */
    private SimpleDateFormat mFormatter;
    private String title;
    private String stayTime;
    /**
     * Start and end stamps as strings from DateUtils.getTime; both are parsed with
     * Integer.valueOf, so they must be decimal integers or the exit paths throw
     * NumberFormatException.
     */
    private String t0;
    private String t1;

    private ShareAction         mShareAction;
    private UMShareListener     mShareListener;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the activity;
     * message what 1 writes commentNum into the first menu item's title, and other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Needs the menu to be inflated already; item 0 is the comment entry whose
                    // title carries the count.
                    MenuItem item = toolbar.getMenu().getItem(0);
                    item.setTitle("" + commentNum + "评论");
                    break;
            }
        }
    };

    /**
     * Extras must be read before initView, which shows likes and picks the icon from isLike, and
     * initWebview must run before initShare because the share link is built from url.
     */
    public void initData(Bundle savedInstanceState) {
        // Stores the display size in the static Config fields before the page loads.
        getDeviceDensity();
        // Keeps the screen on while this window is visible, for reading without the display timing
        // out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SharedPref sp = SharedPref.getInstance(this);
        toolbarTabLayout.setVisibility(View.GONE);
        // An empty string comes back when no token has been stored.
        accessToken = sp.getString("token", "");
        id = getIntent().getStringExtra("id");
        //跳过来评论数目
        commentNum = getIntent().getStringExtra("commentnum");
        //跳过来点赞数目
        likes = getIntent().getStringExtra("likes");
        // A missing extra gives 0, so the page opens with the not-liked icon.
        isLike = getIntent().getIntExtra("isLike",0);
        title=getIntent().getStringExtra("title");
        toolbar.setTitle("详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // t0 is still null if the page never finished loading; taking it now makes the
                // stay time 0.
                if (t0 == null) {
                    t0 = DateUtils.getTime();
                }
                t1 = DateUtils.getTime();
                // Example: t0 "120" and t1 "185" give "65", so the caller receives "65-" followed
                // by the id under "result".
                stayTime = String.valueOf(Integer.valueOf(t1) - Integer.valueOf(t0));
                Intent intent=new Intent();
                intent.putExtra("result", stayTime+"-"+id);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        initWebview();
        initView();
        initShare();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sixdetail;
    }

    @Override
    public SixDetailP newP() {
        return new SixDetailP();
    }

    /**
     * 初始化
     */
    private void initView() {
        // A null likes extra leaves the count empty, since TextView shows null text as empty.
        tv_likes.setText(likes);
        //跳转到评论添加
        commentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in: open the comment editor with request code 2001 so its result updates
                // the count in onActivityResult; otherwise open the login screen.
                if (Utils.checkLogin(SixDetailActivity.this)){
                    Router.newIntent(SixDetailActivity.this)
                            .putString("id", id)
                            .requestCode(2001)
                            .to(SixCommentAddActivity.class)
                            .launch();
                }else{
                    Router.newIntent(SixDetailActivity.this).to(LoginActivity.class).launch();
                }
            }
        });
        //判断是否点赞：空心/实心
        if (isLike == 0) {
            likeimg.setImageResource(R.mipmap.love_dont);
        } else {
            likeimg.setImageResource(R.mipmap.love);
        }
        //点赞
        likelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录判断
                if (Utils.checkLogin(SixDetailActivity.this)){
                    // Sends the token read at start or refreshed by the latest onResume.
                    getP().likeShows(accessToken, id);
                }else{
                    Router.newIntent(SixDetailActivity.this).to(LoginActivity.class).launch();
                }
            }
        });
        //初始化计时工具
        mFormatter = new SimpleDateFormat("HH:mm:ss");
        mFormatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }
    //实现js加载图片
    private void initWebview() {
        // The token goes along as extra request headers built by Utils.getMap, not in the URL.
        url = Api.API_BASE_URL + "hardwork/detail?repositoryId=" + id;
        webView.loadUrl(url, Utils.getMap(accessToken));
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a full 100 marks loading as done; any lower value sets it back to loading.
                if (newProgress==100){
                    isLoading=false;
                }else{
                    isLoading=true;
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isLoading){
                    // The script adds a non-zoomable device-width viewport and sets every img to
                    // full width with automatic height, so pictures fit the screen.
                    String jsContent = "var meta = document.createElement('meta'); "
                            + "meta.setAttribute('name', 'viewport'); "
                            + "meta.setAttribute('content', 'width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no'); "
                            + "document.getElementsByTagName('head')[0].appendChild(meta);"
                            + "var $img = document.getElementsByTagName('img');"
                            + "for(var p in $img){"
                            + "$img[p].style.width = '100%';"
                            + "$img[p].style.height ='auto'"
                            + "}";
                    //执行js代码
                    view.loadUrl("javascript:" + jsContent);
                    //获取时间
                    // The stay time counts from the page's first load; a link opened in the page
                    // keeps it.
                    if (t0 == null) {
                        t0 = DateUtils.getTime();
                    }
                    webView.setImageClickListner();
                    webView.parseHTML(view);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each link in this same view and returns true, so no outside browser opens
                // and the activity keeps timing.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return to the screen, so the like request uses the current login.
        accessToken = SharedPref.getInstance(this).getString("token", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * returnValue 3 shows a dialog that cannot be cancelled; confirming starts Login2Activity as
     * the root of a new task (clearing the old one) and then clears stored data through
     * Utils.clearData. Any other value shows the message in a short snackbar.
     */
    public void showError(int returnValue, String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            TextView textView = (TextView) loginDialog.getTextView();
            textView.setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(SixDetailActivity.this)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                            .to(Login2Activity.class)
                            .launch();
                    Utils.clearData(SixDetailActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The first item's title carries the count, e.g. "12评论"; returning true makes the menu
        // show.
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        MenuItem item = toolbar.getMenu().getItem(0);
        if (commentNum != null) {
            item.setTitle(commentNum + "评论");
        } else {
            item.setTitle("评论");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.course_share:
                // Opens the share board with icons drawn without a background shape.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
                break;
            case R.id.menu_comment:
                // The list screen gets the current count and the same request code 2001, so a
                // changed count comes back just as from the editor.
                Router.newIntent(this)
                        .putString("id", id)
                        .putString("commentnum",commentNum)
                        .requestCode(2001)
                        .to(SixComentlistActivity.class)
                        .launch();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //button按下
        if ( (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)  ) {
            //获取事件发生的时间
            if (t0 == null) {
                t0 = DateUtils.getTime();
            }
            t1 = DateUtils.getTime();
            stayTime = String.valueOf(Integer.valueOf(t1) - Integer.valueOf(t0));
            Intent intent=new Intent();
            intent.putExtra("result", stayTime+"-"+id);
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showTimeError(NetError error) {
        // No connection asks to check the network, and any other error type shows a general
        // try-later message.
        switch (error.getType()) {
            case NetError.NoConnectError:
                Snackbar.make(container,"请检查网络！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
            default:
                Snackbar.make(container,"连接失败，请稍后再试！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 2001:
                // The count is only replaced when the screen returned RESULT_OK with data, so
                // cancelling keeps the current title.
                if (data != null && resultCode == RESULT_OK) {
                    commentNum = data.getStringExtra("commentnum");
                    MenuItem item = toolbar.getMenu().getItem(0);
                    item.setTitle(commentNum + "评论");
                }
                break;
        }
        // Forwarded for every request code, 2001 included, so the share SDK gets results from the
        // platform apps it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes any open share board when the configuration changes.
        mShareAction.close();
    }

    private void initShare() {
        mShareListener = new CustomShareListener(this);
        // The board offers five platforms; a click checks that the matching client is installed
        // before sharing, and a label that matches none of the five does nothing.
        mShareAction = new ShareAction(SixDetailActivity.this)
                .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                        , SHARE_MEDIA.WEIXIN_FAVORITE
                        , SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Platforms are told apart by their display label: both QQ targets need
                        // the QQ client, and the three WeChat targets need the WeChat client.
                        if (snsPlatform.mShowWord.equals("QQ")){
                            if (!Utils.isQQClientAvailable(SixDetailActivity.this)){
                                Snackbar.make(container,"请安装QQ客户端",Snackbar.LENGTH_LONG)
                                        .setActionTextColor(Color.WHITE).show();
                            }else {
                                initShareListner(share_media);
                            }
                        }else if (snsPlatform.mShowWord.equals("QQ空间")){
                            if (!Utils.isQQClientAvailable(SixDetailActivity.this)){
                                Snackbar.make(container,"请安装QQ客户端",Snackbar.LENGTH_LONG)
                                        .setActionTextColor(Color.WHITE).show();
                            }else {
                                initShareListner(share_media);
                            }
                        }else if (snsPlatform.mShowWord.equals("微信")){
                            if (!Utils.isWeixinAvilible(SixDetailActivity.this)){
                                Snackbar.make(container,"请安装微信客户端",Snackbar.LENGTH_LONG)
                                        .setActionTextColor(Color.WHITE).show();
                            }else {
                                initShareListner(share_media);
                            }
                        }else if (snsPlatform.mShowWord.equals("微信朋友圈")){
                            if (!Utils.isWeixinAvilible(SixDetailActivity.this)){
                                Snackbar.make(container,"请安装微信客户端",Snackbar.LENGTH_LONG)
                                        .setActionTextColor(Color.WHITE).show();
                            }else {
                                initShareListner(share_media);
                            }
                        }else if (snsPlatform.mShowWord.equals("微信收藏")){
                            if (!Utils.isWeixinAvilible(SixDetailActivity.this)){
                                Snackbar.make(container,"请安装微信客户端",Snackbar.LENGTH_LONG)
                                        .setActionTextColor(Color.WHITE).show();
                            }else {
                                initShareListner(share_media);
                            }
                        }

                    }
                });
    }

    private void initShareListner(SHARE_MEDIA share_media) {
        // Shares the detail URL plus "&share=0", titled with the intent's title (which may be
        // null), with the launcher icon as thumbnail; results go to mShareListener.
        UMWeb web = new UMWeb(url + "&share=0");
        web.setTitle(title);
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        new ShareAction(SixDetailActivity.this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(mShareListener)
                .share();
    }

    /**
     * Ignores the message and shows a fixed try-later text.
     */
    public void showLikeError(String message) {
        Snackbar.make(container,"请求失败，请稍后再试",Snackbar.LENGTH_SHORT)
                .setActionTextColor(Color.WHITE).show();
    }

    /**
     * Shows the filled heart with the anim_like animation and the server's new count, then puts
     * data.getError() in a snackbar; any exception here is printed and swallowed, leaving the
     * views as they were.
     */
    public void showLikeData(SixDetailLikeData data) {
        try{
            String count=data.getLikesNum();
            likeimg.setImageResource(R.mipmap.love_do);
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.anim_like);
            likeimg.startAnimation(animation);//开始动画
            tv_likes.setText(count);
            isLike=0;

            Snackbar.make(container,data.getError(),Snackbar.LENGTH_SHORT)
                    .setActionTextColor(Color.WHITE).show();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * returnValue 3 shows the same forced re-login dialog as showError, but starts LoginActivity
     * without clearing the task; 5 and all other values show the message in a short snackbar.
     */
    public void showLikeError(int returnValue, String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            TextView textView = (TextView) loginDialog.getTextView();
            textView.setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(SixDetailActivity.this)
                            .to(LoginActivity.class)
                            .launch();
                    Utils.clearData(SixDetailActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else if (returnValue==5){
            Snackbar.make(container,error,Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        } else {
            Snackbar.make(container,error,Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        }
    }

    /**
     * 友盟自定义回调
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<SixDetailActivity> mActivity;

        private CustomShareListener(SixDetailActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WeChat favorites gets its own "saved" message with the platform name; any other
            // platform shows success unless it is on the listed set, which shows nothing.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Snackbar.make(container,platform + " 收藏成功啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            } else {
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
                    Snackbar.make(container," 分享成功啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult, so those platforms report no failure
            // either.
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
                Snackbar.make(container," 分享失败啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancelling is reported for every platform, with no exclusion list.
            Snackbar.make(container," 分享取消了", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    /**
     * Writes the default display's pixel height and width into the static Config fields, where any
     * other code reading Config sees them.
     */
    protected void getDeviceDensity() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        Config.EXACT_SCREEN_HEIGHT = metric.heightPixels;
        Config.EXACT_SCREEN_WIDTH = metric.widthPixels;
    }

}
