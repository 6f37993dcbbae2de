/*
 * Attaches a minimal MvpFragment to a Robolectric activity, then moves the activity through pause,
 * stop and destroy. Along the way it checks the presenter's view reference and two Rx streams
 * bound to different lifecycle events.
 */
package com.selvenor.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

// Every screen: the presenter made by the fragment holds it as its view, and requests bound to a
// lifecycle event end there.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MvpFragmentTest {
    /**
     * Does nothing but create a plain MvpPresenter, so only the base class wiring is under test.
     */
    public static class TestFragment extends MvpFragment<TestFragment, MvpPresenter<TestFragment>> {
        @Override
        protected MvpPresenter createPresenter() {
            return new MvpPresenter<TestFragment>();
        }
    }

    @Test
    public void presenterHoldsTheViewUntilDestroyAndBoundStreamsEndAtTheirEvent() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TestFragment fragment = new TestFragment();
        // commitNow runs the transaction at once, so the fragment is created and its presenter
        // exists before the next line reads it.
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "t").commitNow();
        MvpPresenter<TestFragment> presenter = fragment.mPresenter;
        assertSame(fragment, presenter.getView());

        PublishSubject<Integer> source = PublishSubject.create();
        TestObserver<Integer> untilPause = source.compose(fragment.<Integer>bindUntilEvent(FragmentEvent.PAUSE)).test();
        // Both observers share one PublishSubject, so the value 1 reaches both. The only
        // difference between them is the event that ends each.
        TestObserver<Integer> untilDestroy = source.compose(fragment.<Integer>bindUntilEvent(FragmentEvent.DESTROY)).test();
        source.onNext(1);
        controller.pause();
        untilPause.assertValues(1).assertComplete();
        // Pause ends only the PAUSE-bound stream, and the DESTROY-bound one stays open.
        untilDestroy.assertNotComplete();

        // Stop comes before destroy so the lifecycle moves in order. Destroy then completes the
        // second stream and clears the presenter's view.
        controller.stop().destroy();
        untilDestroy.assertValues(1).assertComplete();
        assertNull(presenter.getView());
    }
}
