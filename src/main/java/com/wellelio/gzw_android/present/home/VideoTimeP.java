/*
 * Records that a video was opened by sending its id, with Config.VERSION and the access token, to
 * the browse endpoint. The call passes through XApi's response and scheduler transformers and
 * VideoActivity's lifecycle binding.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.VideoActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.net.Api;

public class VideoTimeP extends XPresent<VideoActivity>{


    /**
     * Sends one request per call. A return value of 1 calls showData, any other value calls
     * showError with the code and the server's error text, and a transport failure calls the
     * NetError overload of showError.
     */
    public void browseVideo(final String accessToken, final int id ){
        Api.getApiService().getVideoBrowse(Config.VERSION,accessToken,id)
                .compose(XApi.<Httpresults>getApiTransformer())
                .compose(XApi.<Httpresults>getScheduler())
                .compose(getV().<Httpresults>bindToLifecycle())
                .subscribe(new ApiSubscriber<Httpresults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Httpresults data) {
                        if(data.getReturnValue()==1){
                            getV().showData(data);
                        }else {
                            getV().showError(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }
}
