/*
 * Fetches a single activity through ActivityModel, bound to the fragment until DESTROY, and hands
 * a response that holds data to the view's showPrize.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.model.ActivityModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ISingleActivityView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class DialogSinglePresenter extends BaseGeneralPresenter<ISingleActivityView>{

    ActivityModel activityModel = new ActivityModel();

    public void getSingleActivity() {

        // The callback is built with DialogPyte.Always, as in the pack-reward dialog.
        activityModel.getSingleActivity( getView()
                .bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LotteryActivityDoBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(LotteryActivityDoBean response) {
                // A response whose getData() is null is ignored the same way as a null response.
                if (response != null && response.getData() != null)
                    getView().showPrize(response);
            }

            @Override
            public void onGFailure(String statusText, Object data) {
                // Errors go only to getDataErr, with no toast.
                getView().getDataErr(statusText,data);
            }

            @Override
            public void onGFinish() {

            }
        });

    }
}
