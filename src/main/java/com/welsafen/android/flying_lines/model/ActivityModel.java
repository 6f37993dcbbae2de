/*
 * Wraps two activity endpoints. Each call obtains ApiServices from ApiClient for
 * AppConfig.IP_ADDRESS, applies the caller's lifecycle transformer, runs on a new thread and
 * reports on the main thread. No state is kept between calls.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.ActivityListBean;
import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivityModel {
    /**
     * Fetches one page of activity records. Paging comes from baseRe, and activityType is
     * forwarded unchecked as the filter, so the server decides which values are valid.
     */
    public void getActivityList(BaseListRe baseRe, int activityType, LifecycleTransformer<ActivityListBean> transformer, ApiCallback<ActivityListBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getActivityRecords(baseRe,activityType)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no arguments besides the transformer and callback. It calls singlesReceiveAwardDo, and
     * the parsed LotteryActivityDoBean reaches the callback on the main thread.
     */
    public void getSingleActivity(LifecycleTransformer<LotteryActivityDoBean> transformer, ApiCallback<LotteryActivityDoBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .singlesReceiveAwardDo()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
