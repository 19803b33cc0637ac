/*
 * Lets a signed-in user change the password using old, new and repeated-new fields, each with an
 * eye icon that toggles plain-text display. initData reads the stored token and account, then
 * wires the toolbar, the three toggles, the submit button and a watcher that lights the button
 * when all three fields hold text. Submitting shows a loading dialog and passes the token and the
 * three strings to the presenter, whose replies return through showError, showPwdErr or showData.
 * showData sends the account and new password on to postLoginResult, and toMain saves the returned
 * session fields and closes the screen one second later.
 */
package com.wellelio.gzw_android.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.LoginData;
import com.wellelio.gzw_android.present.my.AlertPwdP;
import com.wellelio.gzw_android.view.AnimLoadingDialog;

//修改密码
public class AlerPwdActivity extends XSwipeActivity<AlertPwdP> {

    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.btn_alter)
    Button btn;
    @BindView(R.id.edit_alteroldpwd)
    EditText edit_oldpwd;
    @BindView(R.id.img_alteroldpwd)
    ImageView img_old;
    @BindView(R.id.edit_alternewpwd)
    EditText edit_newpwd;
    @BindView(R.id.img_alternewpwd)
    ImageView img_new;
    @BindView(R.id.edit_alternewpwdagain)
    EditText edit_newpwdagain;
    @BindView(R.id.img_alternewpwdagain)
    ImageView img_newagain;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    /**
     * Created in initData and shown on submit; each result callback dismisses it, toMain only
     * after its one-second delay.
     */
    private AnimLoadingDialog loadingDialog;

    /**
     * One flag per password field, false at start so the first tap on an eye reveals that field;
     * true while the field shows plain text.
     */
    boolean  eyeOpen=false;
    boolean  eyeOpen2=false;
    boolean  eyeOpen3=false;
    /**
     * Both are read once in initData from SharedPref and default to an empty string when nothing
     * is stored; the token goes to modifyPassword and the account to postLoginResult.
     */
    private String accessToken;
    private String account;


    @Override
    public void initData(Bundle savedInstanceState) {

        SharedPref sp = SharedPref.getInstance(this);
        accessToken=sp.getString("token","");
        account=sp.getString("account","");

        tabLayout.setVisibility(View.GONE);
        toolbar.setTitle(R.string.alertpwd);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingDialog=new AnimLoadingDialog(this);
        img_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch changes the input type, puts the cursor back at the end of the
                // current text, swaps the icon and flips the flag; the new and repeat toggles
                // below follow the same pattern with their own flags.
                if(eyeOpen){
                    //隐藏密码
                    edit_oldpwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edit_oldpwd.setSelection(edit_oldpwd.getText().toString().length());
                    img_old.setImageResource(R.mipmap.eyeclose);
                    eyeOpen=false;
                }else{
                    //显示密码
                    edit_oldpwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edit_oldpwd.setSelection(edit_oldpwd.getText().toString().length());
                    img_old.setImageResource(R.mipmap.eyeopen);
                    eyeOpen=true;
                }
            }
        });
        img_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eyeOpen2){
                    //隐藏密码
                    edit_newpwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edit_newpwd.setSelection(edit_newpwd.getText().toString().length());
                    img_new.setImageResource(R.mipmap.eyeclose);
                    eyeOpen2=false;
                }else{
                    //显示密码
                    edit_newpwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edit_newpwd.setSelection(edit_newpwd.getText().toString().length());
                    img_new.setImageResource(R.mipmap.eyeopen);
                    eyeOpen2=true;
                }
            }
        });
        img_newagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eyeOpen3){
                    //隐藏密码
                    edit_newpwdagain.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edit_newpwdagain.setSelection(edit_newpwdagain.getText().toString().length());
                    img_newagain.setImageResource(R.mipmap.eyeclose);
                    eyeOpen3=false;
                }else{
                    //显示密码
                    edit_newpwdagain.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edit_newpwdagain.setSelection(edit_newpwdagain.getText().toString().length());
                    img_newagain.setImageResource(R.mipmap.eyeopen);
                    eyeOpen3=true;
                }
            }
        });
        // Sends the stored token and the three field texts as typed, without trimming; the loading
        // dialog stays up until a callback below dismisses it.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                getP().modifyPassword(accessToken,edit_oldpwd.getText().toString(),edit_newpwd.getText().toString(),
                        edit_newpwdagain.getText().toString());
            }
        });
        // Only edits to the repeat field re-run this check, but it reads all three fields at that
        // moment. Example: with old "a" and new "b", typing "b" into the repeat field gives the
        // lit background and a clickable button; deleting it again dims and disables the button.
        edit_newpwdagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldPwd=edit_oldpwd.getText().toString();
                String newPwd=edit_newpwd.getText().toString();
                String newPwdAgain=edit_newpwdagain.getText().toString();
                if("".equals(oldPwd)||"".equals(newPwd)||"".equals(newPwdAgain)){
                    btn.setBackgroundResource(R.mipmap.submit);
                    btn.setClickable(false);
                }else{
                    btn.setBackgroundResource(R.mipmap.submit_light);
                    btn.setClickable(true);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aler_pwd;
    }

    @Override
    public AlertPwdP newP() {
        return new AlertPwdP();
    }


    //修改密码接口返回
    public void showError(int returnValue, String error){
        if(loadingDialog!=null) {
            loadingDialog.dismiss();
        }
        Snackbar.make(container,error, Snackbar.LENGTH_SHORT)
                .setActionTextColor(Color.WHITE)
                .show();
    }

    /**
     * Passes the stored account and the trimmed new password to the presenter; the loading dialog
     * stays open here and is closed later by toMain or an error callback.
     */
    public void showData(Httpresults httpresults){
        getP().postLoginResult(account,edit_newpwd.getText().toString().trim());
    }

    //网络失败
    public void showError(NetError error){
        if(loadingDialog!=null) {
            loadingDialog.dismiss();
        }
        if(error!=null) {
            Snackbar.make(container, "\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Snackbar.LENGTH_SHORT)
                    .setActionTextColor(Color.WHITE)
                    .show();
        }
    }


    //密码错误
    public void showPwdErr(int messageId) {
        if(loadingDialog!=null) {
            loadingDialog.dismiss();
        }
        // clearComposingText drops only pending input-method composition, so the typed passwords
        // stay in the fields.
        edit_newpwd.clearComposingText();
        edit_oldpwd.clearComposingText();
        // messageId is a string resource id, not text.
        Snackbar.make(container, getString(messageId), Snackbar.LENGTH_SHORT)
                .setActionTextColor(Color.WHITE)
                .show();
    }

    //登陆成功
    public void toMain(LoginData data){
        // A null result skips saving, but the screen still closes after the delay. getData() is
        // dereferenced without a check, so a non-null data must carry a non-null inner object; the
        // stored token is replaced and isLogin is set true.
        if (data!=null) {
            SharedPref sp = SharedPref.getInstance(this);
            sp.putString("avatar",data.getData().getAvatarImage());
            sp.putString("sex",data.getData().getSex());
            sp.putString("token",data.getData().getToken());
            sp.putString("type",data.getData().getUserType());
            sp.putString("userid",data.getData().getUserId());
            sp.putBoolean("isLogin", true);
        }
        // The Handler uses the looper of the thread that calls toMain; after 1000 ms it dismisses
        // the dialog and finishes the activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog!=null) {
                    loadingDialog.dismiss();
                }
                finish();
            }
        },1000);
    }
}
