/*
 * Runs the change-phone-number screen. On start it reads the saved token and ID number from
 * SharedPref and checks the phone, code and ID fields locally before calling the AlterPhoneP
 * presenter through getP(). A code request disables the code button and shows the loading dialog.
 * toCode and showErrorCode then dismiss the dialog and either start the 90-second countdown or
 * re-enable the button. The change request also shows the dialog, and toSuccess, showError and
 * showErrorData each dismiss it again.
 */
package com.wellelio.gzw_android.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.wellelio.gzw_android.present.my.AlterPhoneP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.AnimLoadingDialog;
import com.wellelio.gzw_android.view.LoginDialog;

public class AlterPhoneActivity extends XSwipeActivity<AlterPhoneP> {
    @BindView(R.id.edit_alterphonecode)
    EditText edit_code;
    @BindView(R.id.edit_alterphonepphone)
    EditText edit_phone;
    @BindView(R.id.edit_alterphoneIdnum)
    EditText edit_idnum;
    @BindView(R.id.btn_alterphonenext)
    Button btn_next;
    @BindView(R.id.btn_alterphonecode)
    Button btn_getcode;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;

    private AnimLoadingDialog loadingDialog;
    /**
     * Both are read from SharedPref in initData and default to an empty string when nothing was
     * saved; accessToken is sent with every change request.
     */
    private String accessToken,idnum;

    @Override
    public void initData(Bundle savedInstanceState) {
        SharedPref sp = SharedPref.getInstance(AlterPhoneActivity.this);
        accessToken = sp.getString("token", "");
        idnum = sp.getString("idCard", "");
        tabLayout.setVisibility(View.GONE);
        loadingDialog = new AnimLoadingDialog(AlterPhoneActivity.this);
        toolbar.setTitle("修改手机号");
        tabLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first so that getSupportActionBar returns the
        // toolbar-backed bar and the up arrow appears; that arrow's click is routed to finish
        // below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty phone, phone format, empty code, then ID number.
                // The first failure shows a Snackbar and returns, so the request goes out only
                // when all four pass.
                if (TextUtils.isEmpty(edit_phone.getText().toString().trim())){
                    Snackbar.make(container,getResources().getString(R.string.inputphone),Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                if (!Utils.isTelPhoneNumber(edit_phone.getText().toString().trim())){
                    Snackbar.make(container,"手机号格式不正确，请重新填写",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                if (TextUtils.isEmpty(edit_code.getText().toString().trim())){
                    Snackbar.make(container,getResources().getString(R.string.inputcode),Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                // The ID is checked untrimmed here, while the trimmed text is what the request
                // below sends.
                if (!Utils.isLegalId(edit_idnum.getText().toString())){
                    Snackbar.make(container,"请输入正确的身份证号",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                // The dialog stays up until one of the result callbacks dismisses it.
                loadingDialog.show();
                getP().postAlterphone(accessToken,edit_idnum.getText().toString().trim(),edit_code.getText().toString().trim(),edit_phone.getText().toString().trim());
            }
        });
        btn_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code request checks the phone and ID but not the code field, because no code
                // has been sent yet.
                if (TextUtils.isEmpty(edit_phone.getText().toString().trim())){
                    Snackbar.make(container,"请填写手机号",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                if (!Utils.isTelPhoneNumber(edit_phone.getText().toString().trim())){
                    Snackbar.make(container,"手机号格式不正确，请重新填写",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                if (!Utils.isLegalId(edit_idnum.getText().toString())){
                    Snackbar.make(container,"请输入正确的身份证号",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                // Disabling the button before the call blocks repeat requests; the countdown's
                // onFinish or showErrorCode enables it again.
                btn_getcode.setEnabled(false);
                loadingDialog.show();
                // The last argument is 1 here, while ForgetpwdActivity passes 0 to the same
                // presenter method.
                getP().postFindpwdCodeResult(edit_idnum.getText().toString(),edit_phone.getText().toString(),1);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alterphone;
    }

    @Override
    public AlterPhoneP newP() {
        return new AlterPhoneP();
    }

    //修改成功，保存身份证号后关闭界面
    public void toSuccess() {
        SharedPref sp = SharedPref.getInstance(this);
        sp.putString("idCard",edit_idnum.getText().toString().trim());
        // Keeps the loading dialog up for 1000 ms before closing the screen. new Handler() binds
        // to the calling thread's looper, so toSuccess must be called on a thread that has one,
        // such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                finish();
            }
        }, 1000);

    }

    /**
     * Shows the message and then dismisses the dialog; the null check lets this run even if
     * initData never created the dialog.
     */
    public void showError(String error) {
        Snackbar.make(container,error,Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }

    }

    /**
     * The NetError is not inspected: every network failure gets the same generic message.
     */
    public void showError(NetError error) {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        Snackbar.make(container,"连接失败，请稍后再试！",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();

    }

    /**
     * An errorValue of 3 opens a confirm-only dialog, and any other value shows the error text in
     * a Snackbar. When error is null, only the loading dialog is dismissed.
     */
    public void showErrorData(int errorValue, String error) {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        if (error != null){
            if (errorValue==3){
                final LoginDialog loginDialog = new LoginDialog(AlterPhoneActivity.this);
                ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
                loginDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginDialog.dismiss();
                        // NEW_TASK combined with CLEAR_TASK starts the login screen in a fresh
                        // task, which empties the back stack including this activity; the stored
                        // data is cleared after that.
                        Router.newIntent(AlterPhoneActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                        Utils.clearData(AlterPhoneActivity.this);
                    }
                });
                // Because the dialog is not cancelable, back or an outside touch cannot close it;
                // only the confirm button leaves it.
                loginDialog.setCancelable(false);
                loginDialog.show();
            }
            else {
                Snackbar.make(container,error,Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            }
        }

    }

    //计时器
    CountDownTimer timer = new CountDownTimer(90000, 1000) {
        // Ticks every 1000 ms for 90000 ms, and integer division shows whole seconds, so 89,600 ms
        // left reads "89秒".
        public void onTick(long millisUntilFinished) {
            btn_getcode.setText(millisUntilFinished / 1000 + "秒");
        }

        // After the 90 seconds the button can request a code again.
        public void onFinish() {
            btn_getcode. setEnabled(true);
            btn_getcode. setText(R.string.resend);
        }
    };

    //验证码发送成功，开始倒计时
    public void toCode() {
        loadingDialog.dismiss();
        timer.start();

    }

    /**
     * Cancels any running countdown and resets the button so that a new code can be requested
     * right away.
     */
    public void showErrorCode(String error) {
        loadingDialog.dismiss();
        if (timer != null){
            timer.cancel();
        }
        btn_getcode. setEnabled(true);
        btn_getcode. setText(R.string.resend);
        Snackbar.make(container,error,Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the button after the activity is
        // destroyed.
        if (timer != null){
            timer.cancel();
        }
    }
}
