/*
 * Declares a fragment-bound view that receives a VoucherListBean and a no-data signal from
 * userFreeVipCardSuccess.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMyVouchersView extends BaseGeneralView<FragmentEvent> {
    void showVoucherList(VoucherListBean voucherListBean);
    /**
     * Takes no parameter, like IFreeVipView.userFreeVipCardSuccess, so one class can implement
     * both with one method.
     */
    void userFreeVipCardSuccess();
}
