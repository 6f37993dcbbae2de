/*
 * Loads the list of mentions and updates their read state, each through a shared MsgModel, and
 * hands non-null results to IMentionsToMeView. Both requests are bound to the fragment's DESTROY
 * event, so their streams end when the fragment is destroyed.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.MentionsToMeBean;
import com.welsafen.android.flying_lines.model.MsgModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IMentionsToMeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class MentionsToMePresenter extends BaseGeneralPresenter<IMentionsToMeView>{
    MsgModel msgModel = new MsgModel();

    //获取@列表
    public void getMentions(RequestBody params){
        // The request body is passed to the model unchanged; the presenter does not build or check
        // it.
        msgModel.getMentions(params, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<MentionsToMeBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSuccess(MentionsToMeBean mentionsToMeBean) {
                        // A null bean produces no view call at all, neither data nor error.
                        if (mentionsToMeBean!=null){
                            getView().showMentionsToMeList(mentionsToMeBean);
                        }

                    }

                    @Override
                    public void onGFailure(String msg, Object o) {
                        getView().getDataErr(msg, o);
                    }
                });
    }

    //更新@列表的已读状态
    public void updateMentions(){
        // Built with the no-argument callback constructor, unlike getMentions, which passes
        // DialogPyte.NO; a non-null result goes to showMentionsRead.
        msgModel.updateMentions(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<InboxReadBean>() {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSuccess(InboxReadBean mentionsRead) {
                        if (mentionsRead!=null){
                            getView().showMentionsRead(mentionsRead);
                        }
                    }

                    // Failure is not passed to the view, so the read-state update gives no visible
                    // error.
                    @Override
                    public void onGFailure(String msg, Object o) {

                    }
                });
    }
}
