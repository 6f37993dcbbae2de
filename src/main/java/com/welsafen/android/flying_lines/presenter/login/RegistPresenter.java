/*
 * Handles sign-up and what follows it. register posts the screen's field map as JSON, Login signs
 * in with email, password and clientType 2, and checkFissionReward asks whether an invitation
 * reward waits. register and Login show the loading dialog on every call, the reward check shows
 * none, and each request is bound to the fragment's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter.login;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.RegistSucBean;
import com.welsafen.android.flying_lines.bean.checkFissionRewardBean;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.util.SignUtil;
import com.welsafen.android.flying_lines.view.iview.login.IRegistView;

import java.util.HashMap;
import java.util.Map;

/**
 * E-mail registration, the sign-in that follows it, and the invitation reward check.
 */
public class RegistPresenter extends BaseGeneralPresenter<IRegistView> {
    LoginModel mLoginModel = new LoginModel();

    /**
     * @param params the signed registration fields built by the screen
     */
    public void register(Map<String, Object> params) {
        // Nothing is added to params here, so any field missing from the caller's map is missing
        // from the request body.
        mLoginModel.register(getDufRequestBody(params), getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<RegistSucBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(RegistSucBean bean) {
                getView().register(bean);
            }

            @Override
            public void onGFailure(String msg, Object code) {
                // 604: the e-mail is already in use.
                getView().getDataErr(msg, code);
            }

            @Override
            public void onGFinish() {
            }
        });
    }

    public void Login(String email, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", pwd);
        params.put("clientType", 2);
        // Built exactly as in LoginPresenter, computed before sign is added, so any change to the
        // signed fields belongs in both presenters.
        params.put("sign", SignUtil.verifySign(params, "YOUR_SIGN_KEY"));
        mLoginModel.login(getDufRequestBody(params), getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LoginBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(LoginBean bean) {
                getView().login(bean);
            }

            @Override
            public void onGFailure(String msg, Object code) {
                // Only the view's getDataErr receives the failure; no toast is shown from here,
                // apart from the generic one for code 999.
                getView().getDataErr(msg, code);
            }

            @Override
            public void onGFinish() {
            }
        });
    }

    public void checkFissionReward() {
        // NO leaves firstShown unchanged, so this check never uses up the presenter's FRIST
        // dialog.
        mLoginModel.checkFissionReward(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<checkFissionRewardBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(checkFissionRewardBean bean) {
                // true only for a 200 reply; any other status or a network failure reaches
                // onGFailure and gives false.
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
