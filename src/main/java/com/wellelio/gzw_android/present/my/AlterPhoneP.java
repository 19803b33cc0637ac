/*
 * Drives a phone-number change in two requests. postFindpwdCodeResult asks the service for a
 * verification code, and postAlterphone submits that code with the new number, the ID number and
 * the access token. Both use the XApi transformer and scheduler chain and the view's lifecycle
 * binding, and both treat a returnValue of 1 as success. On a rejection only the error message
 * reaches the view; the numeric code is dropped.
 */
package com.wellelio.gzw_android.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.my.AlterPhoneActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;

public class AlterPhoneP extends XPresent<AlterPhoneActivity> {


    /**
     * smsType is forwarded unchanged; its values are set by the service, not checked here. Success
     * calls toCode, and a refusal passes only the message to showErrorCode.
     */
    public void postFindpwdCodeResult(String idCardNumber, String mobile, int smsType) {
        Api.getApiService().postVerificationCode(Config.VERSION, idCardNumber, mobile, smsType)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Httpresults httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().toCode();

                        } else {
                            getV().showErrorCode(httpresults.getError());
                        }
                    }
                });
    }

    /**
     * All four values go to the service unchecked, so an empty code or number surfaces only as a
     * service rejection.
     */
    public void postAlterphone(String accessToken, String idCardNumber, String verificationCode, String phone) {


        Api.getApiService().postAlterphone(Config.VERSION, accessToken, idCardNumber, verificationCode, phone)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    // Network failures use the NetError form of showError. A service refusal below
                    // uses the String form, so the view shows the two kinds through different
                    // overloads.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Httpresults httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().toSuccess();


                        } else {
                            getV().showError(httpresults.getError());
                        }
                    }
                });
    }
}
