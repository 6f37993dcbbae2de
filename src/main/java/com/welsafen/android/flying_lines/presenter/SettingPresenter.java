/*
 * Logs the user out by sending the access token through LoginModel. Success is reported through
 * logoutSuc, and failure through getDataErr and then a toast.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ISettingView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class SettingPresenter extends BaseGeneralPresenter<ISettingView>{

    LoginModel loginModel = new LoginModel();

    public void logout(String accessToken) {
        // The request is bound to FragmentEvent.DESTROY, so if the fragment is destroyed before
        // the reply arrives, logoutSuc is never called.
        loginModel.logout(accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean baseBean) {
                // A null reply is ignored and counts as neither success nor failure.
                if (baseBean != null) {
                    getView().logoutSuc(baseBean);
                }
            }

            @Override
            public void onGFailure(String s, Object o) {
                getView().getDataErr(s, o);
                getView().showToast(s);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
