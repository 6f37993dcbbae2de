/*
 * Loads the system message list and updates its read state through MsgModel. Both requests are
 * ended by RxLifecycle when the fragment reaches DESTROY. Results reach gh() only when the bean is
 * non-null.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.SystemBean;
import com.welsafen.android.flying_lines.model.MsgModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ISystemView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class SystemPresenter extends BaseGeneralPresenter<ISystemView> {

    MsgModel msgModel = new MsgModel();


    /**
     * The caller builds the RequestBody; it is passed through unchanged.
     */
    public void getSystem(RequestBody requestBody) {

        // Built with DialogPyte.NO. Failures are reported through both getDataErr and a toast.
        msgModel.getSystem(requestBody, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SystemBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(SystemBean bean) {
                if (bean != null) {
                    gh().showSystem(bean);
                }

            }


            @Override
            public void onGFailure(String msg, Object obj) {
                gh().getDataErr(msg, obj);
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Takes no parameters. Its callback uses the no-argument constructor, unlike getSystem, which
     * passes DialogPyte.NO.
     */
    public void UpDateSystem() {
        msgModel.UpDateSystem(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InboxReadBean>() {
            @Override
            public void onGSuccess(InboxReadBean bean) {
                if (bean != null) {
                    gh().UpDateSystem(bean);
                }

            }


            // Failure is silent: no error callback or toast, so the caller cannot tell a failed
            // update from one still in flight.
            @Override
            public void onGFailure(String msg, Object obj) {
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }


}
