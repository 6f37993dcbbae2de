/*
 * Sends a ChangeUserInfoRe body with a type string through LoginModel, bound to the fragment's
 * DESTROY event. It reports back through gh(): selectGenderSuc on a non-null reply, or getDataErr
 * followed by showToast on failure.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IGenderView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class GenderPresenter extends BaseGeneralPresenter<IGenderView> {
    LoginModel loginModel = new LoginModel();

    public void changUserInfo(ChangeUserInfoRe re,String type) {
        loginModel.changeUserInfo(re,type, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(BaseGeneralPresenter.DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                if (baseBean != null)
                    gh().selectGenderSuc(baseBean);
            }

            @Override
            public void onGFailure(String err, Object t) {
                // getDataErr runs before showToast and receives both err and the extra object t,
                // so error handling sees the raw failure detail, not just the text.
                gh().getDataErr(err, t);
                gh().showToast(err);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
            }
        });
    }
}
