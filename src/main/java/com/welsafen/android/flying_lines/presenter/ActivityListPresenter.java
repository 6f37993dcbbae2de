/*
 * Loads pages of activities for the list view by passing the request object, plus its id as a
 * separate argument, to ActivityModel. The response goes to a new LomeApiCallback, and the request
 * is bound to the fragment's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.requestbody.ActivityListRe;
import com.welsafen.android.flying_lines.model.ActivityModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.IActivityListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class ActivityListPresenter extends BaseLomePresenter<IActivityListView, ActivityListRe> {

    ActivityModel activityModel = new ActivityModel();

    @Override
    public void getListData(ActivityListRe re) {
        // re is dereferenced for its id, so a null request throws before any call is made.
        activityModel.getActivityList(re, re.getId(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }
}
