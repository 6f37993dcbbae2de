/*
 * Drives a comment list screen and three one-off actions on it. The list goes through the
 * BaseLomePresenter contract: getListData hands the request body, its own access token and a
 * LomeApiCallback to ProfileModel, so the result handling happens in that callback rather than
 * here. Replying, deleting a reply and voting each take an explicit authorization string and
 * report success through a dedicated view method. On failure, each of the three calls getDataErr
 * and then showToast with the error code. Every request is bound to the fragment's DESTROY event,
 * so its emissions stop once the fragment is destroyed.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.requestbody.CommentReplyRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.ProfileModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.IMyCommentView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MyCommentPresenter extends BaseLomePresenter<IMyCommentView, CommentReplyRe> {

    /**
     * ProfileModel serves the list and reply deletion; BookModel serves new replies and votes.
     */
    ProfileModel profileModel = new ProfileModel();
    BookModel bookModel = new BookModel();

    @Override
    public void getListData(CommentReplyRe cp) {
        // cp is dereferenced for its access token and also passed whole, so a null cp fails here
        // before any request is sent.
        profileModel.getMyComments(cp, cp.getAccessToken(),getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }

    /**
     * Unlike getListData, the authorization comes from the caller, not from the request body.
     */
    public void createReply(CreateReplyRe createReplyRe, String authorization){
        bookModel.createReply(createReplyRe, authorization, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateReplySucBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CreateReplySucBean data) {
                // A null body produces no view call at all, neither success nor error.
                if (data != null){
                    getView().createReplySuc(data);
                }
            }

            @Override
            public void onGFailure(String code, Object data) {
                // The view first gets the raw code and payload for its own handling, then the same
                // code is shown as a toast.
                getView().getDataErr(code, data);
                getView().showToast(code);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Both IDs and the authorization are forwarded unchanged to ProfileModel; success hands the
     * returned BaseBean to the view.
     */
    public void deleteCommentReply(int commentID, int replyID,String authorization){
        profileModel.deleteCommentReply(commentID, replyID,authorization, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BaseBean data) {
                if (data != null){
                    getView().deleteCommentReplySuc(data);
                }
            }

            @Override
            public void onGFailure(String code, Object data) {
                getView().getDataErr(code, data);
                getView().showToast(code);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Sends the vote; the view method of the same name is called only from the success callback
     * below.
     */
    public void addCommentVoteSuc(int commentId, int commentType, int voteType, String authorization){
        bookModel.addCommentVote(commentId, commentType, voteType, authorization, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable d) {
                
            }

            @Override
            public void onGSuccess(BaseBean data) {
                // The body is forwarded as received, without the null check the other success
                // handlers use.
                getView().addCommentVoteSuc(data);
            }

            @Override
            public void onGFailure(String code, Object data) {
                getView().getDataErr(code, data);
                getView().showToast(code);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
