/*
 * Declares one fragment-side callback that delivers a LotteryActivityDoBean as the prize to show.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISingleActivityView extends BaseGeneralView<FragmentEvent> {
    void showPrize(LotteryActivityDoBean lotteryActivityDoBean);
}
