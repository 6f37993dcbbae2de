/*
 * Declares a single fragment-bound method that receives a MyWinningRecordsBean through
 * showMyPrizeData.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.MyWinningRecordsBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMyPrizeView extends BaseGeneralView<FragmentEvent> {
    void showMyPrizeData(MyWinningRecordsBean myWinningRecordsBean);
}
