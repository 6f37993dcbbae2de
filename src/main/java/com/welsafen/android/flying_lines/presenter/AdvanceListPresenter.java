/*
 * Requests one page of getUserChapterInterestList from VoucherModel for the advance list view. The
 * request is bound to the fragment's DESTROY event, and the result is handed to a LomeApiCallback.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.model.VoucherModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.IAdvanceListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class AdvanceListPresenter extends BaseLomePresenter<IAdvanceListView,BaseListRe> {

    VoucherModel voucherModel = new VoucherModel();

    @Override
    public void getListData(BaseListRe re) {
        // Unlike ActivityListPresenter, the request object itself is not sent; only its page index
        // and page size are.
        voucherModel.getUserChapterInterestList(re.getPageIndex(),re.getPageSize(),getView().bindUntilEvent(FragmentEvent.DESTROY),new LomeApiCallback());
    }
}
