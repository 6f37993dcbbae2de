/*
 * Loads service data by passing a caller-built RequestBody to MsgModel and showing the reply, with
 * the request tied to the fragment's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.ServiceBean;
import com.welsafen.android.flying_lines.model.MsgModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IServiceView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class ServicePresenter extends BaseGeneralPresenter<IServiceView> {
    /**
     * Model instance used only by getService.
     */
    MsgModel msgModel = new MsgModel();

    public void getService(RequestBody body) {
        msgModel.getService(body, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ServiceBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ServiceBean serviceBean) {
                // A null reply leads to no view call at all: the view sees neither showService nor
                // getDataErr for it.
                if (serviceBean != null) {
                    getView().showService(serviceBean);
                }
            }

            // Failure is handed to the view's getDataErr, which resets the list's paging.
            @Override
            public void onGFailure(String s, Object o) {
                getView().getDataErr(s, o);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
