/*
 * Presenter for the CourseFollowActivity view that fetches a repository's comments page by page
 * and deletes single comments through the shared Api service. Each call builds one request and
 * runs it through the XApi transformer and scheduler. It then binds the request to the view's
 * lifecycle and routes the outcome to a view method. A returnValue of 1 counts as success, while
 * any other value or a network failure goes to an error method.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.CourseFollowActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.CourseDetailCommsData;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;

public class RepositoryFollowP extends XPresent<CourseFollowActivity> {

    /**
     * Requests one page of comments. page is final so the anonymous subscriber can capture it and
     * hand it back with every callback, so each result names the page it answers. per_page is only
     * forwarded to the service.
     */
    public void loadRepositoryDetailComments(String accessToken,String repositoryId,final int page, int per_page) {
        // Lifecycle binding is composed last so it wraps the whole chain; with RxLifecycle this
        // ends the subscription when the view's lifecycle ends instead of delivering results
        // afterwards.
        Api.getApiService()
                .getRepositorysInfoComms(Config.VERSION,accessToken,repositoryId,page,per_page)
                .compose(XApi.<CourseDetailCommsData>getApiTransformer())
                .compose(XApi.<CourseDetailCommsData>getScheduler())
                .compose(getV().<CourseDetailCommsData>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseDetailCommsData>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Transport failures reach the view as text from NetError.toString(),
                        // paired with the page that was requested.
                        getV().showError(page,error.toString());
                    }

                    @Override
                    public void onNext(CourseDetailCommsData httpresults) {
                        // A reply that arrives is not yet a success: only returnValue 1 shows
                        // data, so returnValue 0 on page 2 calls showErrorData(2, 0, error field).
                        if(httpresults.getReturnValue()==1){
                            getV().showCommentsData(page,httpresults);
                        }else{
                            getV().showErrorData(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }

    /**
     * Deletes one comment by id. Unlike the list call it carries no page, so both failure paths
     * use showError overloads without one.
     */
    public void deletecourseComms(String accessToken,String repositoryId,int commentId) {
        Api.getApiService()
                .getRepositorysCommsDel(Config.VERSION,accessToken, repositoryId, commentId)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error.toString());
                    }

                    @Override
                    public void onNext(Httpresults httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showDelData(httpresults);
                        }else{
                            getV().showError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
        });
    }

}
