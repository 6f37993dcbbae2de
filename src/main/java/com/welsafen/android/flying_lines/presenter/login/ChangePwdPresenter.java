/*
 * Sends the old and new password as a JSON body, with the access token as a separate argument. The
 * loading dialog shows on every attempt, and the outcome goes to the view.
 */
package com.welsafen.android.flying_lines.presenter.login;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.login.IChangePwdView;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the password of the signed-in account.
 */
public class ChangePwdPresenter extends BaseGeneralPresenter<IChangePwdView> {
    LoginModel mLoginModel = new LoginModel();

    public void changePwd(String oldPwd, String newPwd, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", oldPwd);
        params.put("newPassword", newPwd);
        // Bound to the fragment's DESTROY event, so the stream ends when the screen is destroyed;
        // the token goes to the model on its own rather than inside the body.
        mLoginModel.changePwd(getDufRequestBody(params), token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(BaseBean bean) {
                getView().changeSuccess();
            }

            @Override
            public void onGFailure(String msg, Object code) {
                // The view receives the code and also shows the message as a toast. For code 999,
                // that toast follows the generic network toast GeneralApiCallback has already
                // shown.
                getView().getDataErr(msg, code);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }
        });
    }
}
