package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.model.MsgModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.NotificationsToMeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for notifications. Failures of both requests are ignored, so the view hears nothing
 * when a call fails.
 */
public class NotificationsPresenter extends BaseGeneralPresenter<NotificationsToMeView> {
    MsgModel msgModel = new MsgModel();

    public NotificationsPresenter() {

    }

    public void getUnRead() {
        msgModel.getUnread(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UnreadMessageBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(UnreadMessageBean result) {
                // A null result is skipped, so the view keeps what it last showed.
                if (result != null) {
                    gh().showUnRead(result);
                }
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Looks up a user by name; the name is passed to the model unchanged.
     */
    public void getUser(String username) {
        msgModel.getUser(username, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UserInfoBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(UserInfoBean result) {
                if (result != null) {
                    gh().getUser(result);
                }
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
