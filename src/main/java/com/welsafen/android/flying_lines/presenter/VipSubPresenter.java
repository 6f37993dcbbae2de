/*
 * Loads the data for a VIP subscription screen and starts payment preparation, each public method
 * sending one request through PayModel, BookModel or VoucherModel. Every request is bound with
 * RxLifecycle to end at the fragment's DESTROY event, and its answer arrives in an anonymous
 * GeneralApiCallback. onGSuccess passes the result to a matching method on gh(), after a null
 * check in all but getAdvPrice. onGFailure always shows the message as a toast. The methods share
 * no state beyond the three model fields, so they can be called in any order.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.VipProductBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.PayModel;
import com.welsafen.android.flying_lines.model.VoucherModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IVipSubView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class VipSubPresenter extends BaseGeneralPresenter<IVipSubView> {

    /**
     * The three models are created with the presenter and shared by all of its methods, each
     * method using one of them for a single request.
     */
    PayModel payModel = new PayModel();
    BookModel bookModel = new BookModel();
    VoucherModel voucherModel = new VoucherModel();

    //获取vip产品列表
    public void getVipProductList() {
        // Binding to FragmentEvent.DESTROY through RxLifecycle ends the request when the fragment
        // reaches DESTROY, and every request in this class is bound the same way.
        payModel.getVipProductList2(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<Object[]>(DialogPyte.FRIST) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(Object[] vipProductBeans) {
                // A null array is dropped, so neither showVipProductList nor any error path is
                // called.
                if (vipProductBeans != null) {
                    gh().showVipProductList(vipProductBeans);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                // Unlike the other failure handlers in this class, this one also passes the
                // message and tag to getDataErr before the toast.
                gh().getDataErr(msg, tag);
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * type is final so the anonymous callback can hand it back to showPayPrepare, and the fourth
     * argument, 2, is the same for both payment methods here.
     */
    public void payPrepare(final int type, String productId, String clientId) {
        // DialogPyte.Always is used for both payment requests, while the list requests pass NO or
        // FRIST.
        payModel.payPrepare(type, productId, clientId, 2, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PayPrepareBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(PayPrepareBean payPrepareBean) {
                if (payPrepareBean != null) {
                    gh().showPayPrepare(payPrepareBean, type);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Sends the very same payPrepare request as payPrepare, but rePay never reaches the model and
     * only rides along to showPayPrepare2 with the reply.
     */
    public void payPrepare2(final int type, String productId, String clientId, String rePay) {
        payModel.payPrepare(type, productId, clientId, 2, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PayPrepareBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(PayPrepareBean payPrepareBean) {
                if (payPrepareBean != null) {
                    gh().showPayPrepare2(payPrepareBean, type, rePay);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getNovelFirstLookList() {
        // Only the first page of six entries is fetched, and there is no paging state to advance.
        bookModel.getNovelFirstLookList(1, 6, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListPageBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BookListPageBean bookListPageBean) {
                if (bookListPageBean != null) {
                    gh().showNovelFirstLookList(bookListPageBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getNovelVipMembershipFreeList() {
        // Takes no paging arguments, unlike getNovelFirstLookList.
        bookModel.getNovelVipMembershipFreeList(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NovelVipMembershipFreeListBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(NovelVipMembershipFreeListBean novelVipMembershipFreeListBean) {
                if (novelVipMembershipFreeListBean != null) {
                    gh().showNovelVipMembershipFreeList(novelVipMembershipFreeListBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getVipExpireTime() {
        // Reads the free VIP info and hands it to the getVipExpireTime method on gh(). This
        // callback and the one in getPrivilege use the constructor without a DialogPyte.
        voucherModel.getFreeVipInfo(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FreeVipInfoBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(FreeVipInfoBean freeVipInfoBean) {
                if (freeVipInfoBean != null) {
                    gh().getVipExpireTime(freeVipInfoBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getPrivilege() {
        voucherModel.getPrivilege(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PrivilegeBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(PrivilegeBean privilegeBean) {
                if (privilegeBean != null) {
                    gh().getPrivilege(privilegeBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getAdvPrice(final int index) {
        // index is sent with the request and also given back with the reply, so replies to several
        // calls with different indexes can be told apart.
        bookModel.getAdvanceListPrice2(index, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<VipChapterProductBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(VipChapterProductBean s) {
                // The result is passed on as received, without a null check, together with the
                // index captured at call time.
                gh().showAdvanceList(s, index);
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
