/*
 * Drives redeem-code requests through RedeemModel and publishes the results as LiveData.
 * loadRedeemData posts its RedeemCodeListBean to winnerData. toRedeemCode, getUserRedeemList and
 * getRedeemCodeUrl all post their different result types to the single redeemData, so an observer
 * of getRedeemData has to check the runtime type of each BaseBean it receives. Every request uses
 * GeneralApiCallback, so results first pass through its shared bus handling.
 */
package com.welsafen.android.flying_lines.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.tool.Transformer;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeListBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeResultBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeUrlBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeUserListBean;
import com.welsafen.android.flying_lines.model.RedeemModel;

import io.reactivex.disposables.Disposable;

public class RedeemViewModel extends BaseViewModel {

    /**
     * Shared target of three requests; the latest posted result replaces the current value,
     * whichever request produced it.
     */
    final MutableLiveData<BaseBean> redeemData = new MutableLiveData<>();

    /**
     * Holds only RedeemCodeListBean results from loadRedeemData.
     */
    final MutableLiveData<BaseBean> winnerData = new MutableLiveData<>();

    private RedeemModel redeemModel;

    public RedeemViewModel(@NonNull Application application) {
        super(application);
        redeemModel = new RedeemModel();
    }

    public LiveData<BaseBean> getRedeemData() {
        return redeemData;
    }

    /**
     * Typed as LiveData, so callers do not see postValue or setValue without a cast.
     */
    public LiveData<BaseBean> geWinnerData() {
        return winnerData;
    }

    public void loadRedeemData() {
        redeemModel.getRedeemWinner(Transformer.switchSchedulers(), new GeneralApiCallback<RedeemCodeListBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(RedeemCodeListBean redeemCodeListBean) {
                winnerData.postValue(redeemCodeListBean);
            }

            @Override
            public void onGFailure(String msg, Object t) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Sends the given code to RedeemModel, and the RedeemCodeResultBean result lands in
     * redeemData.
     */
    public void toRedeemCode(String code) {
        redeemModel.toRedeemCode(code, Transformer.switchSchedulers(), new GeneralApiCallback<RedeemCodeResultBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(RedeemCodeResultBean redeemCodeResultBean) {
                redeemData.postValue(redeemCodeResultBean);
            }

            @Override
            public void onGFailure(String msg, Object t) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getUserRedeemList(){
        redeemModel.getUserRedeemList(Transformer.switchSchedulers(), new GeneralApiCallback<RedeemCodeUserListBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(RedeemCodeUserListBean redeemCodeResultBean) {
                // Goes to redeemData rather than a separate field, so a user list and a redeem
                // result overwrite each other there.
                redeemData.postValue(redeemCodeResultBean);
            }

            @Override
            public void onGFailure(String msg, Object t) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getRedeemCodeUrl(){
        redeemModel.getRedeemCodeUrl(Transformer.switchSchedulers(), new GeneralApiCallback<RedeemCodeUrlBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(RedeemCodeUrlBean redeemCodeListBean) {
                // If requests overlap, postValue may coalesce values posted before the main thread
                // runs, so observers can miss all but the last one.
                redeemData.postValue(redeemCodeListBean);
            }

            @Override
            public void onGFailure(String msg, Object t) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
