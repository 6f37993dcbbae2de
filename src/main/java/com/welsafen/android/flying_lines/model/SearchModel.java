/*
 * Sends search, popular-search and search-request calls to ApiServices. Each call is composed with
 * the caller's LifecycleTransformer, subscribed on a new thread and delivered to apiCallback on
 * the main thread. Several methods add fixed literal arguments that callers cannot change.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.PopularSearchBean;
import com.welsafen.android.flying_lines.bean.SearchResultBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchModel {

    /**
     * value is sent to search with a fixed 0 as the second argument.
     */
    public void search(String value, LifecycleTransformer<SearchResultBean> lifecycleTransformer, ApiCallback<SearchResultBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).search(value, 0)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * searchDataId is forwarded unchanged as an int, and the reply is a plain BaseBean.
     */
    public void addSearchDataCount(int searchDataId, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).addSearchDataCount(searchDataId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The fixed 1 sits between author and remarks, following the argument order of addSearchData.
     * title, author and remarks are all Strings, so swapping them would still compile.
     */
    public void addSearchData(String title, String author, String remarks, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).addSearchData(title, author, 1,remarks)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Takes no caller input; the same fixed 0 is sent on every call.
     */
    public void popularSearch(LifecycleTransformer<PopularSearchBean> lifecycleTransformer, ApiCallback<PopularSearchBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).popularSearch(0)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Calls collectionSearch with the fixed arguments 1 and 300 after value. Every call therefore
     * sends the same pair, and the caller cannot ask for other values.
     */
    public void collectionSearch(String value, LifecycleTransformer<SearchResultBean> lifecycleTransformer, ApiCallback<SearchResultBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).collectionSearch(value,1,300)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

}
