/*
 * Loads one welfare product's details by productNo for ConvertibilityDetalActivity and submits a
 * redemption of some quantity of it. Both requests send Config.VERSION and the token, go through
 * the library's API transformer and scheduler, and are bound to the activity's lifecycle. Replies
 * with returnValue 1 reach showData or showClaim, and other values reach showErrorData or
 * showErrorClaim with the server's code and message. Network failures from either call share the
 * single showError(NetError) callback.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.ConvertibilityDetalActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.ConvertibityClaimData;
import com.wellelio.gzw_android.model.ConvertibityDetailData;
import com.wellelio.gzw_android.net.Api;

public class ConvertibilityDetailP extends XPresent<ConvertibilityDetalActivity>{
    /**
     * productNo is passed through as given, and the parsed ConvertibityDetailData goes to the view
     * whole on success.
     */
    public void getWelfaresdetail(String token,String productNo){
        Api.getApiService().getWelfaresDetail(Config.VERSION,token,productNo)
                .compose(XApi.<ConvertibityDetailData>getApiTransformer())
                .compose(XApi.<ConvertibityDetailData>getScheduler())
                .compose(getV().<ConvertibityDetailData>bindToLifecycle())
                .subscribe(new ApiSubscriber<ConvertibityDetailData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ConvertibityDetailData data) {
                        if (data.getReturnValue()==1){
                            getV().showData(data);
                        }else {
                            getV().showErrorData(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }
    /**
     * quantity is sent without any check here, so a refusal from the server arrives as a non-1
     * returnValue at showErrorClaim.
     */
    public void getWelfaresConvertibity(String token,String productNo,final int quantity){
        Api.getApiService().postWelfaresConvertibity(Config.VERSION,token,productNo,quantity)
                .compose(XApi.<ConvertibityClaimData>getApiTransformer())
                .compose(XApi.<ConvertibityClaimData>getScheduler())
                .compose(getV().<ConvertibityClaimData>bindToLifecycle())
                .subscribe(new ApiSubscriber<ConvertibityClaimData>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This shares showError with the detail request, so the view cannot tell
                        // from this callback alone which of the two calls failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ConvertibityClaimData data) {
                        if (data.getReturnValue()==1){
                            getV().showClaim(data);
                        }else {
                            getV().showErrorClaim(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }

}
