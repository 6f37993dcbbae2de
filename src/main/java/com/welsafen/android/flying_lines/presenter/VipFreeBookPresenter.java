/*
 * Fetches one page of VIP books for a paged list: getListData passes the page index and size from
 * the request body to BookModel, and the reply comes back through a LomeApiCallback.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.IVipFreeBookView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class VipFreeBookPresenter extends BaseLomePresenter<IVipFreeBookView, BaseListRe> {

    BookModel bookModel = new BookModel();

    @Override
    public void getListData(BaseListRe baseListRe) {
        // The request is bound with RxLifecycle so it ends at the fragment's DESTROY event.
        bookModel.getVipBookList(baseListRe.getPageIndex(), baseListRe.getPageSize(), gh().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }
}
