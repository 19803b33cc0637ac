/*
 * Reads the "videosId", "title" and "url" extras, sends browseVideo once at open, and starts
 * playback when the player reports it is prepared. The prepared callback fills totalTime and t0,
 * and back() reads both, so leaving before that point reports a stay of 0 and a length of 0. The
 * up arrow and the back key both go through back(). showError turns code 3 into a forced re-login
 * and shows any other message in a snackbar.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.present.home.VideoTimeP;
import com.wellelio.gzw_android.utils.DateUtils;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;

/**
 * Plays a plain-URL video (type 0) in the platform VideoView and records the view with
 * browseVideo. Back returns "stayTime-videosId-totalTime", timed from playback start.
 */
public class VideoActivity extends XActivity<VideoTimeP> {
    private CoordinatorLayout container;
    private int videosId;
    /**
     * Video length in seconds, known once prepared; 0 before.
     */
    private long totalTime;
    /**
     * Timestamp string from DateUtils.getTime, taken when playback starts; it stays null until the
     * player is prepared.
     */
    private String t0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public VideoTimeP newP() {
        return new VideoTimeP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // "videosId" must be a decimal string; a missing or non-numeric extra makes
        // Integer.valueOf throw here, so the screen fails to open.
        videosId = Integer.valueOf(getIntent().getStringExtra("videosId"));
        container = findViewById(R.id.snack_container);
        Toolbar toolbar = findViewById(R.id.video_toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> back());
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(mp -> {
            // getDuration is in milliseconds and integer division truncates, so 245900 ms gives
            // 245.
            totalTime = mp.getDuration() / 1000;
            t0 = DateUtils.getTime();
            videoView.start();
        });
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        // Sent at open, whatever happens to playback later; with no stored token the empty string
        // is sent.
        getP().browseVideo(SharedPref.getInstance(this).getString("token", ""), videosId);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        String t1 = DateUtils.getTime();
        if (t0 == null) {
            t0 = t1;
        }
        // Both times are parsed as int. For example, t0 "100" and t1 "130" give "30", and with
        // videosId 7 and totalTime 245 the result is "30-7-245".
        String stayTime = String.valueOf(Integer.valueOf(t1) - Integer.valueOf(t0));
        setResult(RESULT_OK, new Intent().putExtra("result", stayTime + "-" + videosId + "-" + totalTime));
        finish();
    }

    public void showData(Httpresults data) {
    }

    public void showError(int returnValue, String error) {
        // Code 3 means the account was signed in on another device, as the dialog text says.
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(v -> {
                loginDialog.dismiss();
                // NEW_TASK together with CLEAR_TASK empties the task, so back cannot return here
                // from the login screen; Utils.clearData then wipes stored data.
                Router.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                Utils.clearData(this);
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    public void showError(NetError error) {
        // NoConnectError asks the user to check the network; every other error type gets the
        // generic connection-failed text.
        Snackbar.make(container, error.getType() == NetError.NoConnectError ? "请检查网络！" : "连接失败，请稍后再试！", Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE).show();
    }
}
