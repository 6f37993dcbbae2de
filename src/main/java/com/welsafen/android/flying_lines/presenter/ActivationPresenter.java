/*
 * Sends an email for the given address through LoginModel and reports the outcome to the
 * activation view. The request is tied to the fragment's DESTROY event, so it ends when the
 * fragment is destroyed.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IActivationView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class ActivationPresenter extends BaseGeneralPresenter<IActivationView> {
    LoginModel mLoginModel = new LoginModel();

    public void activate(String mail) {
        mLoginModel.sendEmail(mail, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean baseBean) {
                // Only a non-null response reaches the view's activate; a null one produces no
                // view call at all.
                if (baseBean != null)
                    getView().activate(baseBean);
            }

            @Override
            public void onGFailure(String s, Object o) {
                // Unlike the other failure handlers in this document, this one only shows a toast
                // and never calls getDataErr.
                getView().showToast(s);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
