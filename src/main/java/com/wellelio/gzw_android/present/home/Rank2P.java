/*
 * Serves Rank2Fragment with two requests: a page of rank results for a rank type, month and year,
 * and the caller's own rank for the same filters. Each call composes XApi's transformer and
 * scheduler with the fragment's lifecycle binding. Each then splits its reply on return value 1
 * versus any other value.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.Rank2Fragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.MyRankData;
import com.wellelio.gzw_android.model.RankData;
import com.wellelio.gzw_android.net.Api;

public class Rank2P extends XPresent<Rank2Fragment> {
    /**
     * Month and year are sent as plain ints with no range check here. Values such as month 0 or 13
     * reach the server unchanged, and any rejection comes back through the non-1 return value
     * branch.
     */
    public void getRankResult(String token, int ranktype, int month, int year, int page, int per_page) {
        Api.getApiService().getRankResult(Config.VERSION, token, ranktype, month, year, page, per_page)
                .compose(XApi.<RankData>getApiTransformer())
                .compose(XApi.<RankData>getScheduler())
                .compose(getV().<RankData>bindToLifecycle())
                .subscribe(new ApiSubscriber<RankData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(RankData httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().toSuccess(page, httpresults);
                        } else {
                            getV().showError( page,httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }
    /**
     * The own-rank reply goes to toMySuccess without a page. On any return value other than 1, the
     * code and message go to showError with a fixed page of 1, because this request has no page of
     * its own.
     */
    public void getMyRank(String token,int ranktype,int month,int year){
        Api.getApiService().getMyRank(Config.VERSION,token,ranktype,month,year)
                .compose(XApi.<MyRankData>getApiTransformer())
                .compose(XApi.<MyRankData>getScheduler())
                .compose(getV().<MyRankData>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyRankData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(MyRankData httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().toMySuccess( httpresults);
                        } else {
                            getV().showError( 1,httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }
}
