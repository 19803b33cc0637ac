package com.wellelio.gzw_android.countdowntimer;

import android.os.Handler;
import android.os.Looper;

/**
 * The exam countdown. It steps down one second at a time on the main thread, telling the listener
 * after every step, and stops by itself at 0.
 */
public class CountDownTimerService {

    /**
     * Values of getTimerStatus().
     */
    public static final int PREPARE = 0;
    public static final int START = 1;
    public static final int PAUSE = 2;

    private static final long TIMER_UNIT = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CountDownTimerListener mListener;
    private long mCountingTime;
    private int mTimerStatus = PREPARE;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mCountingTime = Math.max(0, mCountingTime - TIMER_UNIT);
            if (mCountingTime == 0) {
                mTimerStatus = PREPARE;
            } else {
                mHandler.postDelayed(this, TIMER_UNIT);
            }
            mListener.onChange();
        }
    };

    private CountDownTimerService(CountDownTimerListener listener, long millisInFuture) {
        mListener = listener;
        mCountingTime = millisInFuture;
    }

    /**
     * A new countdown of millisInFuture ms, not started yet.
     */
    public static CountDownTimerService getInstance(CountDownTimerListener listener, long millisInFuture) {
        return new CountDownTimerService(listener, millisInFuture);
    }

    /**
     * Starts or resumes; does nothing while running or once the time is up.
     */
    public void startCountDown() {
        if (mTimerStatus != START && mCountingTime > 0) {
            mTimerStatus = START;
            mHandler.postDelayed(mTick, TIMER_UNIT);
        }
    }

    public void pauseCountDown() {
        if (mTimerStatus == START) {
            mHandler.removeCallbacks(mTick);
            mTimerStatus = PAUSE;
        }
    }

    public void stopCountDown() {
        mHandler.removeCallbacks(mTick);
        mTimerStatus = PREPARE;
    }

    /**
     * The remaining time in ms.
     */
    public long getCountingTime() {
        return mCountingTime;
    }

    public int getTimerStatus() {
        return mTimerStatus;
    }
}
