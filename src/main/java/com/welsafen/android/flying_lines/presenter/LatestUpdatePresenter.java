/*
 * Supplies the list-loading step of BaseLomePresenter by fetching the latest-update list from
 * BookModel for a BaseListRe request.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.ILatestUpdateView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class LatestUpdatePresenter extends BaseLomePresenter<ILatestUpdateView, BaseListRe> {

    BookModel bookModel = new BookModel();

    /**
     * 最近更新列表获取
     */
    @Override
    public void getListData(BaseListRe request) {
        // The request goes straight through, and results are delivered to a LomeApiCallback from
        // the base class, bound to FragmentEvent.DESTROY.
        bookModel.getLatestUpdate(request, gh().bindUntilEvent(FragmentEvent.DESTROY),
                new LomeApiCallback());
    }

}
