/*
 * Runs the password-reset screen, where the user enters an ID number, a phone number, an SMS code
 * and a new password. Each value is checked locally before ForgetpwdP is called through getP().
 * The code button disables itself, shows the loading dialog and asks for a code; toCode starts a
 * 90-second countdown, while showErrorCode and showError(NetError) re-enable the button. The next
 * button sends the reset, which ends in toLogin. The back text and the hardware back key both just
 * finish the screen.
 */
package com.wellelio.gzw_android.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.present.my.ForgetpwdP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.AnimLoadingDialog;

public class ForgetpwdActivity extends XSwipeActivity<ForgetpwdP> {
    @BindView(R.id.edit_forgetcode)
    EditText edit_code;
    @BindView(R.id.edit_forgetpwd)
    EditText edit_pwd;
    @BindView(R.id.edit_forgetpphone)
    EditText edit_phone;
    @BindView(R.id.edit_forgetIdnum)
    EditText edit_idnum;
    @BindView(R.id.btn_forgetnext)
    Button btn_next;
    @BindView(R.id.btn_forgetcode)
    Button btn_getcode;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    @BindView(R.id.forgetpwd_back)
    TextView back_txt;

    /**
     * Set in beforeTextChanged and read in afterTextChanged to choose the phone field's text
     * color.
     */
    private CharSequence temp;
    private AnimLoadingDialog loadingDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        back_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadingDialog = new AnimLoadingDialog(ForgetpwdActivity.this);
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 11 characters turns the text red and 11 or fewer turns it black; input
                // is only marked, never blocked.
                if (temp.length() > 11){
                    edit_phone.setTextColor(Color.RED);
                }
                else {
                    edit_phone.setTextColor(Color.BLACK);
                }
            }
        });

        btn_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Here the ID is checked before the phone, and the first failing check shows its
                // Snackbar and returns.
                if (!Utils.isLegalId(edit_idnum.getText().toString())){
                    Snackbar.make(container,"请输入正确的身份证号",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }

                if (TextUtils.isEmpty(edit_phone.getText().toString().trim())){
                    Snackbar.make(container,"请填写手机号",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                if (!Utils.isTelPhoneNumber(edit_phone.getText().toString().trim())){
                    Snackbar.make(container,"手机号格式不正确，请重新填写",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                // Disabling the button blocks repeat requests until the countdown ends or an error
                // callback re-enables it.
                btn_getcode.setEnabled(false);
                loadingDialog.show();
                // Same presenter call as in AlterPhoneActivity, but with 0 as the last argument.
                getP().postFindpwdCodeResult(edit_idnum.getText().toString(),edit_phone.getText().toString(),0);
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five checks (ID, empty phone, phone format, empty code, password) must pass
                // before the request goes out.
                if (!Utils.isLegalId(edit_idnum.getText().toString())){
                    Snackbar.make(container,"请输入正确的身份证号",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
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
                // The password rule is whatever Utils.isPwdRight accepts, and a failure shows the
                // settingpwd string.
                if (!Utils.isPwdRight(edit_pwd.getText().toString())){
                    Snackbar.make(container,getResources().getString(R.string.settingpwd),Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    return;
                }
                // The dialog stays up until toLogin or an error callback dismisses it.
                loadingDialog.show();
                getP().postFindpwdResult(edit_idnum.getText().toString(),edit_pwd.getText().toString(),edit_code.getText().toString(),edit_phone.getText().toString());
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public ForgetpwdP newP() {
        return new ForgetpwdP();
    }

    // The server's refusal (a wrong code) is shown as it reads.
    public void showError(String error) {
        // There is no null check, so this relies on initData having created the dialog.
        loadingDialog.dismiss();
        Snackbar.make(container,error,Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
    }

    /**
     * Cancels the countdown and resets the code button whichever request failed, then picks a
     * message by error type.
     */
    public void showError(NetError error) {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        if (timer != null){
            timer.cancel();
        }
        btn_getcode. setEnabled(true);
        btn_getcode. setText(R.string.resend);

        if (error != null){
            // NoConnectError gets a check-your-network message and every other type a generic one;
            // a null error shows no message.
            switch (error.getType()){
                case NetError.NoConnectError:
                    Snackbar.make(container,"请检查网络！",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    break;
                default:
                    Snackbar.make(container,"连接失败，请稍后再试",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    break;
            }
        }
    }

    //计时器
    CountDownTimer timer = new CountDownTimer(90000, 1000) {
        // Counts down from 90000 ms in 1000 ms steps and shows whole seconds, for example 45,300
        // ms left reads "45秒".
        public void onTick(long millisUntilFinished) {
            btn_getcode.setText(millisUntilFinished / 1000 + "秒");
        }

        public void onFinish() {
            btn_getcode.setEnabled(true);
            btn_getcode.setText(R.string.resend);
        }
    };

    //验证码发送成功，开始倒计时
    public void toCode() {
        // Starting the timer here is what keeps the button disabled for 90 seconds after a
        // successful code request.
        loadingDialog.dismiss();
        timer.start();

    }

    /**
     * Re-enables and relabels the code button but leaves the timer alone.
     */
    public void showErrorCode(String error) {
        loadingDialog.dismiss();
        btn_getcode. setEnabled(true);
        btn_getcode. setText(R.string.resend);
        Snackbar.make(container,error,Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the button after the screen is destroyed.
        if (timer != null){
            timer.cancel();
        }

    }

    //修改成功，返回登录
    public void toLogin() {
        // Dismisses the dialog and closes the screen, returning to whichever activity started it.
        loadingDialog.dismiss();
        Snackbar.make(container,"修改成功，请登录",Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: finish and return true so that super.onKeyDown is
        // skipped. Other keys get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){  // 按下的如果是BACK
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
