/*
 * Fetches the full list of novel categories through CategoryModel and hands it to the category
 * view. The request is bound to the fragment's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.CategoryTagBean;
import com.welsafen.android.flying_lines.model.CategoryModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ICategoryView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class CategoryPresenter extends BaseGeneralPresenter<ICategoryView> {
    CategoryModel categoryModel = new CategoryModel();
    public void getNovelCategories() {
        categoryModel.getNovelCategories(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CategoryTagBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(CategoryTagBean categoryTagBean) {
                // The bean goes straight to showCategoryList without the null check that
                // CategoryDetailPresenter applies, so any result, null included, reaches the view.
                getView().showCategoryList(categoryTagBean);
            }

            @Override
            public void onGFailure(String s, Object o) {
                // Failures are reported twice: to getDataErr with the message and the extra
                // object, and as a toast of the message alone.
                getView().getDataErr(s, o);
                getView().showToast(s);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
