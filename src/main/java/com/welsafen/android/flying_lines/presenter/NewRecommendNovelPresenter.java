package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.BuriedPointModel;
import com.welsafen.android.flying_lines.model.RecommendNovelModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.INewRecommendNovelView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the recommended-novels fragment; every request ends at the fragment's DESTROY
 * event.
 */
public class NewRecommendNovelPresenter extends BaseGeneralPresenter<INewRecommendNovelView> {
    RecommendNovelModel recommendNovelModel = new RecommendNovelModel();
    BuriedPointModel buriedPointModel = new BuriedPointModel();
    BookModel bookModel = new BookModel();

    /**
     * 获取推荐的书籍
     */
    public void getRecommendBooks() {
        // DialogPyte.NO is passed for this request, unlike the default callbacks below.
        recommendNovelModel.getRecommendBooksV2(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<RecommendNovelsBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(RecommendNovelsBean bean) {
                // The bean goes to the view without a null check, so showRecommendBooks must
                // accept null.
                gh().showRecommendBooks(bean);
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
                // This failure path only shows a toast and does not call getDataErr.
                gh().showToast(statusCode);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 位置记录【点击统计】
     */
    public void locationStatistics(Map<String, Object> params) {
        // Click-position tracking: success is ignored, but a failure still reaches the view as an
        // error and a toast.
        buriedPointModel.locationStatistics(getDufRequestBody(params), gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {

            @Override
            public void onGFailure(String statusCode, Object obj) {
                gh().getDataErr(statusCode, obj);
                gh().showToast(statusCode);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(BaseBean bean) {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 加入书架
     */
    public void addCollection(Integer novelID, String source) {
        bookModel.addCollection(novelID, source, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean bean) {
                // The BaseBean is passed on unchecked; the view decides what counts as success.
                gh().addCollectionSuc(bean);
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
                gh().getDataErr(statusCode, obj);
                gh().showToast(statusCode);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
