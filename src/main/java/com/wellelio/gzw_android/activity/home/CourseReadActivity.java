/*
 * Shows one course repository page in a web view, keeps the comment box locked until a countdown
 * of the required stay time ends, then posts comments and shares the page. initData reads the
 * saved token and the intent extras, then sets up the web view, the comment button with its
 * countdown, and the share board, in that order. The countdown and the start time t0 begin only
 * when the page first finishes loading. Leaving by the toolbar arrow or the back key returns
 * "stayTime-repositoryId-isSubmitComment" as the activity result. The presenter reports comment
 * outcomes through showData, showEmptyData, showError and showTimeError; onStop cancels the timer
 * and onResume rebuilds it from the time still shown on screen.
 */
package com.wellelio.gzw_android.activity.home;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.countdowntimer.CountDownUtil;
import com.wellelio.gzw_android.model.CourseComment;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.home.RepositoryWebP;
import com.wellelio.gzw_android.utils.DateUtils;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.ShowImageWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebSettings;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * The view fields below are filled by CourseReadActivity_ViewBinding from the matching layout ids,
 * and RepositoryWebP is the presenter reached through getP().
 */
public class CourseReadActivity extends XActivity<RepositoryWebP> {

    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout toolbarTabLayout;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.coursedetail_snack_container)
    CoordinatorLayout container;
    @BindView(R.id.coursedetail_webview)
    ShowImageWebView webView;
    @BindView(R.id.coursedetail_content)
    EditText txt_content;
    @BindView(R.id.coursedetail_time)
    TextView tv_time;
    @BindView(R.id.coursedetail_comment_button)
    LinearLayout course_commentlayout;
    @BindView(R.id.coursedetail_comment)
    TextView coursedetail_comment;

    /**
     * Replaced by every countDown call; initView builds the first one, so the timer exists before
     * onPageFinished, onResume or onStop use it.
     */
    private CountDownUtil mCountDownUtil;
    /**
     * Formats remaining milliseconds as HH:mm:ss in GMT so a duration shows with no local offset,
     * and onResume parses the text back. For example, 90000 ms shows "00:01:30", which parses back
     * to 90000.
     */
    private SimpleDateFormat mFormatter;
    private long countDownInterval = 0;
    /**
     * Stays true until the first onStop, so the onResume that runs at launch does not start a
     * second timer.
     */
    private boolean pauseOn = true;
    /**
     * Becomes 1 when the countdown finishes and is sent with each comment; a countdown resumed in
     * onResume sets it back to 0.
     */
    private int isAvaiableTime = 0;
    /**
     * Set to 1 after a successful comment and 0 after a failed one; it is the last part of the
     * returned result string.
     */
    private int isSubmitComment = 0;
    private String repositoryId;
    private String accessToken;
    private String stayTime;
    private String commentNum;
    private int commentNums;
    /**
     * t0 marks when the page first finished loading and t1 marks leaving; both come from
     * DateUtils.getTime and are parsed as ints to get the stay time.
     */
    private String t0;
    private String t1;
    private ShareAction mShareAction;
    /**
     * Minimum number of characters a comment needs, read from the intent.
     */
    private String commentCount = "0";
    private UMShareListener mShareListener;
    private String url;
    /**
     * Is false only when the last progress report was 100, so onPageFinished skips its work for
     * partial loads.
     */
    private boolean isLoading = true;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public RepositoryWebP newP() {
        return new RepositoryWebP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeps the screen on for as long as this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SharedPref sp = SharedPref.getInstance(this);
        toolbarTabLayout.setVisibility(View.GONE);
        // The comment box cannot take focus until the countdown's finish delegate re-enables it.
        txt_content.setFocusable(false);
        txt_content.setFocusableInTouchMode(false);
        accessToken = sp.getString("token", "");
        repositoryId = getIntent().getStringExtra("repositoryId");
        commentNum = getIntent().getStringExtra("commentNum");
        commentNums = Integer.valueOf(commentNum);
        stayTime = getIntent().getStringExtra("time");
        commentCount = getIntent().getStringExtra("commentCount");//评论最少字数
        title = getIntent().getStringExtra("title");
        toolbar.setTitle("详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the page never finished loading, t0 is set now, so the reported stay time is
                // 0.
                if (null == t0) {
                    t0 = DateUtils.getTime();
                }
                t1 = DateUtils.getTime();
                // For example, t0 "1000" and t1 "1045" give stayTime "45", and the result reads
                // "45-<repositoryId>-<isSubmitComment>".
                stayTime = String.valueOf((Integer.valueOf(t1) - Integer.valueOf(t0)));
                Intent intent = new Intent();
                intent.putExtra("result", stayTime + "-" + repositoryId + "-" + isSubmitComment);
                setResult(RESULT_OK, intent);
                CourseReadActivity.this.finish();
            }
        });
        // initShare must run before the options menu or a configuration change uses mShareAction.
        initWebview();//初始化webview
        initView();//初始化点击事件
        initShare();//分享
    }

    private void initView() {
        coursedetail_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.checkLogin(CourseReadActivity.this)) {
                    // The trimmed text is measured. With commentCount "10", the text "  hello  "
                    // has length 5, so a Snackbar is shown and nothing is sent.
                    if (txt_content.getText().toString().trim().length() < Integer.valueOf(commentCount)) {//评论最少字数
                        Snackbar.make(container, "评论内容不得少于" + commentCount + "个字", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                        return;
                    } else {
                        // The presenter reports back through showData, showEmptyData or showError.
                        getP().addCourseComms(accessToken, repositoryId, txt_content.getText().toString(), isAvaiableTime);//发表评论
                    }
                }
                else {
                    // After the user logs in and returns, onResume reads the new token.
                    Router.newIntent(CourseReadActivity.this).to(LoginActivity.class).launch();
                }
            }
        });

        mFormatter = new SimpleDateFormat("HH:mm:ss");
        mFormatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // Builds the countdown without starting it; onPageFinished starts it.
        initCountDown();
    }

    public void initCountDown() {
        // stayTime is taken as seconds, so "60" becomes 60000 ms.
        final long millisInFuture = Integer.valueOf(stayTime) * 1000;
        countDownInterval = 1000;
        countDown(millisInFuture, countDownInterval);
    }

    private void countDown(final long millisInFuture, final long countDownInterval) {
        // Each call makes a new configured timer; callers must call start themselves.
        mCountDownUtil = CountDownUtil.getCountDownTimer()
                .setMillisInFuture(millisInFuture)
                .setCountDownInterval(countDownInterval)
                .setTickDelegate(new CountDownUtil.TickDelegate() {
                    @Override
                    public void onTick(long pMillisUntilFinished) {
                        // Each tick shows the time left, for example 59000 ms as "00:00:59".
                        tv_time.setText(mFormatter.format(pMillisUntilFinished));
                    }
                }).setFinishDelegate(new CountDownUtil.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        // When time is up, commenting is allowed: the flag is set and the box gets
                        // focus and a new hint.
                        isAvaiableTime = 1;
                        txt_content.setFocusableInTouchMode(true);
                        txt_content.setFocusable(true);
                        txt_content.requestFocus();
                        txt_content.setHint("已到规定时间，可以评论");
                    }
                });
    }

    private void initWebview() {
        // The same url, with "&share=0" added, is the link used for sharing.
        url = Api.API_BASE_URL + "course/repositorys/info?repositoryId=" + repositoryId;
        // Utils.getMap builds the extra request headers from the token.
        webView.loadUrl(url, Utils.getMap(accessToken));
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a report of 100 marks the load as done; any lower value marks it as loading
                // again.
                if (newProgress == 100) {
                    isLoading = false;
                } else {
                    isLoading = true;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isLoading) {
                    // The script adds a viewport meta tag that fixes the scale and turns off
                    // zooming, then sets every img to full width with auto height.
                    String jsContent = "var meta = document.createElement('meta'); " +
                            "meta.setAttribute('name', 'viewport'); " +
                            "meta.setAttribute('content', 'width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no'); " +
                            "document.getElementsByTagName('head')[0].appendChild(meta);" +
                            "var $img = document.getElementsByTagName('img');" +
                            "for(var p in $img){" +
                            "$img[p].style.width = '100%';" +
                            "$img[p].style.height ='auto'" +
                            "}";
                    view.loadUrl("javascript:" + jsContent);
                    // Only the course page's first load starts the stay time and the countdown;
                    // a link opened in the page keeps them.
                    if (t0 == null) {
                        t0 = DateUtils.getTime();//获取网页加载完成时间
                        mCountDownUtil.start();//开始计时
                    }
                    webView.setImageClickListner();
                    webView.parseHTML(view);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside this same web view, and returning true keeps the system from
                // handling them.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read again so a login made in another activity takes effect here.
        accessToken = SharedPref.getInstance(this).getString("token", "");
        try {
            final String timeText = (String) tv_time.getText();
            // Before the first tick the text is empty, so resumeTime is 0 and nothing restarts.
            long resumeTime = TextUtils.isEmpty(timeText) ? 0 : mFormatter.parse(timeText).getTime();
            // A restart happens only after an onStop and only with more than one second left. For
            // example, "00:02:00" parses to 120000, and a new 120000 ms timer starts.
            if (!pauseOn && resumeTime > 1000) {
                isAvaiableTime = 0;//倒计时尚未结束
                countDown(resumeTime, countDownInterval);
                mCountDownUtil.start();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the running timer; onResume may rebuild it from the text in tv_time.
        mCountDownUtil.cancel();//这里关闭计时 在停止时
        // After the first stop, onResume is allowed to restart the countdown.
        if (pauseOn) {
            pauseOn = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showError(int returnValue, String error) {//评论失败
        // Any failed comment marks the result as "not submitted".
        isSubmitComment = 0;
        // Code 3 shows a dialog that cannot be cancelled; confirming it opens Login2Activity in a
        // cleared task and clears the saved data.
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(CourseReadActivity.this)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class).launch();
                    Utils.clearData(CourseReadActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }
        else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        // The first menu item shows the comment count passed in the intent, for example "12评论".
        toolbar.getMenu().getItem(0).setTitle(commentNum + "评论");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_comment:
                // Opens CourseFollowActivity for this repository.
                Router.newIntent(CourseReadActivity.this)
                        .putString("repositoryId", String.valueOf(repositoryId))
                        .to(CourseFollowActivity.class).launch();

                break;
            case R.id.course_share:
                // Opens the share board with no background shape behind its items.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    toolbar.getMenu().getItem(0).setTitle(commentNums + "评论");
                    break;
            }
        }
    };

    public void showEmptyData(String data) {
        isSubmitComment = 0;
        Snackbar.make(container, data, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

    public void showData(CourseComment data) {
        try {
            // Success sets the flag, shows the server's message, clears the box, hides the
            // keyboard and updates the comment count.
            isSubmitComment = 1;
            Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            txt_content.setText("");
            txt_content.clearFocus();
            Utils.hideSoftInput(CourseReadActivity.this, txt_content);
            // Any exception in this block, such as a count that is not a number, shows a generic
            // failure Snackbar.
            commentNums = Integer.valueOf(data.getCommentNum());
            mHandler.sendEmptyMessage(1);

        } catch (Exception e) {
            Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the keyboard is shown, a key press clears and unfocuses the comment box instead of
        // leaving the page.
        if (Utils.isSHowKeyboard(CourseReadActivity.this, txt_content)) {
            txt_content.setText("");
            txt_content.clearFocus();
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (null == t0) {
                t0 = DateUtils.getTime();
            }
            t1 = DateUtils.getTime();
            // The stay time is worked out the same way as in the toolbar navigation handler.
            stayTime = String.valueOf((Integer.valueOf(t1) - Integer.valueOf(t0)));
            Intent intent = new Intent();
            intent.putExtra("result", stayTime + "-" + repositoryId + "-" + isSubmitComment);
            setResult(RESULT_OK, intent);
            CourseReadActivity.this.finish();
            XLog.d("stayTime:keyCourse" + stayTime);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showTimeError(NetError error) {
        // A NoConnectError asks the user to check the network; every other error type gets a
        // generic connection-failure message.
        switch (error.getType()) {
            case NetError.NoConnectError:
                Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
            default:
                Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result back to the share SDK so it can finish the callback from the platform
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 配置变化时关闭分享面板
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mShareAction.close();
    }

    private void initShare() {
        // A single listener serves every share started from initShareListner.
        mShareListener = new CustomShareListener(CourseReadActivity.this);//友盟平台分享回调
        mShareAction = new ShareAction(CourseReadActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // 判断是否安装微信、QQ客户端
                        if (snsPlatform.mShowWord.equals("QQ")) {
                            if (!Utils.isQQClientAvailable(CourseReadActivity.this)) {
                                Snackbar.make(container, "请安装QQ客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("QQ空间")) {
                            if (!Utils.isQQClientAvailable(CourseReadActivity.this)) {
                                Snackbar.make(container, "请安装QQ客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("微信")) {
                            if (!Utils.isWeixinAvilible(CourseReadActivity.this)) {
                                Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("微信朋友圈")) {
                            if (!Utils.isWeixinAvilible(CourseReadActivity.this)) {
                                Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("微信收藏")) {
                            if (!Utils.isWeixinAvilible(CourseReadActivity.this)) {
                                Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        }
                    }
                });
    }

    /**
     * 自定义友盟分享回调接口
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<CourseReadActivity> mActivity;

        private CustomShareListener(CourseReadActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A WeChat favourite gets its own message; other platforms, except those listed, get a
            // generic success message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Snackbar.make(container, platform + " 收藏成功啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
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
                    Snackbar.make(container, " 分享成功啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failure message is shown for every platform except those listed.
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
                Snackbar.make(container, " 分享失败啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Every cancel shows the same message, whatever the platform.
            Snackbar.make(container, " 分享取消了", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    private void initShareListner(SHARE_MEDIA pshare) {
        // The shared link is the page url with "&share=0" added, titled with the intent's title
        // and using the app icon as its thumbnail.
        UMWeb web = new UMWeb(url + "&share=0");//字符串参数为分享的连接
        web.setTitle(title);
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        new ShareAction(this).withMedia(web)
                .setPlatform(pshare)
                .setCallback(mShareListener)
                .share();
    }
}
