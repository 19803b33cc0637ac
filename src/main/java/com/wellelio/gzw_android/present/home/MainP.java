/*
 * Groups three requests for MainActivity: saving hot-news reading time, checking for an app update
 * and posting an organization sign-in. Each passes through the library's API transformer and
 * scheduler, is bound to the activity's lifecycle, and treats a returnValue of 1 as success. The
 * update check uses a separate update service and sends neither version nor token, while the other
 * two send Config.VERSION and the token. Network failures of both the time save and the sign-in go
 * to showTimeError(NetError), so that callback has to handle either call.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.UpdateData;
import com.wellelio.gzw_android.net.Api;

public class MainP extends XPresent<MainActivity> {
    /**
     * id and Time are forwarded unchanged. A rejected reply reaches showTimeError with the
     * server's code and message.
     */
    public void saveHotNewsTime(String token,int id,String Time){
        Api.getApiService().getHotNewsTimeSave(Config.VERSION,token,id,Time)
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
     * Only a successful reply reaches the view, through showUpdateData. A failed or rejected check
     * makes no view call.
     */
    public void uploadApk(){
        Api.getApiUpdateService().updateapk()
                .compose(XApi.<UpdateData>getApiTransformer())
                .compose(XApi.<UpdateData>getScheduler())
                .compose(getV().<UpdateData>bindToLifecycle())
                .subscribe(new ApiSubscriber<UpdateData>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(UpdateData data) {
                        if (data.getReturnValue()==1){
                            getV().showUpdateData(data);
                        }
                    }
                });
    }


    public void postOrganizeSign(String token, String organizesId, String CurrentUserAddress){
        Api.getApiService().postOrganizeSign(Config.VERSION,token,organizesId,CurrentUserAddress)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTimeError(error);
                    }

                    @Override
                    public void onNext(Httpresults httpresults) {
                        // Success passes the fixed text "成功" (success) to signSuccess rather than
                        // anything from the reply. A rejection goes to signError with the server's
                        // code and message.
                        if (httpresults.getReturnValue()==1){
                            getV().signSuccess("成功");
                        }else {
                            getV().signError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }
}
