/*
 * Serves a fragment that shows likes the user received, backed by a MsgModel. updateLikes fetches
 * an InboxReadBean, and showLikes posts a caller-built request body to fetch a LikesBean. Both
 * calls end with the fragment's DESTROY event and pass only non-null results to the view.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.LikesBean;
import com.welsafen.android.flying_lines.model.MsgModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ILikeToMeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class LikeToMePresenter extends BaseGeneralPresenter<ILikeToMeView>{

    MsgModel msgModel = new MsgModel();

    public void updateLikes(){
        msgModel.updateLikes( getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<InboxReadBean>(DialogPyte.NO) {
                    // onGFailure is empty, so a failed request produces no error call or toast on
                    // the view.
                    @Override
                    public void onGFailure(String desc, Object error) {

                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(InboxReadBean inboxReadBean) {
                        if (null != inboxReadBean ) {
                            getView().showUpdateLikes(inboxReadBean);
                        }
                    }
                });
    }

    /**
     * The RequestBody is forwarded exactly as the caller built it. This callback uses the
     * no-argument GeneralApiCallback constructor instead of DialogPyte.NO, and like updateLikes it
     * leaves failures unreported.
     */
    public void showLikes(RequestBody requestBody){
        msgModel.showLikes( requestBody, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<LikesBean>() {
                    @Override
                    public void onGFailure(String desc, Object error) {

                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(LikesBean likesBean) {
                        if (null != likesBean ) {
                            getView().showLike(likesBean);
                        }
                    }
                });
    }

}
