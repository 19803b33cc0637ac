/*
 * Handles the password-change screen. It checks the typed passwords locally, hashes the old and
 * new ones with MD5Utils.getMD5, sends them with the access token, and routes the reply to the
 * view. It also holds a login request in the same shape as the one in LoginP. Both requests pass
 * through XApi's transformer and scheduler and then the view's lifecycle binding. A returnValue of
 * 1 counts as success; any other value goes to the view with its code and message.
 */
package com.wellelio.gzw_android.present.my;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.AlerPwdActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.LoginData;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.utils.MD5Utils;
import com.wellelio.gzw_android.utils.Utils;

public class AlertPwdP extends XPresent<AlerPwdActivity> {


    /**
     * The checks run in a fixed order and stop at the first failure, so only one message shows:
     * empty old password, empty new password, new password rejected by Utils.isPwdRight, then a
     * mismatch with the repeat field. No request is sent unless every check passes. The repeat
     * field has no emptiness check of its own; if it is empty or null it fails the equality test
     * and shows pwdnotsame.
     */
    public void modifyPassword(String accessToken, String old_password, String new_password, String new_password_2) {
        if (TextUtils.isEmpty(old_password)) {
            getV().showPwdErr(R.string.pleaseoldpwd);
        } else if (TextUtils.isEmpty(new_password)) {
            getV().showPwdErr(R.string.pleasenewpwd);
        } else if (!Utils.isPwdRight(new_password)) {
            getV().showPwdErr(R.string.pleasenewpwdlength);

        } else if (!new_password.equals(new_password_2)) {
            getV().showPwdErr(R.string.pwdnotsame);

        } else {

            // Only the hashed values go into the request, so the typed text is never passed to the
            // API service.
            String old_password2 = MD5Utils.getMD5(old_password);
            String new_password2 = MD5Utils.getMD5(new_password);
            Api.getApiService().modifyPassword(Config.VERSION, accessToken, old_password2, new_password2)
                    .compose(XApi.<Httpresults>getApiTransformer())
                    .compose(XApi.<Httpresults>getScheduler())
                    .compose(getV().<Httpresults>bindToLifecycle())
                    .subscribe(new ApiSubscriber<Httpresults>() {
                        // Transport or transformer failures arrive here as a NetError, apart from
                        // a service-level rejection, which comes through onNext with a returnValue
                        // other than 1.
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }

                        @Override
                        public void onNext(Httpresults data) {
                            if (data.getReturnValue() == 1) {
                                getV().showData(data);
                            } else {
                                getV().showError(data.getReturnValue(), data.getError());
                            }
                        }
                    });
        }

    }

    /**
     * The password is hashed the same way before sending. On returnValue 1, toMain receives the
     * whole LoginData.
     */
    public void postLoginResult(String account, String password) {


        String pwd = null;


        pwd = MD5Utils.getMD5(password);

        Api.getApiService().postLogin(Config.VERSION, account, pwd)
                .compose(XApi.<LoginData>getApiTransformer())
                .compose(XApi.<LoginData>getScheduler())
                .compose(getV().<LoginData>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(LoginData httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().toMain(httpresults);
                        } else {
                            getV().showError(httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });


    }

}
