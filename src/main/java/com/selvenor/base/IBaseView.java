package com.selvenor.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A view of the MVP pattern whose lifecycle (events of type E) can end the requests made for it.
 */
public interface IBaseView<E> {

    /**
     * Returns a transformer that ends the stream when this view reaches the given lifecycle event.
     */
    <T> LifecycleTransformer<T> bindUntilEvent(E event);
}
