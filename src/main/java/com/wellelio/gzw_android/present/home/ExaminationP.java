/*
 * Serves ExamActivity with two requests: fetching the exam and submitting a finished attempt's
 * score. Each passes through the library's API transformer and scheduler and is bound to the
 * activity's lifecycle. A returnValue of 1 is success, and any other value is routed to the
 * matching error callback with the server's code and message. The two requests use separate
 * callbacks, so a failed submission is reported apart from a failed load.
 */
package com.wellelio.gzw_android.present.home;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.wellelio.gzw_android.activity.home.ExamActivity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.ExamData;
import com.wellelio.gzw_android.model.ExamTimesData;
import com.wellelio.gzw_android.net.Api;

public class ExaminationP extends XPresent<ExamActivity> {
    /**
     * Network failures go to showError(NetError), and server rejections go to the two-argument
     * showError with code and message.
     */
    public void loadExamtion(String token){
        Api.getApiService().getExamination(Config.VERSION,token)
                .compose(XApi.<ExamData>getApiTransformer())
                .compose(XApi.<ExamData>getScheduler())
                .compose(getV().<ExamData>bindToLifecycle())
                .subscribe(new ApiSubscriber<ExamData>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ExamData homeData) {
                        if (homeData.getReturnValue()==1){
                            getV().showData(homeData);
                        }else {
                            getV().showError(homeData.getReturnValue(),homeData.getError());
                        }
                    }
                });
    }

    /**
     * Submits Score for the attempt identified by TestQuestionScoreId. A network failure and a
     * rejected submission both go to showExamError, which keeps the paper open to be sent again.
     */
    public void CompeteExamScore(String token, int Score,String TestQuestionScoreId){
        Api.getApiService().completeExam(Config.VERSION,token,Score,TestQuestionScoreId)
                .compose(XApi.<ExamTimesData>getApiTransformer())
                .compose(XApi.<ExamTimesData>getScheduler())
                .compose(getV().<ExamTimesData>bindToLifecycle())
                .subscribe(new ApiSubscriber<ExamTimesData>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure is turned into the same code-and-message shape as a
                        // server rejection, with 0 as the code. NoConnectError gives "请检查网络！"
                        // (please check the network), and any other error type gives "连接失败，请稍后再试！"
                        // (connection failed, try again later).
                        getV().showExamError(0, error.getType() == NetError.NoConnectError ? "请检查网络！" : "连接失败，请稍后再试！");
                    }

                    @Override
                    public void onNext(ExamTimesData data) {
                        if (data.getReturnValue()==1){
                            getV().showExamData(data);
                        }else {
                            getV().showExamError(data.getReturnValue(),data.getError());
                        }
                    }
                });
    }
}
