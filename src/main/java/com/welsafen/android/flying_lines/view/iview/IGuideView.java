/*
 * Declares an activity-bound view with two separate methods: one receives a GuideRmdTagBean and
 * the other an S2sJumpBean. The interface sets no order between them.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.GuideRmdTagBean;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IGuideView extends BaseGeneralView<ActivityEvent> {
    void showGuideRmdTags(GuideRmdTagBean guideRmdTagBean);
    void showS2sJumpBean(S2sJumpBean s2sJumpBean);
}
