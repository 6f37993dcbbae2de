/*
 * Fetches landing page data through ActJuneModel and exposes it as LiveData for a view to observe.
 * Calling getJuneLandingPage starts the request, and a non-null result reaching onGSuccess is
 * posted to actListData, which getActListData hands out.
 */
package com.welsafen.android.flying_lines.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.tool.Transformer;
import com.welsafen.android.flying_lines.bean.JuneLandingPageBean;
import com.welsafen.android.flying_lines.model.ActJuneModel;

import io.reactivex.disposables.Disposable;

public class ActLandingViewModel extends BaseViewModel {

    ActJuneModel juneModel;
    MutableLiveData<JuneLandingPageBean> actListData;

    public ActLandingViewModel(@NonNull Application application) {
        super(application);
        this.juneModel = new ActJuneModel();
        this.actListData = new MutableLiveData<>();
    }

    /**
     * Returns the one live instance, so observers registered here see every later post from
     * getJuneLandingPage.
     */
    public MutableLiveData<JuneLandingPageBean> getActListData() {
        return actListData;
    }

    public void getJuneLandingPage(){
        juneModel.getJuneLandingPage(Transformer.switchSchedulers(),new GeneralApiCallback<JuneLandingPageBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(JuneLandingPageBean juneLandingPageBean) {
                // postValue lets the result be handed over from whatever thread the callback runs
                // on, and observers receive it on the main thread.
                actListData.postValue(juneLandingPageBean);
            }

            @Override
            public void onGFailure(String msg, Object code) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
