/*
 * Presenter for the feedback screen. It loads question data as a ConfigBean and submits a prepared
 * feedback request, passing each result to the attached IFeedbackView. Both calls go through one
 * FeedbackModel and are bound to the fragment's DESTROY event. Each forwards only non-null beans,
 * and on failure it calls getDataErr and shows a toast. Nothing in the code makes submitting wait
 * for the questions to load.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.ConfigBean;
import com.welsafen.android.flying_lines.bean.UpdateFeedbackBean;
import com.welsafen.android.flying_lines.model.FeedbackModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IFeedbackView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BaseGeneralPresenter<IFeedbackView>{

    FeedbackModel feedbackModel = new FeedbackModel();

    //获取问题反馈列表
    public void getFeedbackQuestion(){
        // Takes no parameters and uses the callback's default constructor, not a DialogPyte value.
        feedbackModel.getFeedbackQuestion(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ConfigBean>() {
                    @Override
                    public void onGSuccess(ConfigBean configBean) {
                        // A null ConfigBean is dropped, so the view gets neither questions nor an
                        // error.
                        if (configBean != null) {
                            getView().showQuestion(configBean);
                        }
                    }

                    @Override
                    public void onGFailure(String error, Object object) {
                        getView().getDataErr(error, object);
                        getView().showToast(error);
                    }

                    // Empty: there is no finish handling, and the Disposable is not stored.
                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });
    }

    //提交意见反馈
    public void getFeedback(RequestBody requestBody){
        // The caller builds the RequestBody and it is sent unchanged; no params map is assembled
        // here, unlike getBookCatalogue.
        feedbackModel.getFeedback(requestBody, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UpdateFeedbackBean>() {
                    @Override
                    public void onGSuccess(UpdateFeedbackBean updateFeedbackBean) {
                        // A null reply is ignored, so the view's getFeedback only ever receives a
                        // real bean.
                        if (updateFeedbackBean != null) {
                            getView().getFeedback(updateFeedbackBean);
                        }
                    }

                    // Failures of the submit call are reported to the view with an error and a
                    // toast, so it can tell a failed submit from one still pending.
                    @Override
                    public void onGFailure(String error, Object object) {
                        getView().getDataErr(error, object);
                        getView().showToast(error);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });
    }
}
