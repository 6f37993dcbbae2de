/*
 * Process-wide bus built on one serialized PublishSubject; subscribers filter events by class.
 */
package com.welsafen.android.flying_lines.reader.download;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus for download progress and page refreshes; events go to current subscribers only.
 */
public class RxBus {
    private static volatile RxBus sInstance;
    /**
     * toSerialized lets several threads post at once. A PublishSubject keeps nothing, so a
     * subscriber misses events posted before it subscribed.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType passes instances of the class and of its subclasses.
        return mBus.ofType(eventType);
    }
}
