/*
 * Presenter for SixActivity covering three separate requests: a page of getHardworklist entries
 * for a category, the list of category labels, and a time post for one entry. The presenter keeps
 * no fields, so the calls share no state and can be made in any order. The view's showData is
 * overloaded as (page, list) and (categories), which keeps list and label results apart. Each
 * chain composes the XApi transformer, scheduler and lifecycle binding, then treats returnValue 1
 * as success. Other codes, with the server's error field, go to the matching error method.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.SixActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.SixCategoryData;
import com.wellelio.gzw_android.model.SixlistData;
import com.wellelio.gzw_android.net.Api;

public class SixListP extends XPresent<SixActivity> {

    /**
     * page is final so both result callbacks can return it; a reply with returnValue 1 for page 3
     * calls showData(3, data). Network failures use showError, which the category request shares
     * and which gets no page.
     */
    public void getHardworklist(String accessToken,String category,final int page, int per_page) {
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
                    public void onNext(SixlistData data) {
                        if(data.getReturnValue()==1){
                            getV().showData(page,data);
                        }else{
                            getV().showErrorData(page,data.getReturnValue(),data.getError());
                        }

                    }
                });
    }

    /***
     * 获取分类标签
     * @param accessToken
     */
    public void getHardworkCategory(String accessToken) {
        // Takes only the token. Success calls the showData overload that takes SixCategoryData,
        // and a code other than 1 calls showErrorData without a page, apart from list errors.
        Api.getApiService()
                .getHardworkCategory(Config.VERSION,accessToken)
                .compose(XApi.<SixCategoryData>getApiTransformer())
                .compose(XApi.<SixCategoryData>getScheduler())
                .compose(getV().<SixCategoryData>bindToLifecycle())
                .subscribe(new ApiSubscriber<SixCategoryData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(SixCategoryData data) {
                        if(data.getReturnValue()==1){
                            getV().showData(data);
                        }else{
                            getV().showErrorData(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }

    /**
     * Same request and routing as SixAssortDetaiP.postSixTime, only on SixActivity: showTimeData
     * on returnValue 1, and showTimeError for other codes and on network failure.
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
