/*
 * Serves OrganizeDetailActivity with two calls: a detail lookup by id through
 * getOrganizationsCafulDetail, and a like request through postOrganizeLike. Both follow one
 * pattern. Each builds the request with Config.VERSION and the token, applies XApi's transformer
 * and scheduler, and binds to the activity lifecycle. Each then treats return value 1 as success
 * and any other value as a server error carrying a code and message.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.OrganizeDetailActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.OrgnizeDetailData;
import com.wellelio.gzw_android.model.StyleshowLikeData;
import com.wellelio.gzw_android.net.Api;

public class OrganizeDetailP extends XPresent<OrganizeDetailActivity> {
    public void getOrganizationsCaful(String token, String id) {
        // A reply with return value 1 calls showSuccess with the parsed detail. A reply with, say,
        // return value 0 calls showError(0, message) instead. A network failure calls the
        // one-argument showError with the NetError.
        Api.getApiService().getOrganizationsCafulDetail(Config.VERSION, token, id)
                .compose(XApi.<OrgnizeDetailData>getApiTransformer())
                .compose(XApi.<OrgnizeDetailData>getScheduler())
                .compose(getV().<OrgnizeDetailData>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrgnizeDetailData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(OrgnizeDetailData httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().showSuccess(httpresults);
                        } else {
                            getV().showError(httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }

    public void likeShows(String token,String id,String type) {
        Api.getApiService().postOrganizeLike(Config.VERSION, token, id,type)
                .compose(XApi.<StyleshowLikeData>getApiTransformer())
                .compose(XApi.<StyleshowLikeData>getScheduler())
                .compose(getV().<StyleshowLikeData>bindToLifecycle())
                .subscribe(new ApiSubscriber<StyleshowLikeData>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The NetError is passed as its toString text. The server-side branch
                        // below passes the numeric code and message to a separate showLikeError
                        // overload.
                        getV().showLikeError(error.toString());
                    }

                    @Override
                    public void onNext(StyleshowLikeData httpresults) {
                        if (httpresults.getReturnValue()==1){
                            getV().showLikeData(httpresults);
                        }else {
                            getV().showLikeError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }
}
