/*
 * Sends the screen's sign-in fields to the login model and hands the returned LoginBean to the
 * view. Separately, it checks for the invitation reward and reports only a yes or no. Both
 * requests are bound to the activity lifecycle and end at its DESTROY event. Nothing here makes
 * the reward check wait for sign-in, so the order of the two calls is left to the view.
 */
package com.welsafen.android.flying_lines.presenter.login;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.checkFissionRewardBean;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.login.IThirdLoginView;

import java.util.Map;

/**
 * Google / Facebook sign-in of the login screen, and the invitation reward check after it.
 */
public class ThirdLoginPresenter extends BaseGeneralPresenter<IThirdLoginView> {
    LoginModel mLoginModel = new LoginModel();

    /**
     * @param map the signed profile fields built by the screen
     */
    public void thirdLogin(Map<String, Object> map) {
        // The map goes through the base presenter's getDufRequestBody before it is sent. On
        // failure the view gets both the error and a toast of the message.
        mLoginModel.thirdLogin(getDufRequestBody(map), getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<LoginBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(LoginBean bean) {
                getView().thirdLogin(bean);
            }

            @Override
            public void onGFailure(String msg, Object code) {
                getView().getDataErr(msg, code);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }
        });
    }

    public void checkFissionReward() {
        // Uses DialogPyte.NO, unlike sign-in. The reward bean is never read: any success reports
        // true and any failure reports false, so the error message and code are dropped.
        mLoginModel.checkFissionReward(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<checkFissionRewardBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(checkFissionRewardBean bean) {
                getView().checkFissionReward(true);
            }

            @Override
            public void onGFailure(String msg, Object code) {
                getView().checkFissionReward(false);
            }

            @Override
            public void onGFinish() {
            }
        });
    }
}
