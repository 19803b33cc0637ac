/*
 * Shows a bottom-anchored comment popup with an edit box and a send button, and reports trimmed
 * non-empty text through a callback. showCommentEdit stores the callback, builds or reuses the
 * view and popup, shows them, wires the send and dismiss listeners, then asks for the keyboard
 * after a delay. All state lives in static fields, so there is one popup and one callback at a
 * time. showKeyboard and hideSoftInput wrap InputMethodManager, each skipping a null input.
 */
package com.wellelio.gzw_android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.wellelio.gzw_android.R;

public class MyPopupWindow {

    public static View commentView = null;
    public static PopupWindow commentPopup = null;
    public static EditText popup_live_comment_edit;
    public static Button popup_live_comment_send;

    public static String result = "";
    public interface liveCommentResult {
        void onResult(boolean isSend, String result);
    }
    public static liveCommentResult liveCommentResult = null;

    @SuppressLint("WrongConstant")
    public static void showCommentEdit(final Activity context, View parentview, liveCommentResult liveCommentResult) {
        // Each call replaces the shared callback, so the send button reports to the most recent
        // caller.
        MyPopupWindow.liveCommentResult = liveCommentResult;
        // The view and popup are static and built once per Activity. Later calls from the same
        // Activity reuse them; another Activity builds its own.
        if (commentView == null || commentView.getContext() != context) {
            commentView = context.getLayoutInflater().inflate(R.layout.dialog_edit, null);
        }
        if (commentPopup == null || commentPopup.getContentView() != commentView) {
            commentPopup = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        commentPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);

        // These lookups run on every call because the static fields may still point at views from
        // a layout inflated for another Activity.
        popup_live_comment_edit = commentView.findViewById(R.id.dialogedit);
        popup_live_comment_send = commentView.findViewById(R.id.dialogedit_btn);
        popup_live_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input such as "   " trims to length 0 and triggers no callback; the popup
                // is not dismissed here, and the text stays in the box.
                result = popup_live_comment_edit.getText().toString().trim();
                if(MyPopupWindow.liveCommentResult !=null){
                    if(result.length()!=0){
                        MyPopupWindow.liveCommentResult.onResult(true,result);
                    }
                }
            }
        });




        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the text on dismiss makes a reused popup open empty the next time.
                hideSoftInput(context,popup_live_comment_edit.getWindowToken());
                popup_live_comment_edit.setText("");
            }
        });

        // The keyboard is requested 200 ms after the popup is shown, on the UI thread.
        popup_live_comment_edit.postDelayed(new Runnable() {
            public void run() {
                showKeyboard(popup_live_comment_edit);
            }
        }, 200);
    }

    //显示软键盘
    public static void showKeyboard(EditText et) {
        if (et != null) {
            InputMethodManager imm = (InputMethodManager) et.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 requests the keyboard with no extra show options.
            imm.showSoftInput(et, 0);
        }
    }

    public static void hideSoftInput(Context context,IBinder token){
        if (token != null){
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
