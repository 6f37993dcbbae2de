/*
 * Backs the comment list screen. It pages through comments and issues single requests to create
 * comments and replies, vote, fetch one comment's statistics, delete a reply and report a comment,
 * all through one BookModel. Every request carries the view's
 * bindUntilEvent(FragmentEvent.DESTROY) transformer, which binds it to the fragment's lifetime.
 * Paged results return through LomeApiCallback. Each single request uses its own
 * GeneralApiCallback, which forwards a success to one ICommentView method and a failure to
 * getDataErr followed by showToast.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CommentStat;
import com.welsafen.android.flying_lines.bean.CreateCommentReport;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.requestbody.CommentListRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateCommentRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.ICommentView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class CommentPresenter extends BaseLomePresenter<ICommentView, CommentListRe> {


    /**
     * This instance is shared by every request of this presenter and is created when the presenter
     * is.
     */
    BookModel bookModel = new BookModel();

    /**
     * Reads type, id, access token and order type out of re, and also passes re itself as the
     * first argument. Results are handled by LomeApiCallback.
     */
    @Override
    public void getListData(CommentListRe re) {
        bookModel.getBookComments(re, re.getType(), re.getId()
                , re.getAccessToken(), re.getOrderType(), getView().bindUntilEvent(FragmentEvent.DESTROY)
                , new LomeApiCallback());
    }

    public void createComment(CreateCommentRe re, String accessToken) {
        // A non-null CreateCommentSucBean goes to createCommentSuc. A null body produces no view
        // call at all.
        bookModel.createComment(re, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateCommentSucBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CreateCommentSucBean response) {
                if (response != null)
                    getView().createCommentSuc(response);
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

    public void createReply(CreateReplyRe re, String accessToken) {
        // Same request as the reply creation on the details screen, reporting to ICommentView
        // instead.
        bookModel.createReply(re, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateReplySucBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CreateReplySucBean response) {
                // A null body is skipped, so the view gets no success call for it.
                if (response != null) {

                    getView().createReplySuc(response);
                }

            }

            @Override
            public void onGFailure(String statusText, Object data) {
                // Error details go to getDataErr first, then the same status text is shown as a
                // toast.
                getView().getDataErr(statusText,data);
                getView().showToast(statusText);

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void addCommentVoteSuc(int agreementType, int commentId, int eventType, String accessToken) {
        // The callback uses the no-argument constructor, while CommentDetailsPresenter passes
        // DialogPyte.NO for the same vote call. The response reaches addCommentVoteSuc even when
        // it is null.
        bookModel.addCommentVote(agreementType, commentId, eventType, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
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

    public void getCommentStar(int commentId, String accessToken) {

        // Fetches statistics for a single comment id with a DialogPyte.NO callback. A non-null
        // CommentStat is handed to showCommentStat.
        bookModel.getCommentStar(commentId, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CommentStat>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CommentStat response) {
                if (response != null)
                    getView().showCommentStat(response);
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
        // Deletion needs both the comment id and the reply id. Only a non-null body triggers
        // deleteOwnerCommentReplySuc.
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
        // The report object is built by the caller. Success is forwarded only for a non-null body.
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
                // The failure order matches every other request here: first getDataErr, then the
                // toast.
                getView().getDataErr(statusText,data);
                getView().showToast(statusText);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
