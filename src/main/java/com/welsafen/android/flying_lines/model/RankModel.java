/*
 * Fetches ranking data: two book rankings with fixed arguments, a fan list for a boardingId, the
 * ranking types, and a ranking list selected by a request body. Every method creates an
 * ApiServices at AppConfig.IP_ADDRESS, binds the request to the caller's LifecycleTransformer,
 * runs it on a new thread and returns the bean to the ApiCallback on the Android main thread. The
 * class keeps no state, so the types request and the list request need no set order here.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.FansListBean;
import com.welsafen.android.flying_lines.bean.RankingListBean;
import com.welsafen.android.flying_lines.bean.RankingTypesBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class RankModel {
    /**
     * Sends a fixed 0 with the request; callers cannot choose another value through this method.
     */
    public void getRankByGiftList(LifecycleTransformer<BookListBean> lifecycle, ApiCallback<BookListBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getRankByGiftList(0)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Mirrors getRankByGiftList, also with a fixed 0, but calls the vote endpoint.
     */
    public void getRankByVoteList(LifecycleTransformer<BookListBean> lifecycle, ApiCallback<BookListBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getRankByVoteList(0)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The boardingId and token come from the caller and are passed in that order.
     */
    public void getFansList(int boardingId, String token, LifecycleTransformer<FansListBean> composeLifecycle, ApiCallback<FansListBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        apiService.getFansList(boardingId,token)
                .compose(composeLifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no arguments, so each call sends the same request.
     */
    public void getRankingTypes(LifecycleTransformer<RankingTypesBean> lifecycle, ApiCallback<RankingTypesBean> callback) {
        ApiServices mService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        mService.getRankingTypes()
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The RequestBody is forwarded unchanged; this method adds no parameters of its own.
     */
    public void getRankingList(RequestBody requestBody, LifecycleTransformer<RankingListBean> lifecycle, ApiCallback<RankingListBean> callback) {
        ApiServices mService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        mService.getRankingList(requestBody)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
