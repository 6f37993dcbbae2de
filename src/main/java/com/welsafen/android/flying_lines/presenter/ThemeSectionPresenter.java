/*
 * Loads the book list for one theme section by id through BookModel. The request is bound to
 * fragment DESTROY, and a non-null result is passed to getThemeSectionListData through gh().
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.ThemeSectionBookListBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.view.iview.IThemeSectionView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class ThemeSectionPresenter extends BaseLomePresenter<IThemeSectionView,BaseListRe> {
    BookModel bookModel = new BookModel();

    public void getThemeSectionListData(int id) {

        // The section id is forwarded as is; nothing checks whether it is valid.
        bookModel.getThemeSectionBookList(id, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ThemeSectionBookListBean>() {
            @Override
            public void onGSuccess(ThemeSectionBookListBean bean) {
                if (bean != null) {
                    gh().getThemeSectionListData(bean);
                }
            }

            @Override
            public void onGFailure(String msg,Object obj) {
                // Failure is reported through both getDataErr and a toast of the message.
                gh().getDataErr(msg,obj);
                gh().showToast(msg);

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }

    /**
     * The paged-list hook from BaseLomePresenter has an empty body, so data for this screen
     * arrives only through getThemeSectionListData(int).
     */
    @Override
    public void getListData(BaseListRe requestBody) {

    }


}
