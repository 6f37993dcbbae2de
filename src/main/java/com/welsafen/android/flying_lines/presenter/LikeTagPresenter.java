/*
 * Loads the available categories from a LikeModel and sends the user's chosen category ids back to
 * it, feeding both results to a tag-preference view. Both requests are bound to the fragment's
 * DESTROY event and report failures through getDataErr plus a toast. A success result reaches the
 * view only when it is not null.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CategoryBean;
import com.welsafen.android.flying_lines.model.LikeModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ILikeTagView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LikeTagPresenter extends BaseGeneralPresenter<ILikeTagView>{

    LikeModel likeModel = new LikeModel();

    /**
     * Takes no parameters. If the CategoryBean is null it is dropped, and the view is not called
     * at all in that case.
     */
    public void getCategories(){
        likeModel.getCategories( getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<CategoryBean>(DialogPyte.NO) {
                    @Override
                    public void onGFailure(String desc, Object error) {
                        getView().getDataErr(desc,error);
                        getView().showToast(desc);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(CategoryBean categoryBean) {
                        if (null != categoryBean ) {
                            getView().showTagList(categoryBean);
                        }
                    }
                });
    }

    /**
     * Saves the user's liked tags. categoryIds is sent as a single string value, so any joining of
     * several ids is left to the caller. tokenType and token go to the model separately from the
     * body.
     */
    public void setUserLikeTag(String categoryIds , int tokenType, String token){
        Map<String, String> params = new HashMap<>();
        params.put("categoryIds", categoryIds);
        // The inherited getDufRequestBody turns the map into the request body, with categoryIds as
        // its only key.
        likeModel.setUserLikeTag( getDufRequestBody(params), tokenType , token,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
                    @Override
                    public void onGFailure(String desc, Object error) {
                        getView().getDataErr(desc,error);
                        getView().showToast(desc);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BaseBean baseBean) {
                        // A null success result is ignored, so setLikeTagSuc only ever receives a
                        // non-null bean.
                        if (null != baseBean ) {
                            getView().setLikeTagSuc(baseBean);
                        }
                    }
                });
    }

}
