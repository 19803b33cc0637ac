/*
 * Presenter for CourseReadActivity that posts a new comment on a repository after checking locally
 * that the text is not empty. A filled comment is sent through the shared service chain. The view
 * gets showData when returnValue is 1 and an error method otherwise.
 */
package com.wellelio.gzw_android.present.home;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.CourseReadActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.CourseComment;
import com.wellelio.gzw_android.net.Api;

public class RepositoryWebP extends XPresent<CourseReadActivity> {

    public void addCourseComms(String accessToken, String repositoryId, String content, int isAvaiableTime) {
        // TextUtils.isEmpty is true for null or zero-length text, so no request is made then and
        // the view gets a prompt asking for comment content; a string of only spaces still passes.
        if (TextUtils.isEmpty(content)) {
            getV().showEmptyData("请填写评论内容");

        } else {
            Api.getApiService()
                    .postRepositorysCommsAdd(Config.VERSION,accessToken,repositoryId,content,isAvaiableTime)
                    .compose(XApi.<CourseComment>getApiTransformer())
                    .compose(XApi.<CourseComment>getScheduler())
                    .compose(getV().<CourseComment>bindToLifecycle())
                    .subscribe(new ApiSubscriber<CourseComment>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Transport failures go to showTimeError with the raw NetError, not to
                            // showError, which here only receives server codes.
                            getV().showTimeError(error);
                        }

                        @Override
                        public void onNext(CourseComment httpresults) {
                            if(httpresults.getReturnValue()==1){
                                getV().showData(httpresults);
                            }else{
                                getV().showError(httpresults.getReturnValue(),httpresults.getError());
                            }

                        }
                    });
        }
    }
}
