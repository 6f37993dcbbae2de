/*
 * Fetches the data for a home screen over the network: the module list, per-module data, daily
 * updates and the head banner. Each method builds a fresh ApiServices from ApiClient at
 * AppConfig.IP_ADDRESS and sends one request. It binds the request to the caller's
 * LifecycleTransformer, subscribes on a new thread and delivers the result to the ApiCallback on
 * the Android main thread. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.GetNewHomeModuleBean;
import com.welsafen.android.flying_lines.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.flying_lines.bean.NewHomeHeadBannerBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class NewHomeModel {
    /**
     * The lifecycle transformer is composed into the chain, so once the bound lifecycle ends the
     * stream stops and the callback gets no late result.
     */
    public void getNewHomeModule(LifecycleTransformer<GetNewHomeModuleBean> lifecycle, ApiCallback<GetNewHomeModuleBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getNewHomeModule()
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The RequestBody is forwarded as is; this class adds no fields to it.
     */
    public void getNewHomeModuleData(RequestBody body, LifecycleTransformer<NewHomeModuleDataBean> lifecycle, ApiCallback<NewHomeModuleDataBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getNewHomeModuleData(body)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Same request shape as getNewHomeModuleData; only the endpoint and result type differ.
     */
    public void getNewHomeDailyUpdates(RequestBody body, LifecycleTransformer<NewHomeDailyUpdatesBean> lifecycle, ApiCallback<NewHomeDailyUpdatesBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getNewHomeDailyUpdates(body)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public void getHomeHeadBanner(LifecycleTransformer<NewHomeHeadBannerBean> lifecycle, ApiCallback<NewHomeHeadBannerBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getHomeHeadBanner()
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
