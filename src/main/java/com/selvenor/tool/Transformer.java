/*
 * Gives a transformer that runs a stream's work on the io scheduler and delivers its results on
 * the Android main thread.
 */
package com.selvenor.tool;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stream transformers.
 */
public class Transformer {
    private Transformer() {
    }

    /**
     * Does the work on the io scheduler and delivers the results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        // subscribeOn sets where the subscription and upstream work run; observeOn moves only the
        // emissions after it to the main thread. Use:
        // observable.compose(Transformer.switchSchedulers()).
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
