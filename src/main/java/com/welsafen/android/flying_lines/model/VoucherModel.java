/*
 * Handles vouchers, chapter interests, free VIP info and cards, and privileges through
 * ApiServices. Every method builds the service call, composes the caller's LifecycleTransformer,
 * subscribes on a new thread and delivers to the callback on the main thread. getPrivilege and
 * getPrivilege2 hit the same endpoint. They differ only in the callback they accept:
 * BaseGeneralPresenter's inner GeneralApiCallback bound to IVipSubView or to IFreeMembershipView.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.FreeVipCardBean;
import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.bean.UserChapterInterestBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IFreeMembershipView;
import com.welsafen.android.flying_lines.view.iview.IVipSubView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VoucherModel {

    /**
     * page and pageSize are passed unchanged to getVouchers. This model keeps no paging state, so
     * the caller tracks which page to ask for next.
     */
    public void getVoucherList(int page, int pageSize, LifecycleTransformer<VoucherListBean> lifecycleTransformer, ApiCallback<VoucherListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getVouchers(page, pageSize)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Same paging contract as getVoucherList, but against getUserChapterInterestList.
     */
    public void getUserChapterInterestList(int page, int pageSize, LifecycleTransformer<UserChapterInterestBean> lifecycleTransformer, ApiCallback<UserChapterInterestBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getUserChapterInterestList(page, pageSize)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The service method is named freeVipInfo, not getFreeVipInfo, which matters when following
     * the call into ApiServices.
     */
    public void getFreeVipInfo(LifecycleTransformer<FreeVipInfoBean> lifecycleTransformer, ApiCallback<FreeVipInfoBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).freeVipInfo()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Reads the free VIP card through freeVipCard. useFreeVipCard below is the separate call that
     * uses a card by its id.
     */
    public void getFreeVipCard(LifecycleTransformer<FreeVipCardBean> lifecycleTransformer, ApiCallback<FreeVipCardBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).freeVipCard()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * id is a String forwarded unchanged to useFreeVipCard, and the outcome is a plain BaseBean.
     */
    public void useFreeVipCard(String id, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).useFreeVipCard(id)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * GeneralApiCallback is an inner class of BaseGeneralPresenter, so this parameter is tied to a
     * presenter whose view type is IVipSubView. A callback from a presenter of another view type
     * will not compile here.
     */
    public void getPrivilege(LifecycleTransformer<PrivilegeBean> lifecycleTransformer, BaseGeneralPresenter<IVipSubView>.GeneralApiCallback<PrivilegeBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getPrivilege()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Sends the same getPrivilege request as the method above, but accepts a callback from a
     * presenter bound to IFreeMembershipView.
     */
    public void getPrivilege2(LifecycleTransformer<PrivilegeBean> lifecycleTransformer, BaseGeneralPresenter<IFreeMembershipView>.GeneralApiCallback<PrivilegeBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getPrivilege()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
