package com.wellelio.gzw_android.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;

/**
 * Base of the secondary screens: an XActivity that also goes back when the user swipes right
 * from the left edge of the screen. The swipe sends the Back key, so each screen's own Back
 * handling (results set in onKeyDown, for example) runs as for a press of Back.
 */
public abstract class XSwipeActivity<P extends IPresent> extends XActivity<P> {

    /** Width of the left edge a swipe must start in, in dp. */
    private static final int EDGE = 24;

    private float downX;
    private float downY;
    private boolean fromEdge;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                fromEdge = downX < EDGE * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // A third of the screen to the right, and more across than down.
                if (fromEdge && dx > getWindow().getDecorView().getWidth() / 3f
                        && dx > 2 * Math.abs(ev.getY() - downY)) {
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                fromEdge = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                fromEdge = false;
                break;
        }
        return handled;
    }
}
