/*
 * Requests the June landing page from the server and passes the parsed JuneLandingPageBean to the
 * caller's callback, with the request on a new thread and the result on the Android main thread.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.JuneLandingPageBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActJuneModel {
    /**
     * The transformer is a raw ObservableTransformer, not a LifecycleTransformer, so any
     * transformer compiles here without a type check. It is applied before the thread switches,
     * and nothing is returned.
     */
    public void getJuneLandingPage(ObservableTransformer transformer, ApiCallback<JuneLandingPageBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getJuneLandingPage()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
