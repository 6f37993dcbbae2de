/*
 * Loads the feedback question options, submits new feedback and fetches feedback entries. All
 * three use the same asynchronous chain: ApiServices for AppConfig.IP_ADDRESS, the caller's
 * lifecycle transformer, a new thread for the request and the main thread for the ApiCallback.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.ConfigBean;
import com.welsafen.android.flying_lines.bean.FeedbackBean;
import com.welsafen.android.flying_lines.bean.UpdateFeedbackBean;
import com.welsafen.android.flying_lines.bean.requestbody.FeedBackRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class FeedbackModel {
    /**
     * Hard-codes the key "feedback", so callers cannot choose another list; the reply is a
     * ConfigBean, the same type as ConfigModel.getCommonConfig.
     */
    public void getFeedbackQuestion(LifecycleTransformer<ConfigBean> lt, ApiCallback<ConfigBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getFeedbackQuestion("feedback")
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * token is sent as a separate argument beside feedBackRe and is not checked for null or empty
     * here.
     */
    public void addFeedback(FeedBackRe feedBackRe, String token,LifecycleTransformer<FeedbackBean> lt,                      ApiCallback<FeedbackBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).addFeedback(
                feedBackRe,token).compose(lt)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * t is a ready-made RequestBody that is forwarded unchanged; marking it final has no effect on
     * the chain.
     */
    public void getFeedback(final RequestBody t, LifecycleTransformer<UpdateFeedbackBean> lt,
                            ApiCallback<UpdateFeedbackBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getFeedback(t)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

}
