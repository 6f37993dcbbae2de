/*
 * Declares fragment-side callbacks for payment preparation, the product list, the product style
 * and the voucher list, each arriving as its own bean.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PayProductStyleBean;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IPurchaseView extends BaseGeneralView<FragmentEvent> {

    /**
     * The payType int travels next to the bean, so one callback serves more than one payment type.
     */
    void showPayPrepare(PayPrepareBean payPrepareBean, int payType);

    void showProductList(ProductListBean productListBean);

    void showPayProductStyleBean(PayProductStyleBean bean);

    void showVoucherList(VoucherListBean vouchers);
}
