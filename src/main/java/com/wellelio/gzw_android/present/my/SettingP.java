/*
 * Presenter for a settings screen that sends three server requests and routes each reply to its
 * attached view: uploading one image, changing the avatar to a given image string, and fetching
 * user information. Each request takes Config.VERSION and the access token, then passes through
 * the library's API transformer, its scheduler and the view's lifecycle binding before it is
 * subscribed. A reply whose return value is 1 goes to a success method on the view. Any other
 * value goes to showErrorData with the code and error text, and a network failure goes to
 * showError.
 */
package com.wellelio.gzw_android.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.my.SettingActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.ImageOneModel;
import com.wellelio.gzw_android.model.Info;
import com.wellelio.gzw_android.net.Api;

import okhttp3.RequestBody;

public class SettingP extends XPresent<SettingActivity> {
   public void postImage(String access_token,int type,RequestBody file){
       // The last compose binds the subscription to the view's lifecycle, so the callbacks that
       // call getV() follow that lifecycle.
       Api.getApiService()
               .uploadOneImage(Config.VERSION,access_token,type,file)
               .compose(XApi.<ImageOneModel>getApiTransformer())
               .compose(XApi.<ImageOneModel>getScheduler())
               .compose(getV().<ImageOneModel>bindToLifecycle())
               .subscribe(new ApiSubscriber<ImageOneModel>() {
                   @Override
                   protected void onFail(NetError error) {
                       getV().showError(error);
                   }

                   @Override
                   public void onNext(ImageOneModel httpresults) {
                       // Only 1 counts as success; any other code, such as 0, is passed on with
                       // the server's error text.
                       if (httpresults.getReturnValue()==1){
                           getV().uploadSuccess(httpresults);
                       }else{
                           getV().showErrorData(httpresults.getReturnValue(), httpresults.getError());
                       }
                   }
               });

   }
   /**
    * Sends only the image string; the view learns of success through a fixed message, not through
    * the reply body.
    */
   public void modificationAvatarImage(String access_token,String avatarImage){
       Api.getApiService()
               .modificationAvatarImage(Config.VERSION,access_token,avatarImage)
               .compose(XApi.<Httpresults>getApiTransformer())
               .compose(XApi.<Httpresults>getScheduler())
               .compose(getV().<Httpresults>bindToLifecycle())
               .subscribe(new ApiSubscriber<Httpresults>() {
                   @Override
                   protected void onFail(NetError error) {
                       getV().showError(error);
                   }

                   @Override
                   public void onNext(Httpresults httpresults) {
                       if (httpresults.getReturnValue()==1){
                           // The reply's content is not forwarded, only this literal text.
                           getV().avatarImage("成功");
                       }else{
                           getV().showErrorData(httpresults.getReturnValue(), httpresults.getError());
                       }
                   }
               });

   }
    public void getUser(String access_token){
        Api.getApiService()
                .getUserInformation(Config.VERSION,access_token)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .compose(getV().<Info>bindToLifecycle())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Info httpresults) {
                        if (httpresults.getReturnValue()==1){
                            // On success the whole Info reply goes to the view's toMain.
                            getV().toMain(httpresults);
                        }else{
                            getV().showErrorData(httpresults.getReturnValue(), httpresults.getError());
                        }
                    }
                });

    }
}
