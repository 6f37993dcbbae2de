/*
 * Gives every screen presenter a JSON body builder and a callback base whose final methods run the
 * shared reply steps before the screen's own onG hooks. Each request follows the same path: the
 * constructor decides once whether this call shows the loading dialog, onSubscribe shows it,
 * onSuccess or onFailure filters the reply, and onFinish hides it. The firstShown flag is shared
 * by every callback of one presenter, so under FRIST only the first callback ever created shows
 * the dialog.
 */
package com.welsafen.android.flying_lines.presenter.base;

import com.google.gson.Gson;
import com.selvenor.app.BaseApplication;
import com.selvenor.base.MvpPresenter;
import com.selvenor.retrofit.ApiCallback;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.rxbus.BillRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter base of the screens: JSON request bodies, and GeneralApiCallback, which turns the
 * reply envelope into onGSuccess / onGFailure and drives the view's loading dialog.
 */
public class BaseGeneralPresenter<V extends BaseGeneralView> extends MvpPresenter<V> {

    /**
     * Used as the Content-Type of every body built by the two methods below.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Whether a FRIST callback of this presenter has shown the loading dialog already.
     */
    private boolean firstShown;

    /**
     * The attached view (same as getView()).
     */
    public V gh() {
        return getView();
    }

    /**
     * Creates a new Gson on each call and serializes the whole raw map, so values of any type fit;
     * for example {email=a, clientType=2} becomes a JSON object with those two keys.
     */
    public RequestBody getDufRequestBody(Map map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }

    /**
     * Same as the map version, but the list becomes a JSON array.
     */
    public RequestBody getDufRequestBody(List list) {
        return RequestBody.create(JSON, new Gson().toJson(list));
    }

    /**
     * When the loading dialog shows: never, for every request, or only for the first FRIST request
     * of this presenter.
     */
    public enum DialogPyte {
        NO, Always, FRIST
    }

    /**
     * Shared reply handling: status 600 posts BillRx(3) (forced logout); a reply carrying data1 or
     * collectionData is re-posted on the bus for the task/reward dialogs; status 200 (or a reply
     * that is not a BaseBean) goes to onGSuccess, any other status to onGFailure(message, status);
     * failure code 999 (no network) shows a toast before onGFailure. Null replies, and answers that
     * arrive after the view is detached (the screen was destroyed), are dropped.
     */
    public abstract class GeneralApiCallback<B> extends ApiCallback<B> {
        private final boolean showDialog;

        public GeneralApiCallback() {
            this(DialogPyte.FRIST);
        }

        public GeneralApiCallback(DialogPyte pyte) {
            // The flag flips when the callback is constructed, not when the dialog appears, so a
            // second FRIST callback gets showDialog false even if it is created before the first
            // one subscribes.
            if (pyte == DialogPyte.FRIST) {
                showDialog = !firstShown;
                firstShown = true;
            } else {
                showDialog = pyte == DialogPyte.Always;
            }
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Shown before onGSubscribe, so the dialog is already up when a subclass hook runs.
            if (showDialog) {
                getView().showNetDialog();
            }
            onGSubscribe(d);
        }

        @Override
        protected final void onSuccess(B t) {
            // Returning here also skips the logout post for status 600 and the data1 re-post
            // below.
            if (t == null || getView() == null)
                return;
            if (t instanceof BaseBean) {
                BaseBean bean = (BaseBean) t;
                // A 600 reply still goes on to the data1 check and then to onGFailure, because 600
                // is not 200, so both the logout event and the failure hook fire.
                if (bean.getStatus() == 600) {
                    RxBusTransport.getInstance().post(new BillRx(3));
                }
                if (bean.getData1() != null || bean.getCollectionData() != null) {
                    // The whole reply object is posted, not just data1, so subscribers have to
                    // select it by type.
                    RxBusTransport.getInstance().post(t);
                }
                // For example, status 602 calls onGFailure(message, 602), with the status boxed to
                // an Integer.
                if (bean.getStatus() != 200) {
                    onGFailure(bean.getMessage(), bean.getStatus());
                    return;
                }
            }
            onGSuccess(t);
        }

        @Override
        protected final void onFailure(String err, int code) {
            if (getView() == null)
                return;
            if (code == 999) {
                ToastUtil.show(BaseApplication.getContext(), "Poor network connection, please find a place with better connection and try it again.");
            }
            onGFailure(err, code);
        }

        @Override
        protected final void onFinish() {
            // A detached view gets neither the hide call nor onGFinish.
            if (getView() == null)
                return;
            if (showDialog) {
                getView().hideNetDialog();
            }
            onGFinish();
        }

        public void onGSubscribe(Disposable d) {
        }

        public abstract void onGSuccess(B t);

        /**
         * t is the status or failure code, boxed from an int; BaseLomePresenter casts it back to
         * Integer.
         */
        public abstract void onGFailure(String msg, Object t);

        public abstract void onGFinish();
    }
}
