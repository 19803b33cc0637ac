/*
 * Fetches a page of category videos for StudyVideoFragment, using the same getAliVideo call and
 * reply split as the list activity's presenter. The request runs through the library's API
 * transformer and scheduler and is tied to the fragment's lifecycle, so the subscription ends with
 * the fragment. The class also declares a saveVideoTime method taking the progress parameters.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.fragment.StudyVideoFragment;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.AliVideoData;
import com.wellelio.gzw_android.net.Api;

public class AlivideoAssortP extends XPresent<StudyVideoFragment> {
    /**
     * page is captured by the subscriber and echoed into showData and showErrorData. A transport
     * failure reaches showError without it, so the fragment has to track the pending page itself.
     */
    public void loadalivideoData(String token,int categoryId, final int page, int PageSize){
        Api.getApiService().getAliVideo(Config.VERSION,token,categoryId,page,PageSize)
                .compose(XApi.<AliVideoData>getApiTransformer())
                .compose(XApi.<AliVideoData>getScheduler())
                .compose(getV().<AliVideoData>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliVideoData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);

                    }

                    @Override
                    public void onNext(AliVideoData httpresults) {
                        if (httpresults.getReturnValue()==1){
                            getV().showData(page,httpresults);
                        }else {
                            getV().showErrorData(page,httpresults.getReturnValue(),httpresults.getError());
                        }
                    }
                });
    }

    public void saveVideoTime( String token,int id,  int isSubmitComment, String seconds, String duration) {

    }
}
