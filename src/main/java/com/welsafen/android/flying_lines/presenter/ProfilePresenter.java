/*
 * Sends profile changes to LoginModel and loads the common config from ConfigModel for an
 * IProfileView. Each method passes the view's FragmentEvent.DESTROY binding and an anonymous
 * GeneralApiCallback. A non-null result goes to a view method, and failures go to getDataErr and a
 * toast. changeUserInfo and changeName make the same model call with a ChangeUserInfoRe. They
 * differ only in the callback constructor and in which view method receives the result.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ConfigBean;
import com.welsafen.android.flying_lines.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.flying_lines.model.ConfigModel;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IProfileView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class ProfilePresenter extends BaseGeneralPresenter<IProfileView> {
    LoginModel loginModel = new LoginModel();
    ConfigModel configModel = new ConfigModel();

    public void changeUserInfo(ChangeUserInfoRe changeUserInfoRe, String token) {
        loginModel.changeUserInfo(changeUserInfoRe, token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                // A null bean is dropped without a call to either the success or the failure view
                // method, so the view gets no signal for that response.
                if (baseBean != null) {
                    getView().changeInfoSuc(baseBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().getDataErr(msg, data);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
            }
        });
    }

    public void getCommonConfig(String token) {
        configModel.getCommonConfig(token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ConfigBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(ConfigBean configBean) {
                        // Config is forwarded only when present, so a null body makes no view call
                        // and leaves whatever the view already shows.
                        if (configBean != null) {
                            getView().showConfig(configBean);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void changeName(ChangeUserInfoRe changeUserInfoRe, String token) {
        // Same request as changeUserInfo, but the callback uses the no-argument constructor
        // instead of DialogPyte.NO. Success goes to changeNameSuc, so the view can handle a name
        // change separately from other profile edits.
        loginModel.changeUserInfo(changeUserInfoRe, token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                if (baseBean != null) {
                    getView().changeNameSuc(baseBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().getDataErr(msg, data);
                getView().showToast(msg);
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
