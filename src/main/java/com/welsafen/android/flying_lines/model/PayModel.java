/*
 * Issues the payment and membership requests: product lists and styles, order preparation,
 * purchase reporting, vouchers and free membership. Most methods send one request through a newly
 * built ApiServices at AppConfig.IP_ADDRESS and pass the parsed bean to the ApiCallback. The two
 * VIP methods instead zip a product request with a user request that uses the token cached under
 * "login_info", handing back an Object[] pair. In every method the stream is bound to the caller's
 * LifecycleTransformer, subscribed on a new thread and observed on the Android main thread, so
 * callbacks may touch views.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.FreeMembershipBean;
import com.welsafen.android.flying_lines.bean.GoogleOrderInfoBean;
import com.welsafen.android.flying_lines.bean.GooglePaySucBean;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PayProductStyleBean;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.bean.SubProductBean;
import com.welsafen.android.flying_lines.bean.SubProductListBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class PayModel {
    /**
     * The price is a float passed straight through; the fixed 1 before it is sent with every call
     * and is not set by callers.
     */
    public void getProductList(float shopCurrencyPrice, LifecycleTransformer<ProductListBean> lifecycle, ApiCallback<ProductListBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        apiService.getProductList(1, shopCurrencyPrice)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends productId, productType, a fixed 1, consumerType and protectId in that order; the order
     * must match the ApiServices signature, since productType and consumerType are both Strings
     * and a swap would still compile.
     */
    public void payPrepare(final int productId, String productType, String consumerType, final int protectId, LifecycleTransformer<PayPrepareBean> lifecycle, ApiCallback<PayPrepareBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        apiService.payPrepare(productId,productType, 1, consumerType, protectId)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The token comes from the caller and is passed with the body; this method reads no stored
     * login info.
     */
    public void paySuccess(RequestBody body,String headToken, LifecycleTransformer<GooglePaySucBean> composeLifecycle, ApiCallback<GooglePaySucBean> callback) {
        ApiServices mService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        mService.paySuccess(body,headToken)
                .compose(composeLifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no token argument, unlike paySuccess and replenishOrderRecord.
     */
    public void getAvailableVouchers(LifecycleTransformer<VoucherListBean> lifecycle, ApiCallback<VoucherListBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getAvailableVouchers()
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * All five strings go out in the order orderNo, consumeType, orderId, price, token; as with
     * payPrepare, swapping two of them would compile but send wrong values.
     */
    public void replenishOrderRecord(String orderNo, String consumeType, String orderId, String price, String token, LifecycleTransformer<BaseBean> lifecycle, ApiCallback<BaseBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.replenishOrderRecord(orderNo, consumeType,orderId,price,token)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no arguments, so every call asks for the same product style data.
     */
    public void getProductStyle(LifecycleTransformer<PayProductStyleBean> composeLifecycle, ApiCallback<PayProductStyleBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        apiService.getProductStyle()
                .compose(composeLifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Zips the VIP product list with the user info. The callback gets one Object[] of
     * {SubProductListBean, UserInfoBean} in that order, and receives nothing unless both requests
     * emit. An error from either one ends the zip.
     */
    public void getVipProductList(LifecycleTransformer<Object[]> lifecycle, ApiCallback<Object[]> callback) {
        // Each request gets its own ApiServices instance; the fixed 1 is passed to
        // getVipProductList on every call.
        Observable<SubProductListBean> observable1 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getVipProductList(1);
        // The token is read from the "login_info" store when this line runs, before subscription,
        // so a token saved after the call is not used by this request.
        Observable<UserInfoBean> observable2 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getUser(SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token"));
        // Zip emits an array only when both sources have emitted, pairing their items by order;
        // subscribeOn placed after zip makes both sources subscribe on the same new thread.
        Observable.zip(observable1, observable2, (s, s2) -> new Object[]{s,s2})
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Same as getVipProductList, but index 0 holds a SubProductBean from getVipProduct(1).
     */
    public void getVipProductList2(LifecycleTransformer<Object[]> lifecycle, ApiCallback<Object[]> callback) {
        // getVipProduct(1) replaces getVipProductList(1), so callers must cast index 0 to
        // SubProductBean here, not SubProductListBean.
        Observable<SubProductBean> observable1 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getVipProduct(1);
        // As in getVipProductList, the token is read at call time from the "login_info" store.
        Observable<UserInfoBean> observable2 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getUser(SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token"));
        // Result array is {SubProductBean, UserInfoBean}; both calls must succeed for the
        // callback to get a value.
        Observable.zip(observable1, observable2, (s, s2) -> new Object[]{s,s2})
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * The body is forwarded unchanged and the reply is parsed as GoogleOrderInfoBean.
     */
    public void getGoogleOrderInfo(RequestBody body,LifecycleTransformer<GoogleOrderInfoBean> lifecycle, ApiCallback<GoogleOrderInfoBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getGoogleOrderInfo(body)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Each call starts a new request; an earlier one still running is not cancelled by this class.
     */
    public void getFreeMembership(LifecycleTransformer<FreeMembershipBean> lifecycle, ApiCallback<FreeMembershipBean> callback) {
        ApiServices apiService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        apiService.getFreeMembership()
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
