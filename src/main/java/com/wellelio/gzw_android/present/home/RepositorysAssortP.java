/*
 * Presenter for RepositoryListFragment that loads one page of repositories for a category through
 * the getCourse service call and reports the result to the fragment.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.RepositoryListFragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.RepositoryAssortData;
import com.wellelio.gzw_android.net.Api;

public class RepositorysAssortP extends XPresent<RepositoryListFragment> {

    /**
     * page is final so every callback can carry it back. returnValue 1 calls showData(page, data),
     * any other code calls showErrorData(page, code, error), and a network failure calls showError
     * without a page.
     */
    public void loadRepositoryData(String accessToken,int category,final int page,int per_page) {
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
}
