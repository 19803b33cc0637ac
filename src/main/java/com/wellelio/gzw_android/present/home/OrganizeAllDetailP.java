/*
 * Drives OrganizeAllDetailActivity with three calls: loading one organization's detail by id,
 * signing in with an address, and sending a like with a type string. All three share the same XApi
 * chain and test the server return value against 1. The sign-in and like calls both send network
 * failures to the same showLikeError(String) method, so that view method receives the failure text
 * of either request.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.OrganizeAllDetailActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.OrgnizeDetailData;
import com.wellelio.gzw_android.model.StyleshowLikeData;
import com.wellelio.gzw_android.net.Api;

public class OrganizeAllDetailP extends XPresent<OrganizeAllDetailActivity> {
    public void getOrganizationsAllDetail(String token, String id) {
        // The id is sent as a string. A reply with return value 1 hands the whole
        // OrgnizeDetailData to showSuccess. Any other code reaches the two-argument showError with
        // the code and the server message, and a network failure reaches the one-argument
        // showError.
        Api.getApiService().getOrganizationsAllDetail(Config.VERSION, token, id)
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

    /**
     * Signs in to the organization with the given id, sending the located address.
     */
    public void postOrganizeSign(String token,String id,String address) {
        // On return value 1 the view receives a fixed message string, not the response body. Any
        // other return value goes to signError with the numeric code and the server message.
        Api.getApiService().postOrganizeSign(Config.VERSION, token, id,address)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The NetError is converted to text with toString before it is passed on,
                        // so the view receives the error's string form rather than the error
                        // object.
                        getV().showLikeError(error.toString());
                    }

                    @Override
                    public void onNext(Httpresults httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().signSuccess("成功");
                        } else {
                            getV().signError(httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }

    /**
     * Posts the like with the given type. On return value 1, the parsed StyleshowLikeData goes to
     * showLikeData. Otherwise the code and message go to the two-argument showLikeError, and a
     * network failure goes to the string overload.
     */
    public void likeShows(String token,String id,String type) {
        Api.getApiService().postOrganizeLike(Config.VERSION, token, id,type)
                .compose(XApi.<StyleshowLikeData>getApiTransformer())
                .compose(XApi.<StyleshowLikeData>getScheduler())
                .compose(getV().<StyleshowLikeData>bindToLifecycle())
                .subscribe(new ApiSubscriber<StyleshowLikeData>() {
                    @Override
                    protected void onFail(NetError error) {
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
