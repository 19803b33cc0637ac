/*
 * Presenter for SixAssortDetaiActivity that loads pages of getHardworklist entries for a String
 * category and posts a time value for one entry. Each request is composed with the XApi
 * transformer, the scheduler and the view's lifecycle. Its reply is routed by returnValue: 1 means
 * success, and anything else is passed to the view with its code and error field. List and time
 * results use separate view methods.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.SixAssortDetaiActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.SixlistData;
import com.wellelio.gzw_android.net.Api;

public class SixAssortDetaiP extends XPresent<SixAssortDetaiActivity> {

    /**
     * Named loadRepositoryData but calls getHardworklist, the endpoint SixListP.getHardworklist
     * also uses; page is final so the callbacks can return it.
     */
    public void loadRepositoryData(String accessToken,String category,final int page, int per_page) {
        Api.getApiService()
                .getHardworklist(Config.VERSION,accessToken,category,page,per_page)
                .compose(XApi.<SixlistData>getApiTransformer())
                .compose(XApi.<SixlistData>getScheduler())
                .compose(getV().<SixlistData>bindToLifecycle())
                .subscribe(new ApiSubscriber<SixlistData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(SixlistData httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showData(page,httpresults);
                        }else{
                            getV().showErrorData(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }

    /**
     * Posts time for the entry with the given id. Only returnValue 1 reaches showTimeData, while
     * network failures and other codes end in showTimeError overloads.
     */
    public void postSixTime(String accessToken,String id,String time) {

        Api.getApiService()
                .postSixTime(Config.VERSION,accessToken,id,time)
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
                        if(data.getReturnValue()==1){
                            getV().showTimeData(data);
                        }else{
                            getV().showTimeError(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }
}
