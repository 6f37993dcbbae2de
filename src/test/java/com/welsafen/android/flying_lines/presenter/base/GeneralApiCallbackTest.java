/*
 * Checks how GeneralApiCallback and LomeApiCallback turn reply statuses and errors into calls on
 * the attached view, calls to the subclass hooks and posts on RxBusTransport. FakeView and the
 * anonymous callback append to the same calls list, so one string shows the order of dialog, hook
 * and view calls. Every bus event of any class lands in bus. setUp must initialise BaseApplication
 * and attach a view before any callback runs, and tearDown unsubscribes so events don't reach the
 * lists of a later test.
 */
package com.welsafen.android.flying_lines.presenter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.selvenor.app.BaseApplication;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.rxbus.BillRx;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

// J20 (forced logout on 600), J71 (task dialogs from data1), J15 (604 reaches the form), every list screen (LomeApiCallback)
@RunWith(RobolectricTestRunner.class)
public class GeneralApiCallbackTest {
    /**
     * Filled by both FakeView and the callback hooks; the assertions compare its whole string, so
     * order matters.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object> bus = new ArrayList<>();
    private final BaseGeneralPresenter<BaseLomeView> presenter = new BaseGeneralPresenter<>();

    /** Records what the presenter asks of its screen. */
    private class FakeView implements BaseLomeView<Object, FragmentEvent> {
        public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) { return null; }
        public void showNetDialog() { calls.add("show"); }
        public void hideNetDialog() { calls.add("hide"); }
        public void getDataErr(String msg, Object o) { calls.add("err " + msg + " " + o); }
        public void showToast(String msg) { calls.add("toast " + msg); }
        public void getListDataSc(Object bean) { calls.add("page " + bean); }
        public void getListDataErr(String msg, int page) { calls.add("listErr " + msg + " " + page); }
    }

    /**
     * Builds an inner-class callback bound to presenter, with pyte as its loading-dialog policy.
     */
    private BaseGeneralPresenter<BaseLomeView>.GeneralApiCallback<BaseBean> callback(BaseGeneralPresenter.DialogPyte pyte) {
        return presenter.new GeneralApiCallback<BaseBean>(pyte) {
            @Override
            public void onGSubscribe(Disposable d) { calls.add("subscribe"); }
            @Override
            public void onGSuccess(BaseBean t) { calls.add("success " + t.getStatus()); }
            @Override
            public void onGFailure(String msg, Object t) { calls.add("failure " + msg + " " + t); }
            @Override
            public void onGFinish() { calls.add("finish"); }
        };
    }

    private static BaseBean bean(String json) {
        return new Gson().fromJson(json, BaseBean.class);
    }

    @Before
    public void setUp() {
        BaseApplication.init(RuntimeEnvironment.getApplication(), false);
        presenter.attachView(new FakeView());
        // The subscription is for Object.class, so every posted event is captured whatever its
        // class.
        RxBusTransport.getInstance().subscribe(this, Object.class, bus::add, e -> { });
    }

    @After
    public void tearDown() {
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @Test
    public void status200SucceedsInsideTheDialogAndDataForDialogsIsReposted() {
        BaseGeneralPresenter<BaseLomeView>.GeneralApiCallback<BaseBean> cb = callback(BaseGeneralPresenter.DialogPyte.Always);
        BaseBean reply = bean("{\"status\":200,\"data1\":{\"level\":2}}");
        cb.onSubscribe(Disposables.empty());
        cb.onNext(reply);
        cb.onComplete();
        // Bus delivery is queued on the main looper, so it must be idled before bus is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Status 200 with Always shows the dialog before the subscribe hook and hides it before
        // the finish hook. Because the reply carries data1, the same object is posted on the bus.
        assertEquals("[show, subscribe, success 200, hide, finish]", calls.toString());
        assertEquals(1, bus.size());
        assertEquals(reply, bus.get(0));
    }

    @Test
    public void otherStatusFailsWithMessageAndStatus() {
        BaseGeneralPresenter<BaseLomeView>.GeneralApiCallback<BaseBean> cb = callback(BaseGeneralPresenter.DialogPyte.NO);
        cb.onSubscribe(Disposables.empty());
        // Status 604 goes to onGFailure with the message and status, and nothing is posted. With
        // NO the dialog is never shown or hidden.
        cb.onNext(bean("{\"status\":604,\"message\":\"in use\"}"));
        cb.onComplete();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[subscribe, failure in use 604, finish]", calls.toString());
        assertEquals(0, bus.size());
    }

    @Test
    public void status600PostsForcedLogoutAndFails() {
        // onNext alone is enough: status 600 posts a BillRx of type 3 and still reports the
        // failure.
        callback(BaseGeneralPresenter.DialogPyte.NO).onNext(bean("{\"status\":600,\"message\":\"expired\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[failure expired 600]", calls.toString());
        assertEquals(1, bus.size());
        assertEquals(3, ((BillRx) bus.get(0)).getType());
    }

    @Test
    public void networkFailureShowsToastAndFailsWith999() {
        BaseGeneralPresenter<BaseLomeView>.GeneralApiCallback<BaseBean> cb = callback(BaseGeneralPresenter.DialogPyte.NO);
        // An IOException shows the poor-connection toast, then fails with status 999 and finishes.
        // Only the 999 ending of the failure text is checked, not the message.
        cb.onError(new IOException("timeout"));

        assertEquals("Poor network connection, please find a place with better connection and try it again.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls.size());
        assertEquals(true, calls.get(0).startsWith("failure ") && calls.get(0).endsWith(" 999"));
        assertEquals("finish", calls.get(1));
    }

    @Test
    public void answersAfterTheScreenIsDestroyedAreDropped() {
        BaseGeneralPresenter<BaseLomeView>.GeneralApiCallback<BaseBean> cb = callback(BaseGeneralPresenter.DialogPyte.Always);
        cb.onSubscribe(Disposables.empty());
        // After detachView both the reply and the error are dropped, leaving only what happened
        // before the detach.
        presenter.detachView();
        cb.onNext(bean("{\"status\":200}"));
        cb.onError(new IOException("timeout"));

        assertEquals("[show, subscribe]", calls.toString());
    }

    @Test
    public void fristShowsTheDialogForTheFirstRequestOnly() {
        callback(BaseGeneralPresenter.DialogPyte.FRIST).onSubscribe(Disposables.empty());
        // Two separate callbacks on the same presenter: with FRIST only the first shows the
        // dialog, so that state is shared across callbacks and not held per callback.
        callback(BaseGeneralPresenter.DialogPyte.FRIST).onSubscribe(Disposables.empty());

        assertEquals("[show, subscribe, subscribe]", calls.toString());
    }

    @Test
    public void lomeCallbackHandsPagesAndErrorsToTheList() {
        // getListData is left empty because the test drives the callbacks directly.
        BaseLomePresenter<BaseLomeView, BaseListRe> lome = new BaseLomePresenter<BaseLomeView, BaseListRe>() {
            @Override
            public void getListData(BaseListRe re) {
            }
        };
        lome.attachView(new FakeView());
        BaseBean page = bean("{\"status\":200}");

        lome.new LomeApiCallback().onNext(page);
        lome.new LomeApiCallback().onNext(bean("{\"status\":700,\"message\":\"no data\"}"));

        // A 200 reply goes whole to getListDataSc. A 700 reply goes to getListDataErr, with its
        // status carried in the int argument.
        assertEquals("[page " + page + ", listErr no data 700]", calls.toString());
    }
}
