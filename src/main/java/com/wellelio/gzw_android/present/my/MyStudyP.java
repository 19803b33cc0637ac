/*
 * Loads the user's study records one page at a time for the study screen. It passes the page
 * number and page size to the service and hands every outcome back with the page it was for. A
 * returnValue of 1 is success, and anything else goes to showError with code and message.
 */
package com.wellelio.gzw_android.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.my.MyStudyActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.MystudyData;
import com.wellelio.gzw_android.net.Api;

public class MyStudyP extends XPresent<MyStudyActivity> {


    /**
     * page is final because the anonymous subscriber captures it. Handing it back with data and
     * errors lets the view tell which page a reply or failure belongs to. per_page is only
     * forwarded.
     */
    public void getMyResult(String accessToken,final int page, int per_page ) {
        Api.getApiService().getMyStudy( Config.VERSION,accessToken,page,per_page)
                .compose(XApi.<MystudyData>getApiTransformer())
                .compose(XApi.<MystudyData>getScheduler())
                .compose(getV().<MystudyData>bindToLifecycle())
                .subscribe(new ApiSubscriber<MystudyData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(page,error);
                    }

                    @Override
                    public void onNext(MystudyData data) {
                        if (data.getReturnValue() == 1) {
                            getV().showData(page,data);
                        } else {
                            getV().showError(page,data.getReturnValue(), data.getError());
                        }
                    }
                });
    }

}
