/*
 * Loads the data a free-membership screen shows and starts a payment for it. Each public method
 * sends one request through voucherModel, bookModel or payModel, binds it with RxLifecycle so it
 * is disposed when the fragment reaches DESTROY, and routes the outcome back through gh(). A
 * non-null result goes to the matching show or get method, and a failure's message goes to
 * showToast. The methods share no state besides the three model fields, do not depend on each
 * other's call order, and each reply arrives independently through its own callback.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.FreeMembershipBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.PayModel;
import com.welsafen.android.flying_lines.model.VoucherModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IFreeMembershipView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class FreeMembershipPresenter extends BaseGeneralPresenter<IFreeMembershipView> {

    PayModel payModel = new PayModel();
    BookModel bookModel = new BookModel();
    VoucherModel voucherModel=new VoucherModel();

    public void getPrivilege() {
        // Uses the callback's no-argument constructor, unlike the DialogPyte.NO and
        // DialogPyte.Always arguments given by the other methods here.
        voucherModel.getPrivilege2(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PrivilegeBean>() {
            @Override
            public void onGSuccess(PrivilegeBean privilegeBean) {
                // A null result is dropped silently: neither getPrivilege nor showToast runs, so
                // the screen keeps whatever it showed before.
                if (privilegeBean != null)
                    gh().getPrivilege(privilegeBean);
            }

            @Override
            public void onGFailure(String err, Object t) {
                gh().showToast(err);
            }

            // The finish and subscribe hooks do nothing and the Disposable is not stored, so
            // cancelling relies on the DESTROY binding alone.
            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
            }
        });
    }

    public void getNovelFirstLookList() {
        // The arguments 1 and 6 are fixed, so every call requests the same slice of the list and
        // callers cannot choose another.
        bookModel.getNovelFirstLookList(1, 6, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListPageBean>(BaseGeneralPresenter.DialogPyte.NO) {
            @Override
            public void onGSuccess(BookListPageBean bookListPageBean) {
                if (bookListPageBean != null) gh().showNovelFirstLookList(bookListPageBean);
            }

            @Override
            public void onGFailure(String err, Object t) {
                gh().showToast(err);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
            }
        });
    }

    public void getNovelVipMembershipFreeList() {
        bookModel.getNovelVipMembershipFreeList(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NovelVipMembershipFreeListBean>(BaseGeneralPresenter.DialogPyte.NO) {
            @Override
            public void onGSuccess(NovelVipMembershipFreeListBean novelVipMembershipFreeListBean) {
                if (novelVipMembershipFreeListBean != null)
                    gh().showNovelVipMembershipFreeList(novelVipMembershipFreeListBean);
            }

            @Override
            public void onGFailure(String err, Object t) {
                gh().showToast(err);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
            }
        });
    }


    public void getFreeMembership() {
        payModel.getFreeMembership(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FreeMembershipBean>(BaseGeneralPresenter.DialogPyte.NO) {
            @Override
            public void onGSuccess(FreeMembershipBean freeMembershipBean) {
                if (freeMembershipBean != null) gh().getFreeMembership(freeMembershipBean);
            }

            @Override
            public void onGFailure(String err, Object t) {
                gh().showToast(err);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
            }
        });
    }


    /**
     * payId is final so the anonymous callback can capture it and hand it back with the result, so
     * payPrepare(7, ...) ends in showPayPrepare(bean, 7).
     */
    public void payPrepare(final int payId, final String title, String pay_type) {
        // The literal 2 is sent on every call alongside the caller's pay type, and
        // DialogPyte.Always is given here while the list loaders give DialogPyte.NO.
        payModel.payPrepare(payId, title, pay_type, 2, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PayPrepareBean>(BaseGeneralPresenter.DialogPyte.Always) {
            @Override
            public void onGSuccess(PayPrepareBean payPrepareBean) {
                if (payPrepareBean != null) gh().showPayPrepare(payPrepareBean, payId);
            }

            @Override
            public void onGFailure(String err, Object t) {
                // Only the message err is shown; the second argument t is not used on this path.
                gh().showToast(err);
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
