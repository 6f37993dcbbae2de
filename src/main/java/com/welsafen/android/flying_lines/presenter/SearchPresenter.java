/*
 * Connects the search screen to a single SearchModel and sends each asynchronous reply back to the
 * attached ISearchView. Every request is bound with bindUntilEvent(FragmentEvent.DESTROY), so the
 * stream ends when the fragment is destroyed. Both search methods feed showSearchResult. The two
 * record calls ignore success. Every failure goes to getDataErr first and then to a toast. The
 * subscribe and finish hooks are empty throughout, and each method calls getView() at once, so a
 * view must be attached when it is called.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.PopularSearchBean;
import com.welsafen.android.flying_lines.bean.SearchResultBean;
import com.welsafen.android.flying_lines.model.SearchModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ISearchView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class SearchPresenter extends BaseGeneralPresenter<ISearchView> {

    /**
     * One model instance serves all five requests, and the presenter keeps no other state.
     */
    SearchModel searchModel = new SearchModel();

    public void search(String keyWord) {
        // search and collectionSearch both end in the same showSearchResult, so a view that issues
        // both cannot tell the replies apart by callback alone.
        searchModel.search(keyWord, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SearchResultBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(SearchResultBean searchResultBean) {
                // A null body is dropped quietly: neither the result method nor the error path
                // runs, and the screen stays as it was.
                if (searchResultBean != null) {
                    getView().showSearchResult(searchResultBean);
                }
            }

            @Override
            public void onGFailure(String message, Object o) {
                getView().getDataErr(message, o);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void collectionSearch(String keyWord) {
        // Same flow as search but through the model's collection call, with success and failure
        // handled the same way.
        searchModel.collectionSearch(keyWord, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SearchResultBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(SearchResultBean searchResultBean) {
                if (searchResultBean != null) {
                    getView().showSearchResult(searchResultBean);
                }
            }

            @Override
            public void onGFailure(String message, Object o) {
                getView().getDataErr(message, o);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 添加热搜次数
     */
    public void addSearchDataCount(int id) {
        // Only failure reaches the view; the BaseBean returned on success is ignored, so the
        // caller gets no confirmation.
        searchModel.addSearchDataCount(id, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean baseBean) {

            }

            @Override
            public void onGFailure(String message, Object o) {
                getView().getDataErr(message, o);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 添加热搜
     */
    public void addSearchData(String type, String data, String authorId) {
        // type, data and authorId pass unchanged to the model; as with the count call, only errors
        // surface.
        searchModel.addSearchData(type, data, authorId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean baseBean) {

            }

            @Override
            public void onGFailure(String message, Object o) {
                getView().getDataErr(message, o);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 获取热搜
     */
    public void popularSearch() {
        searchModel.popularSearch(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PopularSearchBean>() {


            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(PopularSearchBean popularSearchBean) {
                // Unlike the other success handlers here there is no null check, so
                // showPopularSearch must cope with whatever bean the callback delivers.
                getView().showPopularSearch(popularSearchBean);
            }

            @Override
            public void onGFailure(String message, Object o) {
                getView().getDataErr(message, o);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
