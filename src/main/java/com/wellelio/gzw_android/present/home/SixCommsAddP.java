/*
 * Presenter for SixCommentAddActivity that posts a new comment for a hardwork entry and reports
 * the outcome to the activity.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.SixCommentAddActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.CourseComment;
import com.wellelio.gzw_android.net.Api;

public class SixCommsAddP extends XPresent<SixCommentAddActivity> {

    /**
     * content is sent to addSixComment as given. returnValue 1 calls showData, while any other
     * code and network failures call showError overloads.
     */
    public void addSixComment(String accessToken,String hardworkId,String content) {
        Api.getApiService()
                .addSixComment(Config.VERSION,accessToken,hardworkId,content)
                .compose(XApi.<CourseComment>getApiTransformer())
                .compose(XApi.<CourseComment>getScheduler())
                .compose(getV().<CourseComment>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseComment>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CourseComment data) {
                        if(data.getReturnValue()==1){
                            getV().showData(data);
                        }else{
                            getV().showError(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }
}
