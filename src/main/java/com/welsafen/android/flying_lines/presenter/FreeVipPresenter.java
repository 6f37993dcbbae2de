/*
 * Drives a free-VIP screen: it loads two book lists, the user's free VIP info and the available
 * free VIP cards, and redeems a card. Every method sends one request through bookModel or
 * voucherModel, bound with RxLifecycle to the fragment's DESTROY event. It then passes a non-null
 * result to the matching method reached through gh(), or shows a toast with the message on
 * failure. No state is kept between calls and the calls do not depend on each other's order; this
 * presenter does not reload the card list after a redemption itself.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.FreeVipCardBean;
import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.VoucherModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IFreeVipView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class FreeVipPresenter extends BaseGeneralPresenter<IFreeVipView> {

    BookModel bookModel = new BookModel();
    VoucherModel voucherModel=new VoucherModel();

    public void getNovelFirstLookList() {
        // Sends the same fixed 1 and 6 arguments as the free-membership presenter's version, so
        // both screens request an identical slice.
        bookModel.getNovelFirstLookList(1, 6, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListPageBean>(DialogPyte.NO) {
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
        bookModel.getNovelVipMembershipFreeList(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NovelVipMembershipFreeListBean>(DialogPyte.NO) {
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

    public void getFreeVipInfoList(){
        // The voucher calls use the callback's default constructor instead of DialogPyte.NO, which
        // the two book-list loaders pass.
        voucherModel.getFreeVipInfo(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FreeVipInfoBean>() {
            @Override
            public void onGSuccess(FreeVipInfoBean freeVipInfoBean) {
                if (freeVipInfoBean!=null)
                    gh().showFreeVipInfoList(freeVipInfoBean);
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

    public void getFreeVipCardList(){
        voucherModel.getFreeVipCard(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FreeVipCardBean>() {
            @Override
            public void onGSuccess(FreeVipCardBean freeVipCardBean) {
                if (freeVipCardBean!=null)
                    gh().showFreeVipCardList(freeVipCardBean);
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
     * cardId is passed to useFreeVipCard unchanged, without any check here.
     */
    public void userFreeVipCard(String cardId){
        voucherModel.useFreeVipCard(cardId, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                // Only non-null matters here: the BaseBean's fields are not read and
                // userFreeVipCardSuccess takes no arguments, so any non-null reply counts as a
                // successful redemption.
                if (baseBean!=null)
                gh().userFreeVipCardSuccess();

            }

            @Override
            public void onGFailure(String err, Object t) {
                // A failed redemption only shows the message; userFreeVipCardSuccess is not
                // called, so the screen gets no success signal.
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
