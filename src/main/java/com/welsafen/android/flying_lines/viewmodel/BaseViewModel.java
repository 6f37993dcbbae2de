/*
 * Supplies a base ViewModel and a callback wrapper that runs shared handling before passing API
 * results on to per-request hooks. GeneralApiCallback overrides four ApiCallback methods as final
 * and forwards each to its abstract onG counterpart, so subclasses cannot skip the shared steps.
 * Those steps broadcast BaseBean success results on RxBusTransport and show a toast for failure
 * code 999.
 */
package com.welsafen.android.flying_lines.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.rxbus.BillRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;

import io.reactivex.disposables.Disposable;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Declared as an inner class, so each instance needs an enclosing BaseViewModel, which
     * anonymous subclasses created inside ViewModel methods get implicitly.
     */
    public abstract class GeneralApiCallback<B> extends ApiCallback<B> {


        @Override
        protected final void onSuccess(final B t) {
            // A null result stops here, so onGSuccess never receives null.
            if (t == null)
                return;
            if(t instanceof BaseBean){
                BaseBean temp = (BaseBean) t;
                if(temp.getStatus() == 600){
                    BillRx billRx = new BillRx(3);
                    RxBusTransport.getInstance().post(billRx);
                }
                // Example: a BaseBean with status 600 and a non-null getData1 causes two bus
                // posts, a BillRx(3) and then the bean itself, before onGSuccess runs.
                if(temp.getData1() != null || temp.getCollectionData() != null){
                    RxBusTransport.getInstance().post(t);
                }
            }
            onGSuccess(t);
        }

        @Override
        protected final void onFailure(String err, int code) {

            if (code == 999) {
                ToastUtil.show(MyApplication.getContext(), "Poor network connection, please find a place with better connection and try it again.");
            }

            // The int code is boxed when passed as Object, and the hook still runs after the toast
            // when the code is 999.
            onGFailure(err, code);
        }

        @Override
        protected final void onFinish() {
            onGFinish();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            onGSubscribe(d);
        }


        /**
         * Hook called by the final onSubscribe.
         */
        public abstract void onGSubscribe(Disposable d);

        /**
         * Hook called by the final onSuccess for non-null results.
         */
        public abstract void onGSuccess(B t);

        /**
         * Hook called by the final onFailure.
         */
        public abstract void onGFailure(String msg, Object t);

        /**
         * Hook called by the final onFinish.
         */
        public abstract void onGFinish();
    }
}
