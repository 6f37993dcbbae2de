/*
 * Routes posted objects through one shared subject to subscribers filtered by class. Each
 * subscription is stored under its owner, so the owner can end all of its subscriptions at once.
 */
package com.welsafen.android.flying_lines.util;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Events go to every subscriber of their class on the main thread; an owner
 * (activity, fragment, helper) holds its subscriptions until unSubscribe(owner).
 */
public class RxBusTransport {
    private static final RxBusTransport instance = new RxBusTransport();

    /**
     * Serialized so that posts from several threads reach subscribers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /**
     * Owners are held here until unSubscribe, so an owner that never calls it stays referenced.
     */
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    private RxBusTransport() {
    }

    public static RxBusTransport getInstance() {
        return instance;
    }

    /**
     * Sends the event to the current subscribers of its class; nobody receives it later.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    public synchronized <T> void subscribe(Object owner, Class<T> type, Consumer<T> onNext, Consumer<Throwable> onError) {
        CompositeDisposable disposables = subscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(owner, disposables);
        }
        // ofType also matches subclasses. observeOn makes delivery asynchronous even for a post
        // from the main thread. If onNext throws, RxJava hands the error to onError and ends that
        // one subscription.
        disposables.add(bus.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError));
    }

    /**
     * Ends every subscription of the owner.
     */
    public synchronized void unSubscribe(Object owner) {
        // An unknown or already removed owner is a no-op.
        CompositeDisposable disposables = subscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
