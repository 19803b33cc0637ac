/*
 * Backs NewsActivity with two independent calls. loadnewlistData fetches a page of news items, and
 * saveHotNewsTime posts a time value for one item by id. Each call builds the same chain of XApi
 * transformer, scheduler and lifecycle binding, then splits its reply on the server return value.
 * The two calls report through separate view methods, so a failure in one never reaches the
 * other's handlers.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.NewsActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.NewslistData;
import com.wellelio.gzw_android.net.Api;

public class NewslistP extends XPresent<NewsActivity> {
    public void loadnewlistData(String token, int page, int per_page) {
        Api.getApiService().getHomeNeslistData(Config.VERSION, token, page, per_page)
                .compose(XApi.<NewslistData>getApiTransformer())
                .compose(XApi.<NewslistData>getScheduler())
                .compose(getV().<NewslistData>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewslistData>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure is reported here with only the NetError. The
                        // server-side error branch below also passes the page, but this overload
                        // receives no page number.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(NewslistData httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().showData(page, httpresults);
                        }else {
                            getV().showErrorData(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }

    /**
     * Sends the time string exactly as given, and nothing here checks its format. A return value
     * other than 1 passes the server's code and message to showTimeError, while a network failure
     * reaches the one-argument showTimeError.
     */
    public void saveHotNewsTime(String token,int id, String time) {
        Api.getApiService().getHotNewsTimeSave(Config.VERSION, token, id, time)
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
                        if (httpresults.getReturnValue()==1){
                            getV().showTimeData(httpresults);
                        }else {
                            getV().showTimeError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });

    }
}
