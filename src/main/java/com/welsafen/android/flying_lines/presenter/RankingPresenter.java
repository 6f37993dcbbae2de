/*
 * Loads ranking types and a ranking list from RankModel for an IRankingView, with each request
 * bound to the fragment's DESTROY event. getRankingTypes carries a caller-supplied position
 * through to its result. getRankingList sends caller-built parameters as a request body. Non-null
 * results go to the view, while failures only raise a toast and do not call getDataErr.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.RankingListBean;
import com.welsafen.android.flying_lines.bean.RankingTypesBean;
import com.welsafen.android.flying_lines.model.RankModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IRankingView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RankingPresenter extends BaseGeneralPresenter<IRankingView> {
    RankModel rankModel = new RankModel();

    public void getRankingTypes(int position) {
        // Both callbacks in this class use GeneralApiCallback's no-argument constructor instead of
        // passing a DialogPyte.
        rankModel.getRankingTypes(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<RankingTypesBean>() {
            @Override
            public void onGSuccess(RankingTypesBean rankingTypesBean) {
                if (rankingTypesBean != null) {
                    // The callback captures position and returns it unchanged, so the view can
                    // match this result to the position that requested it.
                    getView().getRankingTypes(rankingTypesBean, position);
                }
            }

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGFailure(String msg, Object failData) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getRankingList(Map<String, Object> params) {
        // getDufRequestBody converts the params map before the call. The map's keys and values are
        // whatever the caller supplies.
        rankModel.getRankingList(getDufRequestBody(params), getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<RankingListBean>() {
            @Override
            public void onGSuccess(RankingListBean rankingListBean) {
                if (rankingListBean != null) {
                    getView().getRankingList(rankingListBean);
                }
            }

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGFailure(String msg, Object failData) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
