/*
 * Holds the account requests: password and third-party login, registration, fetching and editing
 * the profile, password change and reset, logout, email sending and a fission reward check. Every
 * method creates a service client for the call, binds the request to the caller's lifecycle
 * transformer, subscribes on a new thread and reports to the ApiCallback on the main thread. Once
 * a token arrives, the two login methods also start a second request for the user profile and
 * write that profile to SPUtils. The caller is not made to wait for that profile.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.RegistSucBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.bean.checkFissionRewardBean;
import com.welsafen.android.flying_lines.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class LoginModel {
    /**
     * 第三方登陆
     *
     * @param body 请求体
     */
    public void thirdLogin(RequestBody body, LifecycleTransformer<LoginBean> onCompleted, ApiCallback<LoginBean> observer) {
        // Here the lifecycle transformer sits before flatMap, so it applies to the raw login
        // response only. The profile fetch started inside flatMap is a separate subscription that
        // the transformer never sees.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .thirdLogin(body)
                .compose(onCompleted)
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(LoginBean data) throws Exception {
                        // The access token comes from the response data, so the profile is fetched
                        // only when data is present. Without it, the profile step is skipped and
                        // the response is still passed on.
                        if (data != null && data.getData() != null) {
                            // This subscription is started and not returned, so its result is not
                            // awaited and the LoginBean is emitted without waiting for the
                            // profile. Its Disposable is not kept, so the screen's lifecycle does
                            // not cancel it.
                            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                    .getUser(data.getData().getAccessToken())
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserInfoBean>() {
                                @Override
                                public void accept(UserInfoBean userInfoBean) throws Exception {
                                    // A null profile leaves the stored user info as it was.
                                    if (userInfoBean != null) {
                                        // The profile is saved through the application context
                                        // rather than any screen's context.
                                        SPUtils.getInstance(MyApplication.getContext()).setUserInfo(userInfoBean);
                                    }
                                }
                            });
                        }
                        // Observable.just re-emits the original response, including the case
                        // without data, so the flatMap does not change what the callback receives.
                        return Observable.just(data);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册
     *
     * @param body 请求体
     */
    public void register(RequestBody body, LifecycleTransformer<RegistSucBean> onCompleted, ApiCallback<RegistSucBean> observer) {
        // Unlike the login paths, registration neither fetches nor stores the user profile. The
        // callback gets only the RegistSucBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .register(body)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 登陆
     *
     * @param body 请求体
     */
    public void login(RequestBody body, LifecycleTransformer<LoginBean> onCompleted, ApiCallback<LoginBean> observer) {
        // Same token-then-profile flow as thirdLogin, but here the lifecycle transformer comes
        // after flatMap. Ending the lifecycle therefore also stops the LoginBean that flatMap
        // re-emits. The profile request inside is still not tied to the lifecycle.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .login(body)
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(LoginBean data) throws Exception {
                        // Same guard as in thirdLogin: the profile is fetched only when the
                        // response has data to take the access token from.
                        if (data != null && data.getData() != null) {
                            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                    .getUser(data.getData().getAccessToken())
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserInfoBean>() {
                                @Override
                                public void accept(UserInfoBean userInfoBean) throws Exception {
                                    if (userInfoBean != null) {
                                        SPUtils.getInstance(MyApplication.getContext()).setUserInfo(userInfoBean);
                                    }
                                }
                            });
                        }
                        return Observable.just(data);
                    }
                })
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户信息
     *
     * @param token 口令
     */
    public void getUser(String token, LifecycleTransformer<UserInfoBean> onCompleted, ApiCallback<UserInfoBean> observer) {
        // The token is forwarded as given. Unlike the login flows, this method does not write the
        // returned profile to SPUtils.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getUser(token)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改密码
     *
     * @param body  新密码
     * @param token 口令
     */
    public void changePwd(RequestBody body, String token, LifecycleTransformer<BaseBean> onCompleted, ApiCallback<BaseBean> observer) {
        // Body and token are sent unchanged, and nothing is stored locally after the change.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .changePwd(body, token)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改用户信息
     *
     * @param rBody 请求体
     * @param token 口令
     */
    public void changeUserInfo(ChangeUserInfoRe rBody, String token, LifecycleTransformer<BaseBean> onCompleted, ApiCallback<BaseBean> observer) {
        // The ChangeUserInfoRe object goes to the service method as an object, not as a prebuilt
        // RequestBody.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .changeUserInfo(rBody, token)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 退出登陆
     *
     * @param token 口令
     */
    public void logout(String token, LifecycleTransformer<BaseBean> onCompleted, ApiCallback<BaseBean> observer) {
        // Only the server call is made here. This method does not clear the profile that the login
        // methods saved in SPUtils.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .logout(token)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 忘记密码
     *
     * @param email 用户输入邮箱
     */
    public void resetPwd(String email, LifecycleTransformer<BaseBean> onCompleted, ApiCallback<BaseBean> observer) {
        // The email is passed straight through with no format check, and no token is sent.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .resetPwd(email)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发送邮箱
     *
     * @param email 注册邮箱
     */
    public void sendEmail(String email, LifecycleTransformer<BaseBean> onCompleted, ApiCallback<BaseBean> observer) {
        // As with resetPwd, only the email is sent and no token goes with the request.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .sendEmail(email)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询裂变奖励
     */
    public void checkFissionReward(LifecycleTransformer<checkFissionRewardBean> onCompleted, ApiCallback<checkFissionRewardBean> observer) {
        // Takes no token or parameters, so the request's content is set entirely by
        // checkFissionReward.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .checkFissionReward()
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
