/*
 * Keeps the view between attachView and detachView, which MvpActivity and MvpFragment call from
 * onCreate and onDestroy.
 */
package com.selvenor.base;

/**
 * Presenter base: holds the view it is attached to, from creation of the screen until its
 * destruction.
 */
public class MvpPresenter<V> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    /**
     * Called when the screen is destroyed; getView() returns null afterwards.
     */
    public void detachView() {
        mView = null;
    }

    public V getView() {
        // Null before attachView and after detachView, so callers check it before use.
        return mView;
    }
}
