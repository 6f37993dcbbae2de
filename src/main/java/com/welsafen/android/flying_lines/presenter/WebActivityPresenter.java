/*
 * Sends a location statistics event from a web screen. The map of fields is turned into a request
 * body by getDufRequestBody and posted through BuriedPointModel. The request is bound with
 * RxLifecycle to end at the activity's DESTROY event. A non-null reply triggers
 * locationStatisticsSuccess, and a failure is reported through getDataErr and a toast.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.model.BuriedPointModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IWebActivityView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class WebActivityPresenter extends BaseGeneralPresenter<IWebActivityView> {

    BuriedPointModel buriedPointModel = new BuriedPointModel();

    public void locationStatistics(Map<String, Object> map){
        buriedPointModel.locationStatistics(getDufRequestBody(map), gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BaseBean bookListPageBean) {
                // Any non-null BaseBean counts as success, and its contents are not checked.
                if (bookListPageBean != null) {
                    gh().locationStatisticsSuccess();
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().getDataErr(msg, tag);
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });

    }

}
