/*
 * Requests the pack reward from the server in one call: a new ApiServices is built at
 * AppConfig.IP_ADDRESS, the request runs on a new thread under the caller's lifecycle, and the
 * GetPackRewardBean or error reaches the ApiCallback on the main thread.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.GetPackRewardBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewUserRegisterDialogModel {
    /**
     * Nothing is cached; each call sends a new request.
     */
    public void getPackReward(LifecycleTransformer<GetPackRewardBean> lifecycle, ApiCallback<GetPackRewardBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getPackReward()
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
