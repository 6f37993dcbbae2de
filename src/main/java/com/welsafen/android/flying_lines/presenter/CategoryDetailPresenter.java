/*
 * Loads novel lists for a category or tag screen, along with the filter options shown with them.
 * getListData picks the endpoint from the request's type, and queryNovelFilterCondition fetches
 * the filter conditions on its own. Both calls are bound to the fragment's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.NovelFilterConditionBean;
import com.welsafen.android.flying_lines.bean.requestbody.CategoryTagRe;
import com.welsafen.android.flying_lines.model.CategoryModel;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.ICategoryDetailView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class CategoryDetailPresenter extends BaseLomePresenter<ICategoryDetailView, CategoryTagRe> {
    CategoryModel categoryModel = new CategoryModel();

    @Override
    public void getListData(CategoryTagRe re) {
        // Type 1 selects the category endpoint, which also sends categoryId, orderType, exclusive
        // and status. Any other type, for example 0 or 2, goes to the tag endpoint with only tagId
        // and orderType, so the category-only filters are not sent for tags.
        if (re.getType() == 1) {
            categoryModel.getNovelByCategory(re, re.getCategoryId(),re.getOrderType(),re.getExclusive(),re.getStatus(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
        } else {
            categoryModel.getNovelByTag(re, re.getTagId(), re.getOrderType(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
        }
    }

    public void queryNovelFilterCondition() {
        categoryModel.queryNovelFilterCondition(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NovelFilterConditionBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(NovelFilterConditionBean novelFilterConditionBean) {
                // A null condition bean is ignored; the view hears only about non-null results.
                if (novelFilterConditionBean != null) {
                    getView().novelFilterConditionList(novelFilterConditionBean);
                }
            }

            @Override
            public void onGFailure(String s, Object o) {
                getView().getDataErr(s, o);
                getView().showToast(s);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
