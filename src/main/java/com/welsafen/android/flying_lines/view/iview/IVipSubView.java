/*
 * Declares fragment-side callbacks for a VIP screen: first-look books, privileges, VIP products,
 * two forms of payment preparation, VIP expiry, advance chapter products and the membership free
 * list.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IVipSubView extends BaseGeneralView<FragmentEvent> {

    void showNovelFirstLookList(BookListPageBean bookListBean);

    void getPrivilege(PrivilegeBean productListBean);

    /**
     * Takes an untyped Object array, so the implementor must know the element order and cast each
     * element itself.
     */
    void showVipProductList(Object[] objects);

    void showPayPrepare(PayPrepareBean payPrepareBean, int type);

    /**
     * Unlike showPayPrepare, this form also carries a payPosition and an orderId string alongside
     * the bean.
     */
    void showPayPrepare2(PayPrepareBean payPrepareBean, int payPosition, String orderId);

    void getVipExpireTime(FreeVipInfoBean vipInfoBean);

    void showAdvanceList(VipChapterProductBean productListBean, int payPosition);

    void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean novelVipMembershipFreeListBean);
}
