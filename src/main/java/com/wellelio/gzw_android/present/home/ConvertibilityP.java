/*
 * Backs ConvertibilityFragment with a paged list of redeemable welfares and the user's score. Both
 * requests go through the library's API transformer and scheduler and are bound to the fragment's
 * lifecycle. The list call reports every outcome to the view together with the page number, while
 * the score call reports only success.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.ConvertibilityFragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.ConvertibityData;
import com.wellelio.gzw_android.model.ScoreData;
import com.wellelio.gzw_android.net.Api;

public class ConvertibilityP extends XPresent<ConvertibilityFragment> {
    /**
     * page is echoed into all three callbacks, including the network-failure one. For example, a
     * transport failure while loading page 4 calls showError(4, error), and a rejection calls
     * showErrorData(4, code, message).
     */
    public void getWelfares(String token, final int page, int PageSize){
        Api.getApiService().getWelfares(Config.VERSION,token,page,PageSize)
                .compose(XApi.<ConvertibityData>getApiTransformer())
                .compose(XApi.<ConvertibityData>getScheduler())
                .compose(getV().<ConvertibityData>bindToLifecycle())
                .subscribe(new ApiSubscriber<ConvertibityData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(page, error);
                    }

                    @Override
                    public void onNext(ConvertibityData data) {
                        if (data.getReturnValue()==1){
                            getV().showData(page, data);
                        }else {
                            getV().showErrorData(page,data.getReturnValue(),data.getError());
                        }
                    }
                });
    }
    /**
     * Only a returnValue of 1 reaches the view, via score(data). A rejected reply or a network
     * failure produces no view call at all.
     */
    public void getScore(String token){
        Api.getApiService().getScore(Config.VERSION,token)
                .compose(XApi.<ScoreData>getApiTransformer())
                .compose(XApi.<ScoreData>getScheduler())
                .compose(getV().<ScoreData>bindToLifecycle())
                .subscribe(new ApiSubscriber<ScoreData>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(ScoreData data) {
                        if (data.getReturnValue()==1){
                            getV().score(data);
                        }
                    }
                });
    }
}
