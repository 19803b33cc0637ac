/*
 * Loads the study screen's repository and video category lists and reports study time for videos
 * and repositories to the server. Each method builds one API call from Config.VERSION and the
 * caller's access token. It passes that call through XApi's response transformer, XApi's scheduler
 * transformer and the view's lifecycle binding, then subscribes. Transport failures reach the view
 * as a NetError. A response whose return value is 1 goes to a success method, and any other value
 * goes to an error method with that code and the server's error text. The two category loads share
 * showError and showErrorData, and the two time saves share showTimeData and showTimeError.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.StudyActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.RepositorysCategoryData;
import com.wellelio.gzw_android.net.Api;

public class StudyP extends XPresent<StudyActivity>{

    /**
     * Fetches repository categories and sends a successful result to showData. loadVideoCategory
     * returns the same model type but calls a different view method, so the view can tell the two
     * lists apart.
     */
    public void loadRepositoryCategory(String accessToken){
        // The lifecycle binding is composed after the transformers, so the subscription ends with
        // the view's lifecycle instead of outliving it.
        Api.getApiService().getCategory(Config.VERSION, accessToken)
                .compose(XApi.<RepositorysCategoryData>getApiTransformer())
                .compose(XApi.<RepositorysCategoryData>getScheduler())
                .compose(getV().<RepositorysCategoryData>bindToLifecycle())
                .subscribe(new ApiSubscriber<RepositorysCategoryData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(RepositorysCategoryData httpresults) {
                            // Only a return value of 1 counts as success. For example, 0 or -1
                            // goes to showErrorData together with that code.
                            if(httpresults.getReturnValue()==1){
                                getV().showData(httpresults);
                            }else {
                                getV().showErrorData(httpresults.getReturnValue(),httpresults.getError());
                            }
                    }
                });
    }
    /**
     * Same path as loadRepositoryCategory against the video category endpoint, with success going
     * to showVideoData.
     */
    public void loadVideoCategory(String accessToken){
        Api.getApiService().getVideoCategory(Config.VERSION, accessToken)
                .compose(XApi.<RepositorysCategoryData>getApiTransformer())
                .compose(XApi.<RepositorysCategoryData>getScheduler())
                .compose(getV().<RepositorysCategoryData>bindToLifecycle())
                .subscribe(new ApiSubscriber<RepositorysCategoryData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(RepositorysCategoryData httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showVideoData(httpresults);
                        }else {
                            getV().showErrorData(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }

    /**
     * Reports watch progress for videosId. The seconds and duration strings and the submit flag
     * are sent exactly as given.
     */
    public void saveVideoTime(final String  accessToken, final int videosId, final int isSubmitComment /**1提交*/, final String seconds, final String duration){
        Api.getApiService().getVideoTimeSave(Config.VERSION, accessToken, videosId, isSubmitComment, seconds, duration)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both kinds of failure use showTimeError. This overload takes the
                        // NetError, and the one below takes the return code and the message.
                        getV().showTimeError(error);
                    }

                    @Override
                    public void onNext(Httpresults data) {
                        if(data.getReturnValue()==1){
                            getV().showTimeData(data);
                        }else {
                            getV().showTimeError(data.getReturnValue(),data.getError());
                        }
                    }
                });

    }

    /**
     * Same flow as saveVideoTime for a repository, which is identified by a string id, with no
     * duration sent.
     */
    public void saveRepositoryTime(final String  accessToken, final String repositoryId, final int isSubmitComment /**1提交*/, final String seconds){
        Api.getApiService().postRepositorysTimeSave(Config.VERSION, accessToken, repositoryId, isSubmitComment, seconds)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTimeError(error);
                    }

                    @Override
                    public void onNext(Httpresults httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showTimeData(httpresults);
                        }else {
                            getV().showTimeError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });

    }
}
