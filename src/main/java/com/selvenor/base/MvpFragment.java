/*
 * Base fragment that ties an MVP presenter to its screen and republishes every fragment lifecycle
 * callback, from ATTACH to DETACH, into a BehaviorSubject. onCreate gets the presenter through
 * getPresenter, initPresenter and createPresenter in turn, keeps it in mPresenter and attaches
 * this fragment as the view; onDestroy detaches it. Because the presenter lives from onCreate to
 * onDestroy, it outlasts the fragment's view, which is created and destroyed between CREATE_VIEW
 * and DESTROY_VIEW. bindUntilEvent filters the subject so a stream ends at the named event.
 */
package com.selvenor.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment base of the MVP pattern: creates the presenter in onCreate, attaches this fragment to
 * it as the view, and detaches it in onDestroy. Lifecycle events are emitted for bindUntilEvent.
 */
public abstract class MvpFragment<V, P extends MvpPresenter<V>> extends Fragment {
    /**
     * Holds the latest lifecycle event; bindUntilEvent filters this subject for the event it is
     * given.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ATTACH comes before CREATE, so it is the first event this subject emits.
        mLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    /**
     * Covers the unchecked casts of getPresenter's raw result to P and of this fragment to V.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before onCreateView, so initView and initData can use it.
        mPresenter = (P) getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emitted once the view exists; a stream bound to DESTROY_VIEW ends when the view goes
        // while the fragment and its presenter stay, as on the back stack.
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Going down, events are emitted before the super call, and going up after it, so bound
        // streams stop before the fragment leaves a state.
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Streams bound to DESTROY end before the view leaves the presenter.
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (mPresenter != null) {
            // From here on the presenter's getView() returns null, so results arriving later must
            // check it.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // DETACH is the last event; the subject is never completed, it just receives nothing more.
        mLifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * Typical use: observable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)) ends a request
     * when the fragment's view is destroyed.
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }
}
