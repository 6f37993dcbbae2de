/*
 * Groups the app-level requests: shared configuration, splash and update info, guide tags, ad jump
 * reporting, token refresh, user likes and the tourist call. Every method follows one chain:
 * create ApiServices from ApiClient for AppConfig.IP_ADDRESS, compose the caller's
 * LifecycleTransformer, subscribe on a new thread, and observe on the Android main thread so the
 * ApiCallback runs there. No fields are kept, so the methods need no setup and can run
 * concurrently. Once started, a request can only be cut off through the lifecycle bound in lt.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ConfigBean;
import com.welsafen.android.flying_lines.bean.ConfigurationBean;
import com.welsafen.android.flying_lines.bean.CustomUpdateBean;
import com.welsafen.android.flying_lines.bean.GuideRmdTagBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.bean.SplashBean;
import com.welsafen.android.flying_lines.bean.UserLikeListBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ConfigModel {

    /**
     * Sends key unchanged, with no null or empty check. FeedbackModel.getFeedbackQuestion also
     * yields a ConfigBean, but with a fixed key.
     */
    public void getCommonConfig(String key,
                                     LifecycleTransformer<ConfigBean> lt,
                                     ApiCallback<ConfigBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getCommonConfig(key)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Takes no request arguments from the caller and always sends a fixed 0 to getSplashInfo.
     */
    public void getSplashInfo(
            LifecycleTransformer<SplashBean> lt,
            ApiCallback<SplashBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getSplashInfo(0)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Has no request arguments; the callback receives the CustomUpdateBean, or an error if the
     * request fails.
     */
    public void getUpdateInfo(
            LifecycleTransformer<CustomUpdateBean> lt,
            ApiCallback<CustomUpdateBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getUpdateInfo()
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Has no request arguments; the GuideRmdTagBean is delivered on the main thread.
     */
    public void getGuideRmdTags(
            LifecycleTransformer<GuideRmdTagBean> lt,
            ApiCallback<GuideRmdTagBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getGuideRmdTags()
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * body is an okhttp3 RequestBody built by the caller, so its content type and encoding are set
     * before this call; it is forwarded as is.
     */
    public void appAdS2sJump(RequestBody body,
                             LifecycleTransformer<S2sJumpBean> lt,
                             ApiCallback<S2sJumpBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).appAdS2sJump(body)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Sends refreshToken, userId and source in that order. The returned LoginBean reaches callback
     * on the main thread, and what to do with it is up to the caller.
     */
    public void refreshTokenAsyn(String refreshToken,
                                 String userId,String source,
                       LifecycleTransformer<LoginBean> lt,
                       ApiCallback<LoginBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).refreshTokenAsyn(
                refreshToken, userId,source
        ).compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Passes no arguments, unlike refreshTokenAsyn, yet yields the same LoginBean type.
     */
    public void getRefreshToken(LifecycleTransformer<LoginBean> lt,
                                ApiCallback<LoginBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getRefreshToken()
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Calls getUserLikeList, whose name differs from this method's; the result is a
     * UserLikeListBean.
     */
    public void queryUserLikeList(LifecycleTransformer<UserLikeListBean> lt, ApiCallback<UserLikeListBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getUserLikeList()
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * likeIds travels as a single String, so joining several ids into one value is the caller's
     * job; the reply is only a BaseBean.
     */
    public void saveUserLike(String likeIds, LifecycleTransformer<BaseBean> lt, ApiCallback<BaseBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).saveUserLike(likeIds)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Has no request arguments; the ConfigurationBean is delivered on the main thread.
     */
    public void getConfiguration(LifecycleTransformer<ConfigurationBean> lt, ApiCallback<ConfigurationBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getConfiguration()
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Split over several lines, but it is the same chain as the other methods: lifecycle, a new
     * thread for the request, and the main thread for the BaseBean reply.
     */
    public void tourist(LifecycleTransformer<BaseBean> lt, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class).tourist()
                .compose(lt)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
