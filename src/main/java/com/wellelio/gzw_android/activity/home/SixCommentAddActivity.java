/*
 * Lets the user write a comment for the item whose id arrives in the "id" extra and submit it from
 * the toolbar menu. Submitting empty text only shows a Snackbar. Otherwise the loading dialog
 * opens and addSixComment is sent with the saved token. On success, showData hides the keyboard,
 * confirms, and one second later closes the screen with the new comment count as its result. The
 * error methods close the loading dialog first, then report the failure or force a new login.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.model.CourseComment;
import com.wellelio.gzw_android.present.home.SixCommsAddP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.AnimLoadingDialog;
import com.wellelio.gzw_android.view.LoginDialog;

/**
 * 评论添加 显示
 */
public class SixCommentAddActivity extends XSwipeActivity<SixCommsAddP> {

    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    private String accessToken;
    private String hardworkId;
    @BindView(R.id.sixadd_content)
    EditText content_edit;
    @BindView(R.id.sixadd_btn)
    Button btn_submit;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    /**
     * Created in initData and shown on submit. It is closed by either error method or by the
     * delayed task in showData.
     */
    AnimLoadingDialog dialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        tabLayout.setVisibility(View.GONE);

        accessToken = SharedPref.getInstance(this).getString("token", "");
        dialog = new AnimLoadingDialog(this);

        hardworkId = getIntent().getStringExtra("id");
        //toolbar
        toolbar.setTitle(R.string.comment);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Leaving by the arrow calls finish without setResult, so the caller gets no count back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_six_addcomment;
    }

    @Override
    public SixCommsAddP newP() {
        return new SixCommsAddP();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    /**
     * Every selected menu item is treated as submit, and the method always returns true.
     * TextUtils.isEmpty checks only the length, so text made only of spaces is still sent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (TextUtils.isEmpty(content_edit.getText().toString())) {
            Snackbar.make(container, "评论内容不得为空", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        } else {
            // The dialog is shown before the request so it stays up until a result or error method
            // dismisses it.
            dialog.show();
            getP().addSixComment(accessToken, hardworkId, content_edit.getText().toString());
        }
        return true;
    }

    public void showError(NetError error) {
        if (dialog != null)
            dialog.dismiss();
        // A NoConnectError gets its own message, and every other error type gets a general
        // connection-failure message.
        switch (error.getType()) {
            case NetError.NoConnectError: //网络异常
                Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
            default:
                Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
        }
    }

    public void showError(int errcode, String error) {

        if (dialog != null)
            dialog.dismiss();
        if (errcode == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task,
                    // so the back key cannot return here.
                    Router.newIntent(SixCommentAddActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class).launch();
                    Utils.clearData(SixCommentAddActivity.this);
                }
            });
            // Not cancelable, so the positive button is the only way out.
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        }

    }

    public void showData(CourseComment httpresults) {
        hideKeyboard();
        Snackbar.make(container, "评论提交成功", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();

        // The one-second delay keeps this screen open while the success Snackbar shows. Dismissing
        // the dialog and finishing both happen inside the delayed task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null)
                    dialog.dismiss();
                Intent intent = new Intent();
                // The count from the response becomes the result under "commentnum", the key that
                // the list screen also uses.
                intent.putExtra("commentnum", httpresults.getCommentNum());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 1000); //延时1秒
    }

    //关闭键盘事件
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and the focused view has a
        // window token.
        if (imm.isActive() && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
