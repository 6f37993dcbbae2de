/*
 * Requests two book lists from RankModel and hands each to its own IRankListView method:
 * getRankByGiftList ends in showRankListByGift and getRankByVoteList ends in showRankListByVote.
 * Both methods follow the same path. Each request is tied to the fragment's DESTROY event, a
 * non-null BookListBean goes to the view, and a failure is reported through getDataErr and then
 * shown as a toast.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.model.RankModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IRankListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class RankListPresenter extends BaseGeneralPresenter<IRankListView> {
    RankModel rankModel = new RankModel();

    public void getRankByGiftList() {
        // bindUntilEvent(FragmentEvent.DESTROY) ends the request stream when the fragment is
        // destroyed, so a late response does not reach a torn-down view. DialogPyte.NO is passed
        // to the callback base.
        rankModel.getRankByGiftList(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookListBean bookListBean) {
                // A null body is ignored, so the view receives neither a list nor an error.
                if (bookListBean != null) {
                    getView().showRankListByGift(bookListBean);
                }
            }

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGFailure(String msg, Object failData) {
                // getDataErr runs before the toast, so the view can react to the failure data as
                // well as the message.
                getView().getDataErr(msg, failData);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getRankByVoteList() {
        rankModel.getRankByVoteList(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookListBean bookListBean) {
                if (bookListBean != null) {
                    getView().showRankListByVote(bookListBean);
                }
            }

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGFailure(String msg, Object failData) {
                getView().getDataErr(msg, failData);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
