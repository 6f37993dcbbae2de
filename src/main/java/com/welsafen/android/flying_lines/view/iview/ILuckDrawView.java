/*
 * Declares what a fragment-bound lucky-draw screen receives: the combined draw data, read data, a
 * draw result, and the share outcome. Both sharing and read-data loading have matching failure
 * methods that carry a status String.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.LatestWinningRecordsBean;
import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesBean;
import com.welsafen.android.flying_lines.bean.LotteryUserTimesBean;
import com.welsafen.android.flying_lines.bean.ReadLuckDrawDataBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILuckDrawView extends BaseGeneralView<FragmentEvent> {
    /**
     * All three beans come in one call, so the caller must have all three results before it calls
     * this.
     */
    void showData(LatestWinningRecordsBean latestWinningRecordsBean, LotteryPrizesBean lotteryPrizesBean, LotteryUserTimesBean lotteryUserTimesBean);
    void showReadData(ReadLuckDrawDataBean readLuckDrawDataBean);
    void luckDraw(LotteryActivityDoBean lotteryActivityDoBean);
    /**
     * A successful share hands back a LotteryUserTimesBean.
     */
    void shareSuccess(LotteryUserTimesBean lotteryUserTimesBean);
    /**
     * A failed share carries only the status String.
     */
    void shareFailed(String status);
    /**
     * This method adds an untyped Object next to the status, so the implementation must check its
     * runtime type before using it.
     */
    void showReadDataError(String status,Object o);
}
