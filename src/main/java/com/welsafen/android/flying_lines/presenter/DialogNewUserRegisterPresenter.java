/*
 * Requests a new-user pack reward through NewUserRegisterDialogModel, bound to the fragment until
 * DESTROY, and shows it in IDialogNewUserRegisterView only when the response carries data.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.GetPackRewardBean;
import com.welsafen.android.flying_lines.model.NewUserRegisterDialogModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IDialogNewUserRegisterView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class DialogNewUserRegisterPresenter extends BaseGeneralPresenter<IDialogNewUserRegisterView> {


    NewUserRegisterDialogModel newUserRegisterDialogModel = new NewUserRegisterDialogModel();
    public void getPackReward() {
        // The model call takes only the lifecycle transformer and a callback built with
        // DialogPyte.Always, so no parameters from the view are sent.
        newUserRegisterDialogModel.getPackReward(
                getView().bindUntilEvent(FragmentEvent.DESTROY)
                , new GeneralApiCallback<GetPackRewardBean>(DialogPyte.Always) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(GetPackRewardBean response) {
                        // Both the body and its getData() must be non-null. Otherwise nothing is
                        // shown and no error is reported.
                        if (response != null && response.getData() != null) {
                            getView().showPackReward(response);
                        }
                    }

                    @Override
                    public void onGFailure(String statusText, Object data) {
                        // A failure reaches only getDataErr; unlike the comment presenters, no
                        // toast is shown.
                        getView().getDataErr(statusText,data);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }
}
