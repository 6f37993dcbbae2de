/*
 * Fetches the detail for one sportId through ScoreModel and shows it on the ISpRecordView, with
 * the request bound to the fragment's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.SpDetailBean;
import com.welsafen.android.flying_lines.model.ScoreModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ISpRecordView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class SpRecordPresenter extends BaseGeneralPresenter<ISpRecordView>{

    ScoreModel scoreModel = new ScoreModel();

    public void getMySpDetail(String sportId){
        scoreModel.getMySpDetail(sportId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SpDetailBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(SpDetailBean spDetailBean) {
                // Null replies are skipped, so showSpRecordBean is only ever called with a bean.
                if (spDetailBean != null) {
                    getView().showSpRecordBean(spDetailBean);
                }
            }

            @Override
            public void onGFailure(String message, Object o) {
                // Each failure reaches the view through getDataErr and is then shown as a toast
                // with the same message, in that order.
                getView().getDataErr(message, o);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
