/*
 * Fetches three message results through one shared MsgModel and passes each non-null result to the
 * attached IMsgView: the inbox, the unread-message data and the read inbox. Each request is bound
 * to the fragment's DESTROY event through RxLifecycle, so its emissions stop once the fragment is
 * destroyed. The subscribe, failure and finish hooks are all empty, so this presenter tells the
 * view nothing when a request fails.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.InboxBean;
import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.model.MsgModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IMsgView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MsgPresenter extends BaseGeneralPresenter<IMsgView> {

    /**
     * Created with the presenter and reused by all three requests.
     */
    MsgModel msgModel = new MsgModel();

    public void getInbox(){
        // getView() is dereferenced at once to build the lifecycle binding, so a view must be
        // attached when this method is called.
        msgModel.getInbox(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InboxBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(InboxBean data) {
                // A null body is dropped here, so showInbox only ever receives a real InboxBean.
                if (data != null){
                    getView().showInbox(data);
                }
            }

            // Left empty: on failure this presenter shows no error or toast.
            @Override
            public void onGFailure(String code, Object data) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getUnreadMessage(){
        msgModel.getUnreadMessage(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UnreadMessageBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(UnreadMessageBean data) {
                if (data != null){
                    // Reached only for a non-null body, like the other two requests.
                    getView().showUnreadMessage(data);
                }
            }

            @Override
            public void onGFailure(String code, Object data) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getReadInbox(){
        msgModel.getReadInbox(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InboxReadBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(InboxReadBean data) {
                if (data != null){
                    // Same flow as getInbox, differing only in the model call and the view method.
                    getView().showReadInbox(data);
                }
            }

            @Override
            public void onGFailure(String code, Object data) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

}
