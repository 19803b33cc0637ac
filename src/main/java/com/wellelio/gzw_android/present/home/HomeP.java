/*
 * Requests the home page data for IndexFragment and forwards the outcome to it. The getHome call
 * carries Config.VERSION and the token, runs through the library's API transformer and scheduler,
 * and is bound to the fragment's lifecycle.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.IndexFragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.HomeData;
import com.wellelio.gzw_android.net.Api;

/**
 * Presenter for IndexFragment, which takes IndexP; IndexP sends the identical getHome request.
 */
public class HomeP extends XPresent<IndexFragment> {
    /**
     * returnValue 1 hands the whole HomeData to showSuccess, any other value calls showError(code,
     * message), and a transport failure calls showError(NetError), so the fragment needs both
     * overloads.
     */
    public void getHome(String token){
        Api.getApiService().getHome(Config.VERSION,token)
                .compose(XApi.<HomeData>getApiTransformer())
                .compose(XApi.<HomeData>getScheduler())
                .compose(getV().<HomeData>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HomeData httpresults) {
                        if (httpresults.getReturnValue()==1){
                            getV().showSuccess(httpresults);
                        }else {
                            getV().showError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }


}
