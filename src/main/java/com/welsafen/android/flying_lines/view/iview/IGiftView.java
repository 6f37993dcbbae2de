/*
 * Declares an activity-bound view with one method that receives a GiftRewardBean, using
 * RxLifecycle ActivityEvent.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.GiftRewardBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IGiftView extends BaseGeneralView<ActivityEvent> {

    void showGiftReward(GiftRewardBean bean);
}
