/*
 * Supplies record list data by handing a RecordListRe request to ScoreModel along with a
 * LomeApiCallback.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.requestbody.RecordListRe;
import com.welsafen.android.flying_lines.model.ScoreModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.ISpRecordListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SpRecordListPresenter extends BaseLomePresenter<ISpRecordListView, RecordListRe>{

    ScoreModel scoreModel = new ScoreModel();

    @Override
    public void getListData(RecordListRe request) {
        // The request is passed whole and also split into its type and access token, which the
        // model takes as separate arguments; each call creates a new callback.
        scoreModel.getSpRecords(request, request.getType(), request.getAccessToken(),
                getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }
}
