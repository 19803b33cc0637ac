/*
 * Loads one page of style-show entries for Styleshow3Fragment, filtered by type and category, with
 * per_page entries in each page.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.Styleshow3Fragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.StyleshowData;
import com.wellelio.gzw_android.net.Api;

public class Styleshow3P extends XPresent<Styleshow3Fragment> {

    /**
     * page is captured by the anonymous subscriber, hence final, and is echoed to every view
     * callback. For example, a server error on page 1 calls showError(1, code, message).
     */
    public void getStyleshow(final String accessToken, final int type,final  int category,final  int page,final  int per_page){
        Api.getApiService().getStyleshow(Config.VERSION,accessToken, type, category, page, per_page)
                .compose(XApi.<StyleshowData>getApiTransformer())
                .compose(XApi.<StyleshowData>getScheduler())
                .compose(getV().<StyleshowData>bindToLifecycle())
                .subscribe(new ApiSubscriber<StyleshowData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(page,error);
                    }

                    @Override
                    public void onNext(StyleshowData httpresults) {
                       // Success requires a return value of exactly 1. Every other value goes to
                       // the three-argument showError with the page, the code and the error text.
                       if(httpresults.getReturnValue()==1){
                           getV().showSuccess(page,httpresults);
                       }else {
                           getV().showError(page,httpresults.getReturnValue(),httpresults.getError());
                       }
                    }
                });

    }
}
