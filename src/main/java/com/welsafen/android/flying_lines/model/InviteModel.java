/*
 * Reads invite information, checks for and claims invite rewards, and loads a banner jump target.
 * Each method creates ApiServices for AppConfig.IP_ADDRESS, composes lt, sends the request on a
 * new thread and answers on the main thread through callback.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.InviteBean;
import com.welsafen.android.flying_lines.bean.MineBannerJumpBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteModel {

    /**
     * userId is forwarded without a null or empty check.
     */
    public void getInviteInfo(String userId,
                                 LifecycleTransformer<InviteBean> lt,
                                 ApiCallback<InviteBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getInviteInfo(userId)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }


    /**
     * Returns the same InviteBean type as getInviteInfo, also keyed only by userId.
     */
    public void checkInviteReward(String userId,
                                  LifecycleTransformer<InviteBean> lt,
                                  ApiCallback<InviteBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).checkInviteReward(userId)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Sends checkId first and userId second; the method only forwards both strings, so where
     * checkId comes from is up to the caller.
     */
    public void getInviteReward(String checkId,String userId,
                                     LifecycleTransformer<BaseBean> lt,
                                     ApiCallback<BaseBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getInviteReward(checkId, userId)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Needs no user id, unlike the invite methods; the MineBannerJumpBean is delivered on the main
     * thread.
     */
    public void getMineBannerJump(LifecycleTransformer<MineBannerJumpBean> lt,
                                ApiCallback<MineBannerJumpBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getMineBannerJump()
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
