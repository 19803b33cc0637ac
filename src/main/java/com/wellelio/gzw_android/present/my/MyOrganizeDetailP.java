/*
 * Loads one organization's details and sends like changes for it, for the organization detail
 * screen. Both requests use the XApi transformer chain and the view's lifecycle binding and treat
 * a returnValue of 1 as success. The like request reports through its own view methods,
 * showLikeData and showLikeError. Its failures therefore stay apart from the showError path used
 * when loading the details.
 */
package com.wellelio.gzw_android.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.my.MyOrganizeDetailActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.OrgnizeDetailData;
import com.wellelio.gzw_android.model.StyleshowLikeData;
import com.wellelio.gzw_android.net.Api;

public class MyOrganizeDetailP extends XPresent<MyOrganizeDetailActivity> {



    /**
     * organizationId is passed through as a string with no local check. On success the whole
     * OrgnizeDetailData goes to showSuccess.
     */
    public void getOrganizationsAllDetail(String accessToken, String organizationId) {

        Api.getApiService().getOrganizationsAllDetail(Config.VERSION, accessToken,organizationId)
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
     * state is forwarded unchanged, and its values belong to the service. A successful reply goes
     * to showLikeData as StyleshowLikeData.
     */
    public void likeShows(String accessToken, String id,String state) {

        Api.getApiService().postOrganizeLike(Config.VERSION, accessToken,id,state)
                .compose(XApi.<StyleshowLikeData>getApiTransformer())
                .compose(XApi.<StyleshowLikeData>getScheduler())
                .compose(getV().<StyleshowLikeData>bindToLifecycle())
                .subscribe(new ApiSubscriber<StyleshowLikeData>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The NetError is reduced to its toString text here, while the detail
                        // request passes the NetError object itself.
                        getV().showLikeError(error.toString());
                    }

                    @Override
                    public void onNext(StyleshowLikeData httpresults) {
                        if (httpresults.getReturnValue() == 1) {
                            getV().showLikeData(httpresults);
                        } else {
                            // A service refusal uses the other showLikeError overload, with the
                            // numeric code and message.
                            getV().showLikeError(httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });
    }


}
