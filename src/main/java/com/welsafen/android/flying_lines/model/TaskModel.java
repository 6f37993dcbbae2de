/*
 * Calls ApiServices for task values, video ad reward checks and unlocking a chapter through an ad.
 * Each call goes through the caller's lifecycle transformer, is subscribed on a new thread and
 * delivers to apiCallback on the main thread.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.UnLockChapterSuc;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskModel {

    /**
     * getReadContent in RecommendNovelModel reads its token from preferences, but this method
     * takes the token from the caller and forwards it together with type.
     */
    public void getValueTasks(int type,String token, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getValueTasks(type, token)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void checkVideoAdRewards(LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).checkVideoAdRewards()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * chapterId and adId are forwarded in that order. Both are ints, so swapping them at a call
     * site compiles and sends the wrong pair.
     */
    public void unLockChapterByAd(int chapterId,int adId, LifecycleTransformer<UnLockChapterSuc> lifecycleTransformer, ApiCallback<UnLockChapterSuc> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).unLockChapterByAd(chapterId,adId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

}
