/*
 * Issues the redeem-code requests: the winner list, code submission, the user's own list and the
 * redeem URL. Every method uses the same pipeline: the caller's transformer is applied, the
 * request starts on a new thread and apiCallback receives the result on the Android main thread.
 * The transformers are raw ObservableTransformer types, so the compiler does not check their input
 * and output types against the callback's bean type.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.RedeemCodeListBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeResultBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeUrlBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeUserListBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedeemModel {

    public void getRedeemWinner(ObservableTransformer observableTransformer, ApiCallback<RedeemCodeListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getRedeemWinner()
                .compose(observableTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * redeemCode is forwarded unchanged to toRedeemCode. The outcome arrives on the main thread as
     * a RedeemCodeResultBean.
     */
    public void toRedeemCode(String redeemCode, ObservableTransformer observableTransformer, ApiCallback<RedeemCodeResultBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).toRedeemCode(redeemCode)
                .compose(observableTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Takes no user argument, so the request carries no user id from this method.
     */
    public void getUserRedeemList(ObservableTransformer observableTransformer, ApiCallback<RedeemCodeUserListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getUserRedeemList()
                .compose(observableTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getRedeemCodeUrl(ObservableTransformer observableTransformer, ApiCallback<RedeemCodeUrlBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getRedeemCodeUrl()
                .compose(observableTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

}
