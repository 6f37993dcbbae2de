/*
 * Forwards an e-mail address to the login model, either to send the activation link or to request
 * a password reset, and reports the result to the send-link view. Both requests use the same
 * callback type. Both are bound to the view's lifecycle, so they end at the fragment's DESTROY
 * event.
 */
package com.welsafen.android.flying_lines.presenter.login;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.login.ISendLinkView;

/**
 * Sends the account e-mails: the activation link and the password reset link.
 */
public class SendLinkPresenter extends BaseGeneralPresenter<ISendLinkView> {
    LoginModel mLoginModel = new LoginModel();

    public void sendEmail(String email) {
        mLoginModel.sendEmail(email, getView().bindUntilEvent(FragmentEvent.DESTROY), new SendLinkCallback());
    }

    public void resetPwd(String email) {
        mLoginModel.resetPwd(email, getView().bindUntilEvent(FragmentEvent.DESTROY), new SendLinkCallback());
    }

    /**
     * Both requests share this callback, so the view cannot tell from it which e-mail was sent. It
     * passes DialogPyte.Always to the base callback.
     */
    class SendLinkCallback extends GeneralApiCallback<BaseBean> {
        SendLinkCallback() {
            super(DialogPyte.Always);
        }

        @Override
        public void onGSuccess(BaseBean bean) {
            getView().sendLinkSuc(bean);
        }

        @Override
        public void onGFailure(String msg, Object code) {
            getView().getDataErr(msg, code);
            getView().showToast(msg);
        }

        @Override
        public void onGFinish() {
        }
    }
}
