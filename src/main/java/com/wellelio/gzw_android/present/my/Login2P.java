/*
 * Backs a login screen with three requests: log in with the account and an MD5-hashed password,
 * fetch the user's score, and fetch the user's info. Each uses XApi's transformer and scheduler
 * and then the view's lifecycle binding, so delivery is tied to the view's lifecycle. A
 * returnValue of 1 sends the result to a view method for that request. Any other value goes to
 * showError with code and message, and a NetError goes to the other showError overload.
 */
package com.wellelio.gzw_android.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Info;
import com.wellelio.gzw_android.model.LoginData;
import com.wellelio.gzw_android.model.MyScoreData;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.utils.MD5Utils;

public class Login2P extends XPresent<Login2Activity> {

    /**
     * The password is hashed before sending, so the request never carries the typed text. On
     * success the whole LoginData goes to toMain.
     */
    public void postLoginResult(String account, String password) {


        String pwd = null;


        pwd = MD5Utils.getMD5(password);

        Api.getApiService().postLogin(Config.VERSION, account, pwd)
                .compose(XApi.<LoginData>getApiTransformer())
                .compose(XApi.<LoginData>getScheduler())
                .compose(getV().<LoginData>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginData>() {
                    // Every request here reports transport failures through this same showError,
                    // so a NetError alone does not tell the view which call failed.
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

    /**
     * Needs an access token rather than a password. On success the view method that shares this
     * name receives the MyScoreData.
     */
    public void getMyScore(String accessToken) {
        Api.getApiService().getMyScore(Config.VERSION, accessToken)
                .compose(XApi.<MyScoreData>getApiTransformer())
                .compose(XApi.<MyScoreData>getScheduler())
                .compose(getV().<MyScoreData>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyScoreData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(MyScoreData httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().getMyScore(httpresults);
                        } else {
                            getV().showError(httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }

    /**
     * Fetches the user's Info and passes it to toSuccess on returnValue 1. LoginP and MyP make the
     * same request for their own views.
     */
    public void getMyResult(String accessToken) {
        Api.getApiService().getMyResult(Config.VERSION, accessToken)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .compose(getV().<Info>bindToLifecycle())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Info httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().toSuccess(httpresults);
                        } else {
                            getV().showError(httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }
}
