/*
 * Checks that RxBusTransport delivers an event only to subscribers registered for its class,
 * delivers on the main thread whatever thread posted it, and stops once the owner unsubscribes.
 */
package com.welsafen.android.flying_lines.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// J20/J71 and every screen refresh: events reach the subscribers of their class on the main thread until unSubscribe
@RunWith(RobolectricTestRunner.class)
public class RxBusTransportTest {
    @Test
    public void deliversByClassOnMainThreadUntilUnsubscribed() throws Exception {
        Object owner = new Object();
        List<String> got = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        RxBusTransport.getInstance().subscribe(owner, String.class, s -> {
            got.add(s);
            threads.add(Thread.currentThread());
        }, e -> {
        });

        // Posting from another thread makes the switch to the main thread observable; the Integer
        // 1 must not reach the String subscriber.
        Thread poster = new Thread(() -> {
            RxBusTransport.getInstance().post(1);
            RxBusTransport.getInstance().post("first");
        });
        poster.start();
        poster.join();
        // Delivery is queued on the main looper, so nothing arrives until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertEquals("first", got.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        // Subscriptions are removed by their owner object, so "second" is never delivered.
        RxBusTransport.getInstance().unSubscribe(owner);
        RxBusTransport.getInstance().post("second");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }
}
