/*
 * Fetches a gift reward for a given type through MainModel and hands it back through gh(). Unlike
 * the fragment-bound presenters, the request is tied to the activity's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.GiftRewardBean;
import com.welsafen.android.flying_lines.model.MainModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IGiftView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class GiftPresenter extends BaseGeneralPresenter<IGiftView> {
    MainModel mainModel = new MainModel();

    public void getGiftReward(final String giftType) {
        mainModel.getGiftReward(giftType, gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<GiftRewardBean>(BaseGeneralPresenter.DialogPyte.NO) {
            @Override
            public void onGSuccess(GiftRewardBean giftRewardBean) {
                // No null check guards this call, unlike the other presenters' success paths, so
                // showGiftReward receives the result exactly as delivered.
                gh().showGiftReward(giftRewardBean);
            }

            @Override
            public void onGFailure(String err, Object t) {
                // A failure reports err and t to getDataErr before showing err as a toast.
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
