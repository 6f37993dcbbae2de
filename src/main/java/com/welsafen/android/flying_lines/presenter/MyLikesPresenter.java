/*
 * Runs a liked-items list screen and two actions on it. The list request follows the
 * BaseLomePresenter contract: getListData sends the MyLikesRe body with its own access token to
 * ProfileModel and lets LomeApiCallback handle the result. Replying and voting go to BookModel
 * with a caller-supplied authorization, report success through their own view methods, and on
 * failure call getDataErr followed by a toast of the error code. All requests stop emitting once
 * the fragment reaches DESTROY.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.bean.requestbody.MyLikesRe;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.ProfileModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.IMyLikesView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MyLikesPresenter extends BaseLomePresenter<IMyLikesView, MyLikesRe> {

    /**
     * ProfileModel is used only for the list; BookModel handles both actions.
     */
    ProfileModel profileModel = new ProfileModel();
    BookModel bookModel = new BookModel();

    @Override
    public void getListData(MyLikesRe cp) {
        // The token is read from cp itself, so cp must be non-null when the base class calls this.
        profileModel.getMyLikes(cp, cp.getAccessToken(),getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }

    /**
     * Same request and callbacks as the reply action on the comment screen, but reporting to
     * IMyLikesView.
     */
    public void createReply(CreateReplyRe createReplyRe, String authorization){
        bookModel.createReply(createReplyRe, authorization, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateReplySucBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CreateReplySucBean data) {
                // Only a non-null reply result is passed to the view.
                if (data != null){
                    getView().createReplySuc(data);
                }
            }

            @Override
            public void onGFailure(String code, Object data) {
                // Error details go to the view before the toast, so the view can react to the code
                // as well as show it.
                getView().getDataErr(code, data);
                getView().showToast(code);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * The three ints are passed through unchanged; the presenter does not check their values.
     */
    public void addCommentVoteSuc(int commentId, int commentType, int voteType, String authorization){
        bookModel.addCommentVote(commentId, commentType, voteType, authorization, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BaseBean data) {
                // No null check here, unlike createReply, so the view gets the body exactly as
                // delivered.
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
