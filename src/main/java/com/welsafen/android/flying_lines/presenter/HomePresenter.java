/*
 * Fetches the home index through HomeModel, bound to FragmentEvent.DESTROY, and passes a non-null
 * HomeIndexBean to showHomeIndex, while failures go to getDataErr and showToast.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.HomeIndexBean;
import com.welsafen.android.flying_lines.model.HomeModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IHomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends BaseGeneralPresenter<IHomeView> {

    HomeModel homeModel =new HomeModel();

    /**
     * 首页信息获取
     */
    public void getHomeIndex(Integer ishere) {
        // ishere is a boxed Integer handed to the model unchanged, so a null reaches HomeModel as
        // is.
        homeModel.getHomeIndex(ishere,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new HomeIndexCallback(DialogPyte.NO));
    }

    class HomeIndexCallback extends GeneralApiCallback<HomeIndexBean> {

        HomeIndexCallback(DialogPyte dialogPyte) {
            super(dialogPyte);
        }

        @Override
        public void onGSuccess(HomeIndexBean data) {
            // With a null bean neither showHomeIndex nor any error method is called.
            if (data != null) {
                gh().showHomeIndex(data);
            }
        }

        @Override
        public void onGFailure(String message, Object extra) {
            gh().getDataErr(message, extra);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable d) {

        }
    }
}
