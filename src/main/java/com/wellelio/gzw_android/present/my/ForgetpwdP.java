/*
 * Handles password recovery. A verification code is requested for an ID number and mobile, then
 * submitted with a new password to reset it. The new password is hashed with MD5Utils.getMD5
 * before sending, and a successful reset calls toLogin on the view. Both requests share the XApi
 * transformer chain and lifecycle binding and treat a returnValue of 1 as success. A refusal
 * passes only the error message to the view, without the numeric code.
 */
package com.wellelio.gzw_android.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.my.ForgetpwdActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.utils.MD5Utils;

public class ForgetpwdP extends XPresent<ForgetpwdActivity> {

    /**
     * Unlike AlertPwdP.modifyPassword, this method does not check length or repetition. Whatever
     * password the view passes is hashed and sent as is.
     */
    public void postFindpwdResult(String idCardNumber, String new_password, String verificationCode, String phone) {


        // The null start is replaced at once; only the hashed value goes into the request.
        String pwd = null;


        pwd = MD5Utils.getMD5(new_password);

        Api.getApiService().postForgetPassword(Config.VERSION, idCardNumber, pwd, verificationCode, phone)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Transport failures go to the NetError overload. A service refusal in
                        // onNext goes to the String one.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext( Httpresults httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().toLogin();

                        } else {
                            getV().showError(httpresults.getError());
                        }
                    }
                });

    }

    /**
     * This is the same request and routing as AlterPhoneP.postFindpwdCodeResult: success calls
     * toCode, and a refusal sends only the message to showErrorCode.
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
}
