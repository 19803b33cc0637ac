package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Stand-in for the Aliyun VOD player view (the SDK is not served). It plays nothing: a black view that
 * reports prepared, on the main thread, once a data source is set. As a phone's player knows a video's
 * length, a run or test gives it in milliseconds as the system property "aliyun.duration.&lt;video id&gt;";
 * without one the duration is 0.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnInfoListener onInfoListener;
    private IAliyunVodPlayer.OnErrorListener onErrorListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private String videoId;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setTitleBarCanShow(boolean canShow) {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void enableNativeLog() {
    }

    public void setDataSource(AliyunDataSource source) {
        videoId = source.getVideoId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    public void start() {
    }

    /** In milliseconds: the length given for the source's video, or 0. */
    public int getDuration() {
        return Integer.getInteger("aliyun.duration." + videoId, 0);
    }

    public void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
