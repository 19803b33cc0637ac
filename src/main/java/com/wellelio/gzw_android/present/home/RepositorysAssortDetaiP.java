/*
 * Presenter for RepositoryListActivity with two independent requests: loading one page of
 * repositories for a numeric category, and saving a time value for a repository with an
 * isSubmitComment flag. Both follow the same chain of service call, XApi transformer, scheduler
 * and lifecycle binding, then split the reply on returnValue 1. Listing results go to showData or
 * showErrorData with the page. Time results go to showTimeData or the showTimeError overloads, so
 * the two flows use separate view methods.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.RepositoryListActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.RepositoryAssortData;
import com.wellelio.gzw_android.net.Api;

public class RepositorysAssortDetaiP extends XPresent<RepositoryListActivity> {

    /**
     * Calls the same getCourse endpoint with the same view contract as RepositorysAssortP. page is
     * final so the subscriber can pass it back with each result.
     */
    public void loadRepositoryData(String accessToken,int category,final int page, int per_page) {
        Api.getApiService()
                .getCourse(Config.VERSION,accessToken,category,page,per_page)
                .compose(XApi.<RepositoryAssortData>getApiTransformer())
                .compose(XApi.<RepositoryAssortData>getScheduler())
                .compose(getV().<RepositoryAssortData>bindToLifecycle())
                .subscribe(new ApiSubscriber<RepositoryAssortData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(RepositoryAssortData httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showData(page,httpresults);
                        }else{
                            getV().showErrorData(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }

    /**
     * repositoryId, isSubmitComment and time are passed to the service unchanged; nothing here
     * checks or converts them.
     */
    public void saveRepositoryTime(String accessToken,String repositoryId,int isSubmitComment,String time) {
        Api.getApiService()
                .postRepositorysTimeSave(Config.VERSION,accessToken,repositoryId,isSubmitComment,time)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure and a returnValue other than 1 both land in
                        // showTimeError: this overload takes the NetError, the one below takes the
                        // code and error field.
                        getV().showTimeError(error);
                    }

                    @Override
                    public void onNext(Httpresults httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showTimeData(httpresults);
                        }else{
                            getV().showTimeError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }
}
