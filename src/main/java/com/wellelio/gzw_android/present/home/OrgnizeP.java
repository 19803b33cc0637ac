/*
 * Loads a page of organizations through getOrganizationsCaful for OrgnizeFragment, passing
 * version, token, page and per_page in that order. Network failures and server return values other
 * than 1 both end in showError overloads that carry the page number. Only return value 1 reaches
 * showSuccess.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.OrgnizeFragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.OrgnizeData;
import com.wellelio.gzw_android.net.Api;

public class OrgnizeP extends XPresent<OrgnizeFragment> {
    public void getOrganizationsCaful(String token,int page, int per_page) {
        // The page and per_page values go to the API unchanged. Nothing here checks that page is
        // positive or that per_page is nonzero, so any such check rests with the caller or the
        // server.
        Api.getApiService().getOrganizationsCaful(Config.VERSION,token,page, per_page)
                .compose(XApi.<OrgnizeData>getApiTransformer())
                .compose(XApi.<OrgnizeData>getScheduler())
                .compose(getV().<OrgnizeData>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrgnizeData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(page, error);
                    }

                    @Override
                    public void onNext(OrgnizeData httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().showSuccess(page, httpresults);
                        } else {
                            getV().showError(page, httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }
}
