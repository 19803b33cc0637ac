/*
 * Plays one video on demand through the Aliyun player view and reports how long the user watched
 * it. initData reads the video ids, share link and title from the launching intent, builds the
 * player's data source, prepares the share board and asks the presenter to record the view. When
 * the player is prepared it starts playing, stores the duration and the start time t0. Pressing
 * back reads the end time t1 and returns "stay-videoId-duration" to the caller before finishing.
 * The presenter's replies come back through the showError, showData and showTime* methods, which
 * show snackbars or a login dialog.
 */
package com.wellelio.gzw_android.activity.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.present.home.AliVideoTimeP;
import com.wellelio.gzw_android.utils.DateUtils;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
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
import java.util.List;

/**
 * Screen content and presenter come from XActivity: getLayoutId supplies the layout and newP the
 * AliVideoTimeP instance returned by getP().
 */
public class AliVideoActivity extends XActivity<AliVideoTimeP> {
    /**
     * Aliyun video id taken from the "yunVideoId" intent extra and handed to the data source
     * builder.
     */
    private String yunVideoId;
    // 阿里云播放
    @BindView(R.id.alivideo_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    //计时器
    @BindView(R.id.choronometer)
    Chronometer mChronometer;
    //分享
    @BindView(R.id.alivideo_share)
    ImageView alivideo_share;
    //AccessKeyId
    private String accessKeyId = "YOUR_ACCESS_KEY_ID";
    //AccessKeySecret
    private String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    //playkey
    private String playkey = "YOUR_PLAY_KEY";
    /**
     * Start of viewing, set when the player is prepared, or at back press if it never was.
     */
    private String t0;
    /**
     * End of viewing, set on back press. Both t0 and t1 must be integer strings, because onKeyDown
     * parses them with Integer.valueOf.
     */
    private String t1;
    /**
     * Whole difference t1 minus t0, kept as text for the result extra.
     */
    private String stayTime;
    private String accessToken;
    /**
     * Parsed from the "videosId" extra and sent both to the presenter and back in the result
     * string.
     */
    private int videosId;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    /**
     * Shared by every instance: set to true on resume and set to false on stop only when the app's
     * process is no longer in the foreground.
     */
    public static boolean isActive = false;
    //阿里云视频总时长
    private long alltime;

    //分享
    private ShareAction mShareAction;
    /**
     * Receives the outcome of every share started by initShareListner.
     */
    private UMShareListener mShareListener;

    /**
     * Link and title of the shared web page, both from the launching intent.
     */
    private String url;
    private String title;
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置保持屏幕常量
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Token saved under "token" in shared preferences; it is sent with the browse request.
        accessToken = SharedPref.getInstance(this).getString("token", "");
        // Integer.valueOf throws NumberFormatException when the "videosId" extra is absent or not
        // numeric, so callers must always pass it as a numeric string.
        videosId = Integer.valueOf(getIntent().getStringExtra("videosId"));
        yunVideoId = (getIntent().getStringExtra("yunVideoId"));
        url=getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");

        //不显示播放器头部
        mAliyunVodPlayerView.setTitleBarCanShow(false);

        //设置监听事件
        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mAliyunVodPlayerView.start();
                alltime = mAliyunVodPlayerView.getDuration() / 1000;
                t0 = DateUtils.getTime();
            }
        });
        mAliyunVodPlayerView.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {

            }
        });
        mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {

            }
        });
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });
        //获取播放日志
        mAliyunVodPlayerView.enableNativeLog();

        //设置阿里云资源数据

        AliyunDataSource.AliyunDataSourceBuilder aliyunDataSourceBuilder = new AliyunDataSource.AliyunDataSourceBuilder(this);
        aliyunDataSourceBuilder.setAccessKeySecret(accessKeySecret);
        aliyunDataSourceBuilder.setVideoId(yunVideoId);
        aliyunDataSourceBuilder.setAccessKeyId(accessKeyId);
        aliyunDataSourceBuilder.setPlayKey(playkey);
        aliyunDataSourceBuilder.setQuality("OD");
        AliyunDataSource aliyunDataSource = aliyunDataSourceBuilder.build();
        mAliyunVodPlayerView.setDataSource(aliyunDataSource);

        //加载分享
        initShare();

        initView();
        // Asks the presenter to run browseVideo with the stored token and video id.
        getP().browseVideo(accessToken, videosId);
    }

    /**
     * Opens the share board with no background shape behind the platform icons each time the share
     * icon is tapped.
     */
    private void initView() {
        alivideo_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);

                mShareAction.open(config);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coursealivideo;
    }

    @Override
    public AliVideoTimeP newP() {
        return new AliVideoTimeP();
    }

    /**
     * Passes resume to the player so it can continue, then marks the app active.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
        if (!isActive) {
            isActive=true;
        }
    }

    /**
     * Passes stop to the player; isActive is cleared only when no process of this package is in
     * the foreground, so moving between this app's own screens keeps it true.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        if (!isAppOnForeground()) {
            isActive=false;
        }
    }

    /**
     * The orientation is read from current resources rather than newConfig. Portrait removes the
     * fullscreen window flag and returns the player to small mode; landscape sets fullscreen,
     * hides the navigation bar and switches to full mode. Both keep the player at MATCH_PARENT
     * size. Any open share board is closed afterwards.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);

                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full);
            }
        }
        mShareAction.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
    }

    /**
     * A null error is ignored. A missing connection gets a prompt to check the network; every
     * other error type gets a generic retry message.
     */
    public void showError(NetError error) {
        if (error != null) {
            switch (error.getType()) {
                // 1: 无网络连接
                case NetError.NoConnectError:

                    Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG)
                            .setActionTextColor(Color.WHITE)
                            .show();
                    break;
                default:
                    Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG)
                            .setActionTextColor(Color.WHITE).show();
                    break;
            }
        }
    }

    /**
     * Code 3 means the account is logged in elsewhere: a dialog that cannot be cancelled explains
     * this, and its button clears the task stack and opens LoginActivity. Any other code shows the
     * server's error text in a snackbar.
     */
    public void showError(int returnValue, String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();

                    Router.newIntent(AliVideoActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(LoginActivity.class).launch();
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.WHITE).show();
        }
    }

    public void showData(Httpresults data) {

    }
    /**
     * 通过一个runningAppProcessInfo的importance属性来判断当前app是否位于前台
     * @return boolean
     */
    public boolean isAppOnForeground()
    {
        boolean isForeground = false;
        final ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        final String packageName = getApplicationContext().getPackageName();
        final List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
            {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    isForeground = true;
                    break;
                }
            }
        }
        return isForeground;
    }
    /**
     * 主要功能:格式化显示时间
     */
    private String formateTimer(long timer) {
        StringBuilder sb = new StringBuilder();

        int hour = 0;
        int minute = 0;
        int seconds = 0;

        if(timer >= 1000 * 60 * 60){
            hour = (int) (timer / (1000 * 60 * 60));
            timer = timer - hour * (1000 * 60 * 60);
        }
        if(timer >= 1000 * 60){
            minute = (int) (timer / (1000 * 60));
            timer = timer - minute * (1000 * 60);
        }
        seconds = (int) (timer / (1000));

        sb.append(formateNumber(hour))
                .append(":").append(formateNumber(minute))
                .append(":").append(formateNumber(seconds));

        return sb.toString();
    }
    /**
     * 主要功能:格式化显示数字
     */
    private String formateNumber(int number){
        // Zero-pads to two digits, so 7 becomes "07"; larger numbers such as 123 keep all their
        // digits.
        return String.format("%02d", number);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (t0 == null) {
                t0 = DateUtils.getTime();
            }
            t1 = DateUtils.getTime();
            stayTime = String.valueOf(Integer.valueOf(t1) - Integer.valueOf(t0));
            Intent intent = new Intent();
            intent.putExtra("result", stayTime+"-"+videosId+"-"+alltime);
            setResult(RESULT_OK, intent);
            finish();
            XLog.d("stayTime:keyAli"+stayTime);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the text that data.getError() returns as a snackbar after the watch-time request.
     */
    public void showTimeData(Httpresults data) {
        Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE).show();
    }

    /**
     * Like showError(int, String), except the login button opens Login2Activity and then clears
     * saved user data through Utils.clearData.
     */
    public void showTimeError(int returnValue, String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();

                    Router.newIntent(AliVideoActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class).launch();
                    Utils.clearData(AliVideoActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.WHITE).show();
        }
    }

    /**
     * Expects a non-null error and picks the message from its type the same way as
     * showError(NetError).
     */
    public void showTimeError(NetError error) {
        switch (error.getType()) {
            // 1: 无网络连接
            case NetError.NoConnectError:

                Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG)
                        .setActionTextColor(Color.WHITE)
                        .show();
                break;
            default:
                Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG)
                        .setActionTextColor(Color.WHITE).show();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //分享
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * The board offers five platforms. A click is matched by the platform's label text: QQ and QQ
     * Zone need the QQ client, the three WeChat entries need WeChat, and a missing client shows an
     * install prompt instead of sharing. A label that matches none of these does nothing.
     */
    private void initShare() {
        mShareListener = new CustomShareListener(this);

        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE,
                SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE
        ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (snsPlatform.mShowWord.equals("QQ")) {
                    if (!Utils.isQQClientAvailable(AliVideoActivity.this)) {
                        Snackbar.make(container, "请安装QQ客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    } else {
                        initShareListner(share_media);
                    }
                } else if (snsPlatform.mShowWord.equals("QQ空间")) {
                    if (!Utils.isQQClientAvailable(AliVideoActivity.this)) {
                        Snackbar.make(container, "请安装QQ客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    } else {
                        initShareListner(share_media);
                    }
                } else if (snsPlatform.mShowWord.equals("微信")) {
                    if (!Utils.isWeixinAvilible(AliVideoActivity.this)) {
                        Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    } else {
                        initShareListner(share_media);
                    }
                } else if (snsPlatform.mShowWord.equals("微信朋友圈")) {
                    if (!Utils.isWeixinAvilible(AliVideoActivity.this)) {
                        Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    } else {
                        initShareListner(share_media);
                    }
                } else if (snsPlatform.mShowWord.equals("微信收藏")) {
                    if (!Utils.isWeixinAvilible(AliVideoActivity.this)) {
                        Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    } else {
                        initShareListner(share_media);
                    }
                }
            }
        });

    }

    /**
     * Builds a web page share from url and title with a single-space description and the launcher
     * icon as thumbnail, then shares it straight to the chosen platform with mShareListener as
     * callback.
     */
    private void initShareListner(SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(" ");
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
    }
    /**
     * Turns share outcomes into snackbars in the activity's container.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<AliVideoActivity> mActivity;

        private CustomShareListener(AliVideoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Saving to WeChat favourites gets a "saved" message. Other platforms get a success
            // message unless they are in the exclusion list, which gets none.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Snackbar.make(container, platform + " 收藏成功啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    Snackbar.make(container, " 分享成功啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same exclusion list applies to failures: listed platforms show nothing, all
            // others show a failure message.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Snackbar.make(container, " 分享失败啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share always shows a message, whatever the platform.
            Snackbar.make(container, " 分享取消了", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

}
