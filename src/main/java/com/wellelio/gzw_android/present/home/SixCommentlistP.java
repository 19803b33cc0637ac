/*
 * Presenter for SixComentlistActivity that pages through the comments of one entry and deletes a
 * comment, using the getSixComments and postDelComment calls. The list reply is read as
 * CourseDetailCommsData and the delete reply as CourseComment. Success is returnValue 1. Other
 * codes and network failures go to the view's error methods, with the page attached only for the
 * list request.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.SixComentlistActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.CourseComment;
import com.wellelio.gzw_android.model.CourseDetailCommsData;
import com.wellelio.gzw_android.net.Api;

public class SixCommentlistP extends XPresent<SixComentlistActivity> {

    /**
     * page is final so the anonymous subscriber can capture it; a network failure on page 2, for
     * example, reaches showError(2, error) with the NetError itself rather than its text.
     */
    public void loadRepositoryDetailComments(String accessToken,String repositoryId,final int page, int per_page) {
        Api.getApiService()
                .getSixComments(Config.VERSION,accessToken,repositoryId,page,per_page)
                .compose(XApi.<CourseDetailCommsData>getApiTransformer())
                .compose(XApi.<CourseDetailCommsData>getScheduler())
                .compose(getV().<CourseDetailCommsData>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseDetailCommsData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(page,error);
                    }

                    @Override
                    public void onNext(CourseDetailCommsData httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showCommentsData(page,httpresults);
                        }else{
                            getV().showErrorData(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }

    /**
     * Deleting carries no page, so its failures use the showError overloads without one: the
     * NetError for transport errors, and the code and error field when returnValue is not 1.
     */
    public void deletecourseComms(String accessToken,String repositoryId,int commentId) {
        Api.getApiService()
                .postDelComment(Config.VERSION,accessToken, repositoryId, commentId)
                .compose(XApi.<CourseComment>getApiTransformer())
                .compose(XApi.<CourseComment>getScheduler())
                .compose(getV().<CourseComment>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseComment>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CourseComment httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showDelData(httpresults);
                        }else{
                            getV().showError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }
}
