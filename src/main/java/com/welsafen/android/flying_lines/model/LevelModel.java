/*
 * Sends the level-related server requests: the user's own level, the level-up task list and a
 * score reward claim. Each method builds a service client for the call, binds the request to the
 * caller's lifecycle transformer, subscribes on a new thread and delivers the result to the
 * callback on the Android main thread.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.LevelUpBean;
import com.welsafen.android.flying_lines.bean.MineLevelBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LevelModel {
    /**
     * 获取我的等级
     */
    public void getMineLevel(String token, LifecycleTransformer<MineLevelBean> onCompleted, ApiCallback<MineLevelBean> observer) {
        // compose comes before the scheduler steps, so the lifecycle transformer can end the
        // request when the bound screen reaches its end event. subscribeOn(Schedulers.newThread())
        // starts a fresh thread for every call.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getMineLevel(token)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 任务列表
     */
    public void getLevelUpTask(LifecycleTransformer<LevelUpBean> onCompleted, ApiCallback<LevelUpBean> observer) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getLevelUpTask()
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * type and token go to the endpoint exactly as given. No check is made here on either value.
     */
    public void getRewardScore(int type, String token, LifecycleTransformer<BaseBean> onCompleted, ApiCallback<BaseBean> observer) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getRewardScore(type, token)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
