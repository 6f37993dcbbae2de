/*
 * Base activity that ties an MVP presenter to its screen and republishes each lifecycle callback
 * into a BehaviorSubject. onCreate asks getPresenter, which falls through initPresenter to
 * createPresenter, keeps the result in mPresenter and attaches this activity as its view;
 * onDestroy detaches it. bindUntilEvent builds RxLifecycle transformers on the subject, so a
 * stream ends when the named event is emitted. The cast of this to V is unchecked, so a subclass
 * is expected to implement the view type V itself.
 */
package com.selvenor.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity base of the MVP pattern: creates the presenter in onCreate, attaches this activity to
 * it as the view, and detaches it in onDestroy. Lifecycle events are emitted for bindUntilEvent.
 */
public abstract class MvpActivity<V, P extends MvpPresenter<V>> extends AppCompatActivity {
    /**
     * Holds the latest lifecycle event; bindUntilEvent filters this subject for the event it is
     * given.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Null when none of the three factory methods returns a presenter, so every use here checks
     * for null.
     */
    protected P mPresenter;

    /**
     * Makes the presenter. Subclasses override this, initPresenter or getPresenter; by default
     * there is none.
     */
    protected MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Defaults to createPresenter().
     */
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The presenter that onCreate keeps in mPresenter. Defaults to initPresenter().
     */
    protected MvpPresenter getPresenter() {
        return initPresenter();
    }

    /**
     * Covers the unchecked casts: getPresenter returns a raw MvpPresenter that is cast to P, and
     * this activity is cast to V.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before the subclass's onCreate body goes on to build its views.
        mPresenter = (P) getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Going down, events are emitted before the super call, and going up after it, so bound
        // streams stop before the activity leaves a state and only run once it has entered one.
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Streams bound to DESTROY end before the view leaves the presenter.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (mPresenter != null) {
            // From here on the presenter's getView() returns null, so results arriving later must
            // check it.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Typical use: observable.compose(bindUntilEvent(ActivityEvent.DESTROY)) ends that request
     * when the screen is destroyed.
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }
}
