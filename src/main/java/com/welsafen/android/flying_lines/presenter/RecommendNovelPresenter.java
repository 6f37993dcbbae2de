/*
 * Requests one page of recommended novels from RecommendNovelModel and passes the bean straight to
 * IRecommendNovelView. The request is bound to the fragment's DESTROY event and passes
 * DialogPyte.NO.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.model.RecommendNovelModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IRecommendNovelView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class RecommendNovelPresenter extends BaseGeneralPresenter<IRecommendNovelView> {

    RecommendNovelModel recommendNovelModel = new RecommendNovelModel();

    /**
     * page is handed to the model unchanged with no bounds check here, so the caller and the model
     * control paging.
     */
    public void getRecommendBooks(int page) {
        recommendNovelModel.getRecommendBooks(page, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<RecommendNovelsBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(RecommendNovelsBean recommendNovelsBean) {
                        getView().showRecommendBooks(recommendNovelsBean);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFailure(String msg, Object failData) {
                        // Failure only shows a toast. getDataErr is not called, so the view gets
                        // no error callback with failData.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }
}
