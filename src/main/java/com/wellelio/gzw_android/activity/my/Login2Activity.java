/*
 * Runs the ID-and-password login screen that, once the server accepts the login, saves the
 * returned profile and moves on to MainActivity. initData creates the loading dialog and wires the
 * listeners. The login button checks the input locally and then hands the account and password to
 * the Login2P presenter. Replies arrive through toMain, the two showError overloads, getMyScore or
 * toSuccess. toMain and both showError methods close the loading dialog that a valid submit
 * opened.
 */
package com.wellelio.gzw_android.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.jaeger.library.StatusBarUtil;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.model.Info;
import com.wellelio.gzw_android.model.LoginData;
import com.wellelio.gzw_android.model.MyScoreData;
import com.wellelio.gzw_android.present.my.Login2P;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.AnimLoadingDialog;

/**
 * 描述：登陆界面
 */
public class Login2Activity extends XActivity<Login2P> {

    @BindView(R.id.log2_account)
    EditText edit_account;

    @BindView(R.id.log2_pwd)
    EditText edit_pwd;

    @BindView(R.id.log2_btn)
    Button btn_log;

    @BindView(R.id.log2_frogetpwd)
    Button btn_forget;

    @BindView(R.id.snack_container)
    CoordinatorLayout container;

    /**
     * Trimmed values captured on each login click; only the click handler writes them.
     */
    private String account, pwd;

    /**
     * Text reference captured in beforeTextChanged and read in afterTextChanged to pick the
     * account field's colour and cursor position.
     */
    private CharSequence temp;
    /**
     * Created in initData before any listener can fire. It is shown on a valid submit and
     * dismissed by toMain's delayed task or by either showError.
     */
    private AnimLoadingDialog loadingDialog;


    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog = new AnimLoadingDialog(this);
        initView();
        StatusBarUtil.setColor(this, Color.RED);

    }

    private void initView() {
        edit_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length of the captured text decides the colour: 19 characters turns the text
                // red, while 18 or fewer turns it black.
                if (temp.length() > 18) {
                    edit_account.setTextColor(Color.RED);
                } else {
                    edit_account.setTextColor(Color.BLACK);
                }
                // Moves the cursor to the end of the captured text after each edit.
                edit_account.setSelection(temp.length());
            }
        });

        btn_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed, so input made only of spaces counts as empty.
                account = edit_account.getText().toString().trim();
                pwd = edit_pwd.getText().toString().trim();
                // The checks run in order, and the first one that fails shows its Snackbar and
                // stops. For example, a filled account with an empty password shows the password
                // message and never reaches the ID check. The request is sent only when
                // Utils.isLegalId and Utils.isPwdRight both accept the input.
                if (account.length() == 0) {
                    Snackbar.make(container, getString(R.string.logaccount_none), Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                } else if (pwd.length() == 0) {
                    Snackbar.make(container, getString(R.string.logpwd_none), Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                } else if (account.length() == 0 && pwd.length() == 0) {
                    Snackbar.make(container, getString(R.string.log_none), Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                } else if (!Utils.isLegalId(account)) {
                    Snackbar.make(container, "请输入正确的身份证号", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                } else if (!Utils.isPwdRight(pwd)) {
                    Snackbar.make(container, "请输入正确的密码", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                } else {
                    // The dialog opens before the request so the wait is covered until a callback
                    // dismisses it.
                    loadingDialog.show();
                    getP().postLoginResult(account, pwd);
                }
            }
        });
        btn_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(Login2Activity.this).to(ForgetpwdActivity.class).launch();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    public Login2P newP() {
        return new Login2P();
    }

    /**
     * Handles the login response. It writes the avatar, sex, token, user type and user id to
     * SharedPref, then the typed account, and sets isLogin to true.
     */
    public void toMain(LoginData data) {
        if (data != null) {
            SharedPref sp = SharedPref.getInstance(this);
            sp.putString("avatar", data.getData().getAvatarImage());
            sp.putString("sex", data.getData().getSex());
            sp.putString("token", data.getData().getToken());
            sp.putString("type", data.getData().getUserType());
            sp.putString("userid", data.getData().getUserId());
            // The account is read from the field again when the response arrives, not taken from
            // the value saved on click.
            sp.putString("account", edit_account.getText().toString().trim());
            sp.putBoolean("isLogin", true);
        }
        // Passes the token from this response straight on to the score request.
        getP().getMyResult(data.getData().getToken());
        // Keeps the dialog up for 1000 ms, then dismisses it and launches MainActivity; this
        // screen is not finished here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                Router.newIntent(Login2Activity.this).to(MainActivity.class).launch();
            }
        }, 1000);
    }

    public void showError(int returnValue, String error) {
        loadingDialog.dismiss();
        Snackbar.make(container, error, Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
    }

    public void showError(NetError error) {
        loadingDialog.dismiss();
        // Only NoConnectError gets the check-the-network message; every other error type gets the
        // generic try-again-later message.
        switch (error.getType()) {
            case NetError.NoConnectError:
                Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                break;
            default:
                Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                break;
        }
    }

    public void getMyScore(MyScoreData data) {
        // Any exception while reading the reply, such as a null body, is caught and printed, and
        // the stored score is left as it was.
        try {
            SharedPref sp = SharedPref.getInstance(this);
            sp.putString("score", data.getData().getScore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the profile details. The "score" key here takes getRedCoin and shares that key with
     * getMyScore, so whichever of the two runs last decides the saved value.
     */
    public void toSuccess(Info info) {
        SharedPref sp = SharedPref.getInstance(this);
        sp.putString("nickName", info.getData().getNickName());
        sp.putString("idCard", info.getData().getIdCard());
        sp.putString("avatarImage", info.getData().getAvatarImage());
        sp.putString("score", info.getData().getRedCoin());
        sp.putString("name", info.getData().getName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
