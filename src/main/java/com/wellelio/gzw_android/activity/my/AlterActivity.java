/*
 * Lets the user change the nickname. initData pre-fills the field from the "nickname" intent extra
 * and reads the stored token; the submit button or any options-menu item sends a non-empty name
 * with the token to the presenter's modificationNickName. Results come back through nickName on
 * success, showError for network failures and showErrorData for server errors, where code 3 sends
 * the user back to the login screen.
 */
package com.wellelio.gzw_android.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.present.my.AlterP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;

public class AlterActivity extends XSwipeActivity<AlterP> implements View.OnClickListener{

    @BindView(R.id.editShuRu)
    EditText editShuRu;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.alert_submit)
    Button alertSubmit;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    private String nickname;
    private String type="";
    /**
     * accessToken defaults to empty when no token is stored and is what the presenter receives
     * with each new name.
     */
    private String accessToken="", phone;

    @Override
    public void initData(Bundle savedInstanceState) {
        SharedPref sp = SharedPref.getInstance(this);
        accessToken = sp.getString("token", "");
        phone=sp.getString("phone","");
        // A missing extra yields null, and setText(null) leaves the field empty; the cursor is
        // then placed after the prefilled text.
        nickname=getIntent().getStringExtra("nickname");
        toolbar.setTitle("\u66f4\u6539\u6635\u79f0");
        editShuRu.setText(this.nickname);
        editShuRu.setSelection(editShuRu.getText().length());
        tabLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        alertSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button sends trimmed text; an empty one shows the same message as the options path.
                String name = editShuRu.getText().toString().trim();
                if (!"".equals(name)) {
                    getP().modificationNickName(accessToken,name);
                } else {
                    Snackbar.make(container, "\u8bf7\u91cd\u65b0\u8f93\u5165\uff01", Snackbar.LENGTH_SHORT)
                            .setActionTextColor(Color.WHITE)
                            .show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alter;
    }

    @Override
    public AlterP newP() {
        return new AlterP();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String name = editShuRu.getText().toString();
        if (!"".equals(name)) {
            getP().modificationNickName(accessToken,name);
        } else {
            Snackbar.make(container, "\u8bf7\u91cd\u65b0\u8f93\u5165\uff01", Snackbar.LENGTH_SHORT)
                    .setActionTextColor(Color.WHITE)
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null result does nothing and leaves the screen open. On success the caller receives result
     * code 100 and the activity closes right after the Snackbar is posted.
     */
    public void nickName(Object data){
        if (data != null) {
            Snackbar.make(container, "\u4fee\u6539\u6210\u529f\uff01", Snackbar.LENGTH_SHORT)
                    .setActionTextColor(Color.WHITE)
                    .show();
            setResult(100);
            finish();
        }
    }
    //网络失败
    public void showError(NetError error) {
        // Nothing is shown for a null error.
        if (error != null) {
            Snackbar.make(container, "\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01", Snackbar.LENGTH_SHORT)
                    .setActionTextColor(Color.WHITE)
                    .show();
        }
    }

    //错误信息
    public void showErrorData(int errorValue, String error) {
        // A null message skips both branches, even for code 3. Code 3 opens a non-cancelable
        // dialog with a fixed text; its positive button starts Login2Activity in a fresh task,
        // which clears this task's activities, and then wipes stored data through Utils.clearData.
        // Any other code shows the server text.
        if (error != null) {
            if (errorValue==3){
                final LoginDialog loginDialog= new LoginDialog(this);
                ((TextView) loginDialog.getTextView()).setText("\u60a8\u7684\u8d26\u53f7\u5728\u522b\u7684\u8bbe\u5907\u767b\u5f55\uff0c\u5982\u679c\u60a8\u4e0d\u77e5\u9053\u8c01\u5728\u767b\u5f55\uff0c\u8bf7\u5c3d\u5feb\u4fee\u6539\u5bc6\u7801\uff01");
                loginDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginDialog.dismiss();
                        Router.newIntent(AlterActivity.this)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .to(Login2Activity.class)
                                .launch();
                        Utils.clearData(AlterActivity.this);
                    }
                });
                loginDialog.setCancelable(false);
                loginDialog.show();
            }else {
                Snackbar.make(container, error,
                        Snackbar.LENGTH_SHORT)
                        .setActionTextColor(Color.WHITE)
                        .show();
            }
        }
    }
}
