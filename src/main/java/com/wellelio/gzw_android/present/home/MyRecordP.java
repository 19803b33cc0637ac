/*
 * Loads a page of the user's records for MyRecordActivity, passing version, token, page and page
 * size to the API service. A reply with return value 1 goes to showSuccess. A failed call, or any
 * other return value, goes to one of the showError overloads, and both are tagged with the
 * requested page.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.MyRecordActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.MyRecordData;
import com.wellelio.gzw_android.net.Api;

public class MyRecordP extends XPresent<MyRecordActivity> {
    public void getMyRecordlist(String token,int page,int per_page){
        // The chain is bound to the activity lifecycle so the subscription ends when the view's
        // lifecycle ends. Without that binding, the callbacks below could run against a finished
        // activity.
        Api.getApiService().getMyRecordlist(Config.VERSION,token,page,per_page)
                .compose(XApi.<MyRecordData>getApiTransformer())
                .compose(XApi.<MyRecordData>getScheduler())
                .compose(getV().<MyRecordData>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyRecordData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(page,error);
                    }

                    @Override
                    public void onNext(MyRecordData httpresults) {
                        if (httpresults.getReturnValue()==1){
                            getV().showSuccess(page,httpresults);
                        }else {
                            getV().showError(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });

    }
}
