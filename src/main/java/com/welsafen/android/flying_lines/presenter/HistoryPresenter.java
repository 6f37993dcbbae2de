/*
 * Loads and deletes a user's reading history through one BookModel, both bound with RxLifecycle to
 * FragmentEvent.DESTROY so results stop arriving once the fragment is destroyed. Each call creates
 * a fresh callback with DialogPyte.NO. Success forwards the bean to showReadHistory or
 * delReadHistorySuc, and failure reports through getDataErr and then showToast. The two calls
 * share only the model, and within this presenter a delete does not request the history again.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ReadHistoryBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IHistoryView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class HistoryPresenter extends BaseGeneralPresenter<IHistoryView> {


    BookModel bookModel = new BookModel();

    /**
     * 历史记录获取
     */
    public void getReadHistory(String userId) {
        bookModel.getReadHistory(userId, gh().bindUntilEvent(FragmentEvent.DESTROY),
                new ReadHistoryCallback(DialogPyte.NO));
    }

    /**
     * 历史记录删除
     */
    public void delReadHistory(String bookid, String userId) {
        // The book id is passed before the user id, while getReadHistory takes only the user id.
        bookModel.delReadHistory(bookid, userId, gh().bindUntilEvent(FragmentEvent.DESTROY),
                new DelReadHistoryCallback(DialogPyte.NO));
    }

    class ReadHistoryCallback extends GeneralApiCallback<ReadHistoryBean> {

        ReadHistoryCallback(DialogPyte dialogPyte) {
            super(dialogPyte);
        }

        @Override
        public void onGSuccess(ReadHistoryBean data) {
            gh().showReadHistory(data);
        }

        @Override
        public void onGFailure(String message, Object extra) {
            gh().getDataErr(message, extra);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable d) {

        }
    }

    /**
     * A delete returns only a BaseBean, which is handed on unchanged.
     */
    class DelReadHistoryCallback extends GeneralApiCallback<BaseBean> {

        DelReadHistoryCallback(DialogPyte dialogPyte) {
            super(dialogPyte);
        }

        @Override
        public void onGSuccess(BaseBean data) {
            gh().delReadHistorySuc(data);
        }

        @Override
        public void onGFailure(String message, Object extra) {
            gh().getDataErr(message, extra);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable d) {

        }
    }
}
