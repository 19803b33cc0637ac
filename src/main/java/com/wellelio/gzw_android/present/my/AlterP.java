/*
 * Sends a nickname change for the current access token and reports the outcome to the nickname
 * screen. A returnValue of 1 counts as success; anything else goes to showErrorData with its code
 * and message, and transport failures go to showError.
 */
package com.wellelio.gzw_android.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.my.AlterActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;

public class AlterP extends XPresent<AlterActivity> {


    /**
     * The nickname is sent as given, with no local check for empty or blank text, so any rejection
     * comes back from the service.
     */
    public void modificationNickName(String accessToken, String nickname) {
        Api.getApiService().modificationNickName(Config.VERSION, accessToken, nickname)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Httpresults data) {
                        if (data.getReturnValue() == 1) {

                        // On success the view receives a fixed literal, not the nickname that was
                        // sent.
                        getV().nickName("成功");
                        } else {
                            getV().showErrorData(data.getReturnValue(), data.getError());
                        }
                    }
                });
    }
}
