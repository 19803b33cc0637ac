/*
 * Sends two video requests for AliVideoActivity, one saving watch progress and one recording a
 * view, and hands each reply back to the activity. Both methods build the same chain. The service
 * call carries Config.VERSION and the token, passes through the library's API transformer and
 * scheduler, and is bound to the activity's lifecycle so the subscription ends with the activity.
 * A returnValue of 1 counts as success. Any other value goes to the error callback with the
 * server's code and message, and a transport failure goes to that callback's NetError overload.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.AliVideoActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;

public class AliVideoTimeP extends XPresent<AliVideoActivity>{
    /**
     * isSubmitComment, seconds and duration are forwarded unchanged. seconds and duration travel
     * as strings, so the caller must format them before calling.
     */
    public void saveVideoTime(String token,int id, final int isSubmitComment,String seconds,String duration){
        Api.getApiService().getVideoTimeSave(Config.VERSION,token,id,isSubmitComment,seconds,duration)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTimeError(error);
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
    /**
     * Replies land in showData and showError rather than the Time variants, so a view-count result
     * never reaches the progress-save callbacks.
     */
    public void browseVideo(String token,int id){
        Api.getApiService().getVideoBrowse(Config.VERSION,token,id)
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
                            getV().showData(data);
                        }else {
                            getV().showError(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }
}
