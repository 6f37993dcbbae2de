/*
 * Adapts an RxJava Observer to three callbacks: each item goes to onSuccess, an error is sorted by
 * its type into onFailure with a code, and onFinish runs after either an error or completion.
 * Since a stream ends with one terminal event, onFinish runs once per request.
 */
package com.selvenor.retrofit;

import java.io.IOException;

import io.reactivex.Observer;
import retrofit2.HttpException;

/**
 * Observer of one request. Every parsed reply goes to onSuccess, whatever status its envelope
 * carries; a request that fails goes to onFailure. onFinish follows either one.
 */
public abstract class ApiCallback<T> implements Observer<T> {
    /**
     * Failure code of a request that got no reply (no connection, timeout, host not found).
     */
    private static final int NETWORK_ERROR = 999;

    protected abstract void onSuccess(T t);

    /**
     * @param msg  the reason of the failure
     * @param code the HTTP status for a non-2xx reply, NETWORK_ERROR when no reply came, -1 when
     *             the reply could not be read
     */
    protected abstract void onFailure(String msg, int code);

    /**
     * Called after onFailure on an error, or on completion after the items.
     */
    protected abstract void onFinish();

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A reply came with a non-2xx status; its status-line message and code are passed on, for
        // example 404 for a missing path.
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            onFailure(he.message(), he.code());
        } else if (e instanceof IOException) {
            // Any IOException, such as no connection, a timeout or an unknown host, maps to the
            // fixed code 999.
            onFailure("Network error, please try again.", NETWORK_ERROR);
        } else {
            // Any other throwable gets code -1; its getMessage() may be null.
            onFailure(e.getMessage(), -1);
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
