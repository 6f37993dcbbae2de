/*
 * Loads the product list, available vouchers and product style, and prepares a payment, for an
 * IPurchaseView through a single PayModel. Each method passes the view's FragmentEvent.DESTROY
 * binding and an anonymous GeneralApiCallback. Non-null results go to a matching show method, and
 * null results are dropped. The failure branches in this file only show a toast and never call
 * getDataErr. The DialogPyte value is FRIST for the product list, Always for payment preparation
 * and NO for the other two calls.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PayProductStyleBean;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.model.PayModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IPurchaseView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class PurchasePresenter extends BaseGeneralPresenter<IPurchaseView> {
    PayModel payModel = new PayModel();

    /**
     * pricePer is passed to the model unchanged; this presenter neither checks nor rounds it.
     */
    public void getProductList(float pricePer) {
        payModel.getProductList(pricePer, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ProductListBean>(DialogPyte.FRIST) {
                    @Override
                    public void onGSuccess(ProductListBean productListBean) {
                        if (productListBean != null) {
                            getView().showProductList(productListBean);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void payPrepare(int productId, String memberId,String payChannel) {
        // Besides the three caller arguments, the model receives a fixed 1 on every call. The
        // callback captures productId and passes it to showPayPrepare along with the result. For
        // example, payPrepare(12, m, c) leads to showPayPrepare(bean, 12) once the request
        // succeeds with a non-null bean.
        payModel.payPrepare(productId, memberId,payChannel,1, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<PayPrepareBean>(DialogPyte.Always) {
                    @Override
                    public void onGSuccess(PayPrepareBean prepareBean) {
                        if (prepareBean != null) {
                            getView().showPayPrepare(prepareBean, productId);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // Only the message is used here; the callback's data object is discarded,
                        // so the view gets a toast but no getDataErr call.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void getAvailableVouchers() {
        // Takes no arguments, so the model call receives only the lifecycle binding and the
        // callback.
        payModel.getAvailableVouchers(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<VoucherListBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(VoucherListBean voucherListBean) {
                        if (voucherListBean != null) {
                            getView().showVoucherList(voucherListBean);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void getProductStyle() {
        payModel.getProductStyle(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<PayProductStyleBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(PayProductStyleBean payProductStyleBean) {
                        if (payProductStyleBean != null) {
                            getView().showPayProductStyleBean(payProductStyleBean);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // As in getAvailableVouchers, a failure only produces a toast; the view's
                        // style display is not told about the failure.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }
}
