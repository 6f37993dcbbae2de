/*
 * Builds the home page data by running three home-index requests and merging their replies into
 * one HomeIndexBean.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.HomeIndexBean;
import com.welsafen.android.flying_lines.bean.HomeIndexBean1;
import com.welsafen.android.flying_lines.bean.HomeIndexBean2;
import com.welsafen.android.flying_lines.bean.HomeIndexBean3;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeModel {

    public void getHomeIndex(Integer version,
                             LifecycleTransformer<HomeIndexBean> lt, ApiCallback<HomeIndexBean> callback) {
        // All three observables are created first, but Retrofit observables are cold, so no
        // request is sent until subscribe is called at the end of the chain.
        Observable<HomeIndexBean1> o1 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getHomeIndex1(0, version);
        Observable<HomeIndexBean2> o2 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getHomeIndex2(0);
        Observable<HomeIndexBean3> o3 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getHomeIndex3(0);
        // zip waits for one item from each source and passes them in order, so bean is the
        // HomeIndexBean1 reply. If any source fails, the merged stream fails and callback receives
        // that error instead.
        Observable.zip(o1, o2, o3, (bean, bean1, bean2) -> {
            HomeIndexBean h = new HomeIndexBean(bean,bean1,bean2);
            // Status and message come from the first reply only, so a status in the second or
            // third reply does not show up in the merged bean.
            h.setStatus(bean.getStatus());
            h.setMessage(bean.getMessage());
            return h;
        }).compose(lt)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

}
