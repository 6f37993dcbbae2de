/*
 * Supports a service feedback screen through one MsgModel: it loads notes for an id, sends a
 * caller-built RequestBody, and loads user info, each bound to the fragment's DESTROY event.
 * Non-null replies go to a matching view method. Failure handling differs per call: getNotes and
 * getUser ignore errors, and SendOutService only shows a toast.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.ServiceFeedbackBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.model.MsgModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IServiceFeedback;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class ServiceFeedbackPresenter extends BaseGeneralPresenter<IServiceFeedback> {
    /**
     * Shared by all three requests; no other state is kept.
     */
    MsgModel msgModel = new MsgModel();

    /**
     * 简记
     */
    public void getNotes(int id) {
        msgModel.getNotes(id, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ServiceFeedbackBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ServiceFeedbackBean serviceFeedbackBean) {
                if (serviceFeedbackBean != null) {
                    getView().showNotes(serviceFeedbackBean);
                }
            }

            // Errors are dropped here, and the view gets neither getDataErr nor a toast, so a
            // failed load leaves the notes unchanged.
            @Override
            public void onGFailure(String s, Object o) {

            }

            @Override
            public void onGFinish() {

            }
        });

    }

    /**
     * The body is built by the caller and passed through untouched; nothing is added to it here.
     */
    public void SendOutService(RequestBody body) {
        msgModel.SendOutService(body, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InboxReadBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(InboxReadBean inboxReadBean) {
                if (inboxReadBean != null) {
                    getView().SendOutService(inboxReadBean);
                }
            }

            @Override
            public void onGFailure(String s, Object o) {
                // Only a toast with the message is shown; getDataErr is not called on this path.
                getView().showToast(s);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUser(String id) {
        msgModel.getUser(id, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UserInfoBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    getView().getUser(userInfoBean);
                }
            }

            // As with getNotes, failure is ignored, so the view's getUser runs only on a non-null
            // success.
            @Override
            public void onGFailure(String s, Object o) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

}
