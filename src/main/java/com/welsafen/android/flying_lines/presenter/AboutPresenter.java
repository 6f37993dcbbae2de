/*
 * Fetches app update information through ConfigModel and passes it to the about view. A non-null
 * result goes to showUpdateInfo, and a failure is reported through getDataErr and also as a toast.
 * The request is bound to the fragment's DESTROY event, so it is disposed when the fragment is
 * destroyed.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.CustomUpdateBean;
import com.welsafen.android.flying_lines.model.ConfigModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IAboutView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class AboutPresenter extends BaseGeneralPresenter<IAboutView> {
    ConfigModel configModel = new ConfigModel();

    public void getUpdateInfo() {
        configModel.getUpdateInfo(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CustomUpdateBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(CustomUpdateBean updateBean) { //app更新信息
                // A null bean is dropped silently: the view gets neither update info nor an error.
                if (updateBean != null) {
                    getView().showUpdateInfo(updateBean);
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
