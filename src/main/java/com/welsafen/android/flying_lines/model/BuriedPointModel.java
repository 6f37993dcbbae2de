/*
 * Sends a caller-built request body to the location statistics endpoint. The server's BaseBean
 * reply reaches the callback on the main thread after the request runs on a new thread.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class BuriedPointModel {
    /**
     * The RequestBody is passed through untouched, so its content and media type are entirely the
     * caller's responsibility.
     */
    public void locationStatistics(RequestBody body, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .locationStatistics(body)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
