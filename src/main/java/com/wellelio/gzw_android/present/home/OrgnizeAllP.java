/*
 * Requests one page of all organizations for OrgnizeAllFragment and reports the outcome there.
 * Every callback, success or failure, is tagged with the requested page. The chain applies XApi's
 * transformer and scheduler, then binds to the fragment's lifecycle so the subscription ends with
 * the fragment.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.OrgnizeAllFragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.OrgnizeAllData;
import com.wellelio.gzw_android.net.Api;

public class OrgnizeAllP extends XPresent<OrgnizeAllFragment> {
    public void getOrganizationsAll(String token,int page, int per_page) {
        Api.getApiService().getOrganizationsAll(Config.VERSION,token,page, per_page)
                .compose(XApi.<OrgnizeAllData>getApiTransformer())
                .compose(XApi.<OrgnizeAllData>getScheduler())
                .compose(getV().<OrgnizeAllData>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrgnizeAllData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(page, error);
                    }

                    @Override
                    public void onNext(OrgnizeAllData httpresults) {
                        // For example, a call with page 2 that returns value 1 reaches
                        // showSuccess(2, data). If it returns value 0, it reaches showError(2, 0,
                        // message) instead, and a network failure reaches showError(2, error).
                        if (httpresults.getReturnValue() == 1) {
                            getV().showSuccess(page, httpresults);
                        } else {
                            getV().showError(page, httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }
}
