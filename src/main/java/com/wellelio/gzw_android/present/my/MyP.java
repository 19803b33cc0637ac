/*
 * Fetches the user's info for the My fragment. It sends the access token through XApi's
 * transformer and scheduler and the fragment's lifecycle binding. A returnValue of 1 passes the
 * Info to toSuccess. Other values go to showError with code and message, and a NetError goes to
 * the other showError overload.
 */
package com.wellelio.gzw_android.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.MyFragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Info;
import com.wellelio.gzw_android.net.Api;

public class MyP extends XPresent<MyFragment> {



    /**
     * The token is not checked locally, so a problem with it surfaces only as a NetError or as a
     * returnValue other than 1.
     */
    public void getMyResult(String accessToken) {
        Api.getApiService().getMyResult(Config.VERSION, accessToken)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .compose(getV().<Info>bindToLifecycle())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Info httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().toSuccess(httpresults);
                        } else {
                            getV().showError(httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }
}
