/*
 * Runs the e-mail sign-in flow. Login builds a map of email, password and clientType 2, signs it
 * with SignUtil and posts it as JSON. sendEmail asks for another mail to an address, and
 * checkFissionReward quietly asks whether an invitation reward waits. Login and sendEmail show the
 * loading dialog on every call while the reward check shows none, and all three are bound to the
 * fragment's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter.login;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.checkFissionRewardBean;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.util.SignUtil;
import com.welsafen.android.flying_lines.view.iview.login.ILoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * E-mail sign-in: the signed login request, the activation mail, and the invitation reward check.
 */
public class LoginPresenter extends BaseGeneralPresenter<ILoginView> {
    LoginModel mLoginModel = new LoginModel();

    public void Login(String email, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", pwd);
        // The int 2 serializes as a JSON number, not a string.
        params.put("clientType", 2);
        // Computed from the map as it stands, before sign itself is added, so any new field must
        // go above this line to be included in the signing call.
        params.put("sign", SignUtil.verifySign(params, "YOUR_SIGN_KEY"));
        mLoginModel.login(getDufRequestBody(params), getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LoginBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(LoginBean bean) {
                getView().login(bean);
            }

            @Override
            public void onGFailure(String msg, Object code) {
                // The view shows the message under the form; 602 (not activated) offers a new mail.
                getView().getDataErr(msg, code);
            }

            @Override
            public void onGFinish() {
            }
        });
    }

    public void sendEmail(String email) {
        // The address goes to the model as a plain String, not a JSON body.
        mLoginModel.sendEmail(email, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(BaseBean bean) {
                getView().sendLinkSuc(bean);
            }

            @Override
            public void onGFailure(String msg, Object code) {
                // Unlike Login, a failure here also shows its message as a toast.
                getView().getDataErr(msg, code);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }
        });
    }

    /**
     * The view stores whether an invitation reward waits for the user (true only for status 200).
     */
    public void checkFissionReward() {
        // NO keeps the check silent and leaves firstShown unchanged, so a later FRIST callback can
        // still show the dialog.
        mLoginModel.checkFissionReward(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<checkFissionRewardBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(checkFissionRewardBean bean) {
                getView().checkFissionReward(true);
            }

            @Override
            public void onGFailure(String msg, Object code) {
                // A network failure lands here too, so false can also mean the check never reached
                // the server.
                getView().checkFissionReward(false);
            }

            @Override
            public void onGFinish() {
            }
        });
    }
}
