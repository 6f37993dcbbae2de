/*
 * Drives the comment-details screen. It loads the replies under one comment as a paged list, and
 * it sends reply creation, comment votes, book-detail lookups, reply deletion and comment reports
 * through one BookModel. Each request carries the view's bindUntilEvent(FragmentEvent.DESTROY)
 * transformer. Each single request forwards a success to one matching ICommentDetailsView method
 * and a failure to getDataErr followed by showToast. Nothing is stored between calls apart from
 * the model.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.CreateCommentReport;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.bean.requestbody.ReplyListRe;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.ICommentDetailsView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class CommentDetailsPresenter extends BaseLomePresenter<ICommentDetailsView,ReplyListRe> {


    /**
     * One model instance serves every request from this presenter; it is created together with the
     * presenter, so no call finds it unset.
     */
    BookModel bookModel = new BookModel();

    /**
     * Any reply id above zero is sent as is, while zero or a negative id is replaced by null:
     * replyId 0 goes out as null and replyId 42 as 42. The list response is handled by
     * LomeApiCallback rather than a per-call callback.
     */
    @Override
    public void getListData(ReplyListRe re) {
        bookModel.getAllReply(re, re.getCommentId(), re.getReplyId() > 0 ? re.getReplyId() : null, re.getAccessToken(), getView()
                        .bindUntilEvent(FragmentEvent.DESTROY)
                , new LomeApiCallback());
    }

    public void createReply(CreateReplyRe re, String accessToken) {
        // The transformer from bindUntilEvent(FragmentEvent.DESTROY) ties the request to the
        // fragment, so it ends when the fragment reaches DESTROY.
        bookModel.createReply(re, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateReplySucBean>() {
            @Override
            public void onGSubscribe(Disposable d) {
                //订阅成功
            }

            @Override
            public void onGSuccess(CreateReplySucBean response) {
                // A null body is dropped without a word, so the view hears neither success nor
                // error.
                if (response != null)
                getView().createReplySuc(response);
            }

            @Override
            public void onGFailure(String statusText, Object data) {
                // A failure notifies the view twice, in this order: getDataErr with the status
                // text and payload, then a toast of the same text.
                getView().getDataErr(statusText,data);
                getView().showToast(statusText);
            }

            @Override
            public void onGFinish() {
            }
        });
    }

    public void addCommentVoteSuc(int agreementType, int commentId, int eventType, String accessToken) {

        // The callback here is built with DialogPyte.NO. The response goes to the view without a
        // null check, so addCommentVoteSuc must accept null.
        bookModel.addCommentVote(agreementType, commentId, eventType, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BaseBean response) {
                getView().addCommentVoteSuc(response);
            }

            @Override
            public void onGFailure(String statusText, Object data) {
                getView().getDataErr(statusText,data);
                getView().showToast(statusText);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getBookDetails(int bookId, String accessToken) {
        // The callback is built with DialogPyte.Always. Only a non-null result reaches
        // showBookDetails.
        bookModel.getBookDetails(bookId, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookDetailsBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BookDetailsBean response) {
                if (response != null)
                getView().showBookDetails(response);
            }

            @Override
            public void onGFailure(String statusText, Object data) {
                getView().getDataErr(statusText,data);
                getView().showToast(statusText);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void deleteOwnerCommentReply(int commentId, int replyId, String accessToken) {
        // The reply is identified by comment id and reply id together. The view is told of success
        // only when the body is non-null.
        bookModel.deleteOwnerCommentReply(commentId, replyId, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BaseBean response) {
                if (response != null)
                    getView().deleteOwnerCommentReplySuc(response);
            }

            @Override
            public void onGFailure(String statusText, Object data) {
                getView().getDataErr(statusText,data);
                getView().showToast(statusText);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void commentReport(CreateCommentReport report, String accessToken) {
        // The caller builds the report. A failure takes the same getDataErr-then-toast path as the
        // other requests.
        bookModel.commentReport(report, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BaseBean response) {
                if (response != null)
                    getView().commentReportSuc(response);
            }

            @Override
            public void onGFailure(String statusText, Object data) {
                getView().getDataErr(statusText,data);
                getView().showToast(statusText);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
