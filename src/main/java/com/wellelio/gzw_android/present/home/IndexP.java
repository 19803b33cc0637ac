/*
 * Fetches home data for IndexFragment with the same request and callbacks as HomeP. The call is
 * sent with Config.VERSION and the token, passed through the library's API transformer and
 * scheduler, and bound to the fragment's lifecycle.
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

public class IndexP extends XPresent<IndexFragment> {
    /**
     * Example: a reply with returnValue 1 calls showSuccess(data), and a reply with returnValue 0
     * calls showError(0, its error text). A dropped connection calls showError(error).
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
