/*
 * Feeds Rank1Fragment with two rank queries selected by ranktype, month and year: a paged rank
 * list and the current user's own rank. Both use XApi's transformer and scheduler and bind to the
 * fragment lifecycle. Return value 1 then routes to toSuccess or toMySuccess. Network failures
 * from either call reach the same one-argument showError, so the view gets no page or query
 * context with them.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.Rank1Fragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.MyRankData;
import com.wellelio.gzw_android.model.RankData;
import com.wellelio.gzw_android.net.Api;

public class Rank1P extends XPresent<Rank1Fragment> {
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
                            // The success callback carries the requested page, so a reply for page
                            // 3 arrives as toSuccess(3, data).
                            getV().toSuccess(page, httpresults);
                        } else {
                            getV().showError(page, httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }

    public void getMyRank(String token, int ranktype, int month, int year) {
        Api.getApiService().getMyRank(Config.VERSION, token, ranktype, month, year)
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
                            getV().toMySuccess(httpresults);
                        } else {
                            // getMyRank has no page parameter, so the constant 1 fills the page
                            // slot of the three-argument showError. A server error here is
                            // therefore reported with the same page value that an error on the
                            // first list page would carry.
                            getV().showError(1, httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }
}
