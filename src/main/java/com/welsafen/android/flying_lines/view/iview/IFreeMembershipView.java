/*
 * Declares what a fragment-bound membership screen receives: a free-membership bean, a pre-payment
 * result with its pay type, privileges, and two novel lists. Each result arrives through its own
 * method. FragmentEvent ties the view to RxLifecycle fragment lifecycle events.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.FreeMembershipBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFreeMembershipView extends BaseGeneralView<FragmentEvent> {

    void getFreeMembership(FreeMembershipBean freeMembershipBean);

    /**预支付返回*/
    void showPayPrepare(PayPrepareBean payPrepareBean, int payType);

    void getPrivilege(PrivilegeBean privilegeBean);

    /**
     * The name and BookListPageBean parameter match IFreeVipView, so one class can implement both
     * interfaces with a single method.
     */
    void showNovelFirstLookList(BookListPageBean bookListPageBean);

    void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean novelVipMembershipFreeListBean);
}
