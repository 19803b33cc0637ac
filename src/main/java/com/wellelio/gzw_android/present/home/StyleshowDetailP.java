/*
 * Drives the style-show detail screen: loading one entry, paging through its follow-up posts,
 * posting a follow-up with images and text, and sending a like score. Each method builds one API
 * call from Config.VERSION and the access token. It composes XApi's response and scheduler
 * transformers with the activity's lifecycle binding, then subscribes. A return value of 1 goes to
 * a success method on the activity and any other value goes to an error method. Each call has its
 * own pair of success and error methods, so results from different requests do not share a
 * handler.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.StyleshowDetailActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.StyleshowDetailData;
import com.wellelio.gzw_android.model.StyleshowLikeData;
import com.wellelio.gzw_android.model.StyleshowdetailFollowData;
import com.wellelio.gzw_android.net.Api;

public class StyleshowDetailP extends XPresent<StyleshowDetailActivity> {
    /**
     * The string styleshowsId names the entry. The same id keys the follow list, the follow-up
     * post and the like.
     */
    public void getStyleshowDetail(final String accessToken,final String styleshowsId){
        Api.getApiService().getStyleshowDetail(Config.VERSION,accessToken,styleshowsId)
                .compose(XApi.<StyleshowDetailData>getApiTransformer())
                .compose(XApi.<StyleshowDetailData>getScheduler())
                .compose(getV().<StyleshowDetailData>bindToLifecycle())
                .subscribe(new ApiSubscriber<StyleshowDetailData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError( error);
                    }

                    @Override
                    public void onNext(StyleshowDetailData httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showSuccess(httpresults);
                        }else {
                            getV().showError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });

    }
    /**
     * Pages through follow-ups. page is echoed to showCommsSuccess so the activity knows which
     * page arrived.
     */
    public void getStyleshowDetailFollow(final String accessToken,final String styleshowsId,final int page,final int per_page){
        Api.getApiService().getStyleshowDetailFollow(Config.VERSION,accessToken,styleshowsId, page, per_page)
                .compose(XApi.<StyleshowdetailFollowData>getApiTransformer())
                .compose(XApi.<StyleshowdetailFollowData>getScheduler())
                .compose(getV().<StyleshowdetailFollowData>bindToLifecycle())
                .subscribe(new ApiSubscriber<StyleshowdetailFollowData>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Transport failures call showFollowsError without a page. The server-side
                        // failure below passes the page, the code and the whole response object
                        // instead of only its error text.
                        getV().showFollowsError( error);
                    }

                    @Override
                    public void onNext(StyleshowdetailFollowData httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showCommsSuccess(page,httpresults);
                        }else {
                            getV().showFollowsError(page,httpresults.getReturnValue(),httpresults);
                        }
                    }
                });
    }
    /**
     * Posts a follow-up with imageUrls sent as a single string. The response is read as
     * StyleshowDetailData, and its return value alone picks showCommsData or showCommsError.
     */
    public void addCourseComms(final String accessToken,final String styleshowsId,final String imageUrls,final String content  ){
        Api.getApiService().postStyleshowFollow(Config.VERSION,accessToken,styleshowsId,imageUrls, content)
                .compose(XApi.<StyleshowDetailData>getApiTransformer())
                .compose(XApi.<StyleshowDetailData>getScheduler())
                .compose(getV().<StyleshowDetailData>bindToLifecycle())
                .subscribe(new ApiSubscriber<StyleshowDetailData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showCommsError(error);
                    }

                    @Override
                    public void onNext(StyleshowDetailData httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showCommsData(httpresults);
                        }else {
                            getV().showCommsError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }

    /**
     * Sends score for the entry. The service call takes score before styleshowsId, unlike the
     * other calls here, which put the id first.
     */
    public void likeShows(final String accessToken,final String score,final String styleshowsId ){
        Api.getApiService().postStyleshowLike(Config.VERSION,accessToken,score,styleshowsId)
                .compose(XApi.<StyleshowLikeData>getApiTransformer())
                .compose(XApi.<StyleshowLikeData>getScheduler())
                .compose(getV().<StyleshowLikeData>bindToLifecycle())
                .subscribe(new ApiSubscriber<StyleshowLikeData>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The like error path receives text. A transport failure is converted to
                        // its toString() form, while a server failure passes the code and the
                        // error text.
                        getV().showLikeError(error.toString());
                    }

                    @Override
                    public void onNext(StyleshowLikeData httpresults) {
                        if(httpresults.getReturnValue()==1){
                            getV().showLikeData(httpresults);
                        }else {
                            getV().showLikeError(httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }
}
