/*
 * Fetches one page of the user's organization list from the API and hands the outcome to
 * MyOrganizeActivity, the view this presenter is attached to. The request passes through XApi's
 * transformer, XApi's scheduler and the view's lifecycle binding. The subscriber then splits the
 * result three ways: a network failure, server return value 1, or any other return value.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.my.MyOrganizeActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.MyOrganizeData;
import com.wellelio.gzw_android.net.Api;

public class MyOrganizeP extends XPresent<MyOrganizeActivity> {
    /**
     * The callbacks below capture the page argument. Each reply is therefore reported with the
     * page number it was requested for, even if another page is requested before it arrives.
     */
    public void getMyOrganizeList(String token, int page, int per_page) {
        Api.getApiService().getMyOrganizeList(Config.VERSION, token, page, per_page)
                .compose(XApi.<MyOrganizeData>getApiTransformer())
                .compose(XApi.<MyOrganizeData>getScheduler())
                .compose(getV().<MyOrganizeData>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyOrganizeData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(page,error);
                    }

                    @Override
                    public void onNext(MyOrganizeData httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().showSuccess(page,httpresults);
                        }else {
                            getV().showError(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }
}
