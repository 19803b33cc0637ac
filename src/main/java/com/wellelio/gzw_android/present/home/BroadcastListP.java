/*
 * Serves BroadcastListActivity with two calls: paging through the broadcast list and reporting how
 * long a broadcast was watched. Each call is wrapped in the library's API transformer and
 * scheduler and bound to the activity's lifecycle. Each reply is then sorted by returnValue, with
 * 1 meaning success and anything else an error carrying the server's code and message. The list
 * call and the time call report to separate view callbacks, so a failed time report never goes
 * through the list's error handlers.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.BroadcastListActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.BroadcastListData;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;

public class BroadcastListP extends XPresent<BroadcastListActivity>{
    /**
     * page is final so the subscriber can hand it back with the result. For example, page 2
     * answered with returnValue 1 gives showData(2, data).
     */
    public void getBroadcastingList(String token,final int page, int pageSize){
        Api.getApiService().getBroadcastingList(Config.VERSION,token,page,pageSize)
                .compose(XApi.<BroadcastListData>getApiTransformer())
                .compose(XApi.<BroadcastListData>getScheduler())
                .compose(getV().<BroadcastListData>bindToLifecycle())
                .subscribe(new ApiSubscriber<BroadcastListData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BroadcastListData httpresults) {
                        if (httpresults.getReturnValue()==1){
                            getV().showData(page,httpresults);
                        }else {
                            getV().showErrorData(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }
    /**
     * totalDuration is sent as an untouched string. A transport failure goes to showErrorTime
     * while a rejected reply goes to showTimeError, which are two different view methods.
     */
    public void postBroadcastTime(String token,int id,String totalDuration){
        Api.getApiService().postBroadcastTime(Config.VERSION,token,id,totalDuration)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showErrorTime(error);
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
