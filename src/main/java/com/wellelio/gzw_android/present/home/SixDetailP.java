/*
 * Presenter for SixDetailActivity that sends a like for one entry and passes the SixDetailLikeData
 * reply to the activity.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.SixDetailActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.SixDetailLikeData;
import com.wellelio.gzw_android.net.Api;

public class SixDetailP extends XPresent<SixDetailActivity> {

    /**
     * Every outcome lands in a like-specific view method: returnValue 1 in showLikeData, other
     * codes in showLikeError(code, error), and network failures in showLikeError with the NetError
     * text from toString().
     */
    public void likeShows(String accessToken, String id) {
        Api.getApiService()
                .postSixLikes(Config.VERSION,accessToken, id)
                .compose(XApi.<SixDetailLikeData>getApiTransformer())
                .compose(XApi.<SixDetailLikeData>getScheduler())
                .compose(getV().<SixDetailLikeData>bindToLifecycle())
                .subscribe(new ApiSubscriber<SixDetailLikeData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showLikeError(error.toString());
                    }

                    @Override
                    public void onNext(SixDetailLikeData httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showLikeData(httpresults);
                        }else{
                            getV().showLikeError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }
}
