/*
 * Loads one page of a video category for AliVideoListActivity and saves watch progress with the
 * same getVideoTimeSave call that AliVideoTimeP uses. Each request goes through the library's API
 * transformer and scheduler and is bound to the activity's lifecycle. Each reply then splits on
 * returnValue: 1 goes to the success callback, and anything else goes to the error callback with
 * the server's code and message.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.AliVideoListActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.AliVideoData;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;

public class AlivideoAssortListP extends XPresent<AliVideoListActivity>{
    /**
     * page is final because the anonymous subscriber captures it and echoes it into showData and
     * showErrorData, so the view knows which page a reply belongs to. PageSize only shapes the
     * request.
     */
    public void loadalivideoData(String token,int categoryId, final int page, int PageSize){
        Api.getApiService().getAliVideo(Config.VERSION,token,categoryId,page,PageSize)
                .compose(XApi.<AliVideoData>getApiTransformer())
                .compose(XApi.<AliVideoData>getScheduler())
                .compose(getV().<AliVideoData>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliVideoData>() {
                    @Override
                    protected void onFail(NetError error) {
                        // No page is passed on a transport failure, unlike a server rejection, so
                        // the view has to remember which page was pending.
                        getV().showError(error);

                    }

                    @Override
                    public void onNext(AliVideoData httpresults) {
                        // Example: page 3 answered with returnValue 1 calls showData(3, result),
                        // while returnValue 0 calls showErrorData(3, 0, error text).
                        if (httpresults.getReturnValue()==1){
                            getV().showData(page,httpresults);
                        }else {
                            getV().showErrorData(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }
    /**
     * The request matches AliVideoTimeP.saveVideoTime, with results going to this activity's
     * showTimeData and showTimeError.
     */
    public void saveVideoTime(String token,int id, final int isSubmitComment,String seconds,String duration){
        Api.getApiService().getVideoTimeSave(Config.VERSION,token,id,isSubmitComment,seconds,duration)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTimeError(error);
                    }

                    @Override
                    public void onNext(Httpresults data) {
                        if (data.getReturnValue()==1){
                            getV().showTimeData(data);
                        }else {
                            getV().showTimeError(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }
}
