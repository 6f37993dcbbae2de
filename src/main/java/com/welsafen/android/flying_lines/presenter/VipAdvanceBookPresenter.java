/*
 * Loads the paged first-look book list and the advance-chapter prices for the VIP advance screen
 * through BookModel. Both requests are bound to fragment DESTROY.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.IVipAdvanceBookView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class VipAdvanceBookPresenter extends BaseLomePresenter<IVipAdvanceBookView, BaseListRe> {
    BookModel bookModel = new BookModel();

    @Override
    public void getListData(BaseListRe baseReq) {
        // Page index and size come from the BaseListRe. The response goes to a new LomeApiCallback
        // rather than to a view method in this class.
        bookModel.getNovelFirstLookList(baseReq.getPageIndex(), baseReq.getPageSize(), gh().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }

    /**
     * The index is sent with the request and passed back alongside the result, so the receiver can
     * tell which index a response belongs to when several are pending.
     */
    public void getAdvPrice(int index) {
        bookModel.getAdvanceListPrice2(index, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<VipChapterProductBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(VipChapterProductBean bean) {
                // The bean is forwarded even when null.
                gh().showAdvanceList(bean, index);
            }

            @Override
            public void onGFailure(String msg, Object obj) {
                // Failure only shows a toast; getDataErr is not called here.
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

}
