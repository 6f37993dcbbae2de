/*
 * Loads one page of the user's winning records from LuckDrawModel and hands it to the
 * IMyPrizeView, or passes the error code and payload to getDataErr on failure. The request is
 * bound to the fragment's DESTROY event, so its emissions stop once the fragment is destroyed.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.MyWinningRecordsBean;
import com.welsafen.android.flying_lines.model.LuckDrawModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IMyPrizeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MyPrizePresenter extends BaseGeneralPresenter<IMyPrizeView> {
    LuckDrawModel luckDrawModel = new LuckDrawModel();

    /**
     * pageIndex is forwarded unchanged; each call issues one request for that page.
     */
    public void loadMyPrize(int pageIndex){
        luckDrawModel.getMyWinningRecords(pageIndex, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<MyWinningRecordsBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(MyWinningRecordsBean data) {
                // The result goes to the view as received, with no null check.
                getView().showMyPrizeData(data);
            }

            @Override
            public void onGFailure(String code, Object data) {
                // Only getDataErr is called; no toast is shown for this request.
                getView().getDataErr(code, data);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
