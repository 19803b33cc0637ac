/*
 * Reports a broadcast's total watch duration for WebBroadcastActivity through the same
 * postBroadcastTime call that BroadcastListP makes. The request passes through the library's API
 * transformer and scheduler and is bound to the activity's lifecycle.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.WebBroadcastActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;

public class BroadcastTimeP extends XPresent<WebBroadcastActivity> {
    /**
     * Success (returnValue 1) goes to showTimeData and a server rejection goes to showTimeError
     * with code and message. A transport failure goes to the general showError rather than a
     * time-specific method.
     */
    public void postBroadcastTime(String token,int id,String totalDuration){
        Api.getApiService().postBroadcastTime(Config.VERSION,token,id,totalDuration)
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
                        if (data.getReturnValue()==1){
                            getV().showTimeData(data);
                        }else {
                            getV().showTimeError(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }
}
