/*
 * Wraps the score, sign-in, daily mission and Sp record endpoints of ApiServices. Each method
 * forwards its arguments to one service call and composes the caller's LifecycleTransformer so the
 * request stops with the bound lifecycle. It then subscribes on a fresh thread and delivers to
 * apiCallback on the main thread. Most calls take a userId explicitly; scoreExpirePrompt takes
 * none. No fields are held, so the methods can be called in any order.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.DailyMissionsBean;
import com.welsafen.android.flying_lines.bean.ScoreAndDurationBean;
import com.welsafen.android.flying_lines.bean.ScoreExpireBean;
import com.welsafen.android.flying_lines.bean.SignInListBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.bean.SpDetailBean;
import com.welsafen.android.flying_lines.bean.SpRecordBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScoreModel {

    /**
     * The transformer and the callback must both be typed to ScoreAndDurationBean, because compose
     * and subscribe are typed on the service observable.
     */
    public void getScoreAndDuration(String userId, LifecycleTransformer<ScoreAndDurationBean> lifecycleTransformer, ApiCallback<ScoreAndDurationBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getScoreAndDuration(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Only reads sign-in state; the write is toSignIn. Nothing here links the two calls, so a
     * caller that wants fresh data must call this again after toSignIn reports success.
     */
    public void getSignInData(String userId, LifecycleTransformer<SignInListBean> lifecycleTransformer, ApiCallback<SignInListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getSignInData(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getDailyMissions(String userId, LifecycleTransformer<DailyMissionsBean> lifecycleTransformer, ApiCallback<DailyMissionsBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getDailyMissions(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Each call sends its own sign-in request. Repeated calls are not merged here, so a second
     * sign-in is handled only by the server's response.
     */
    public void toSignIn(String userId, LifecycleTransformer<SignInSucBean> lifecycleTransformer, ApiCallback<SignInSucBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).toSignIn(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getMySpDetail(String userId, LifecycleTransformer<SpDetailBean> lifecycleTransformer, ApiCallback<SpDetailBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getMySpDetail(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * request, type and userId are forwarded in that order to getSpRecords. This method adds
     * nothing to the BaseListRe, so its contents are sent exactly as the caller built them.
     */
    public void getSpRecords(BaseListRe request, int type, String userId, LifecycleTransformer<SpRecordBean> lifecycleTransformer, ApiCallback<SpRecordBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getSpRecords(request, type, userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The only method in this class without a userId argument; it forwards nothing from the caller
     * to scoreExpirePrompt.
     */
    public void scoreExpirePrompt(LifecycleTransformer<ScoreExpireBean> lifecycleTransformer, ApiCallback<ScoreExpireBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).scoreExpirePrompt()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
