/*
 * Narrows BaseGeneralPresenter to paged lists: R fixes the request type that getListData accepts,
 * and LomeApiCallback forwards pages and errors to the view without a loading dialog. It extends
 * the raw GeneralApiCallback, so each page reaches the view as an Object that the receiver must
 * cast.
 */
package com.welsafen.android.flying_lines.presenter.base;

import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;

/**
 * Presenter of a paged list: BaseFragment/BaseActivity call getListData with the request that
 * carries the page, and LomeApiCallback hands each page to the view's list callbacks.
 */
public abstract class BaseLomePresenter<V extends BaseLomeView, R extends BaseListRe> extends BaseGeneralPresenter<V> {

    /**
     * Requests the page that re holds.
     */
    public abstract void getListData(R re);

    /**
     * A page goes to getListDataSc, a failure to getListDataErr(message, code); the list shows
     * its own refresh spinner, so no loading dialog.
     */
    public class LomeApiCallback extends GeneralApiCallback {

        public LomeApiCallback() {
            // NO also leaves firstShown untouched, so list requests never use up the presenter's
            // single FRIST dialog.
            super(DialogPyte.NO);
        }

        @Override
        public void onGSuccess(Object t) {
            getView().getListDataSc(t);
        }

        @Override
        public void onGFailure(String msg, Object code) {
            // The cast holds because GeneralApiCallback always passes an int status or code, which
            // boxes to Integer.
            getView().getListDataErr(msg, (Integer) code);
        }

        @Override
        public void onGFinish() {
        }
    }
}
