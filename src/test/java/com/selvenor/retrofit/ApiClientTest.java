/*
 * Sends real requests through ApiClient to a local HttpServer on a free port. The server's handler
 * records each request's URI and headers in seen and answers from the reply function each test
 * sets. Recorder captures the order of ApiCallback callbacks. Listener supplies the token and
 * device headers, and Provider acts as the token store that the refresh logic asks. The tests set
 * static listeners on ApiClient and UserProvider, so stopServer clears them after each test to
 * keep the tests independent.
 */
package com.selvenor.retrofit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;
import retrofit2.http.Query;

// J20 and every request: replies reach ApiCallback, ApiClient signs requests and refreshes a
// rejected token.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    /**
     * The token also travels as a query parameter, so the tests can see whether a retry rewrites
     * it.
     */
    interface Api {
        @GET("/item")
        Observable<Envelope> item(@Query("accessToken") String accessToken);
    }

    /**
     * Filled from the JSON body of each reply.
     */
    static class Envelope {
        int status;
        String message;
    }

    /** What the server saw: "path?query token=... device=..." per request. */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    /** Reply for a request, given its accessToken header: HTTP code and body. */
    private volatile Function<String, Object[]> reply;
    private HttpServer server;
    private String baseUrl;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, and baseUrl reads back the chosen one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("accessToken");
            seen.add(exchange.getRequestURI() + " token=" + token
                    + " device=" + exchange.getRequestHeaders().getFirst("deviceInfo"));
            // reply is read on each request, so every test must set it before its first call. It
            // is volatile because the handler runs on the server's thread.
            Object[] r = reply.apply(token);
            byte[] body = ((String) r[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // r[0] is the HTTP status and r[1] the body. The length sent is the UTF-8 byte count,
            // not the string length.
            exchange.sendResponseHeaders((Integer) r[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Static state outlives a test in the same JVM, so a leftover listener would add headers
        // to the next test's requests.
        ApiClient.setRefreshClientListener(null);
        UserProvider.getInstance().setRefreshTokenProvider(null);
    }

    private Recorder call(String url, String queryToken) {
        Recorder recorder = new Recorder();
        // The assertions read the recorder as soon as this returns, so the tests expect the
        // callbacks to have run by then.
        ApiClient.newInstance(url).create(Api.class).item(queryToken).subscribe(recorder);
        return recorder;
    }

    @Test
    public void everyEnvelopeGoesToOnSuccessThenOnFinish() {
        reply = t -> new Object[]{200, "{\"status\":711,\"message\":\"Not enough SP\"}"};
        Recorder r = call(baseUrl, null);
        // A non-200 envelope status is not a failure of the request.
        assertEquals(Arrays.asList("subscribe", "success:711", "finish"), r.events);
        assertEquals("Not enough SP", r.result.message);
    }

    @Test
    public void failuresCarryTheHttpStatusOr999WithoutReply() throws IOException {
        reply = t -> new Object[]{500, "oops"};
        // A 500 reply with a non-JSON body reaches onFailure with the HTTP status as its code.
        assertEquals(Arrays.asList("subscribe", "failure:500", "finish"), call(baseUrl, null).events);

        int closedPort;
        // Opening and then closing a socket leaves a port nothing listens on, so the request gets
        // no reply at all.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(Arrays.asList("subscribe", "failure:999", "finish"),
                call("http://127.0.0.1:" + closedPort, null).events);
    }

    @Test
    public void requestsCarryTheListenersTokenAndDeviceInfo() {
        reply = t -> new Object[]{200, "{\"status\":200}"};
        // With no listener neither header is sent, and the handler records both as null.
        call(baseUrl, null);
        ApiClient.setRefreshClientListener(new Listener("tok1", "android 35 Pixel"));
        call(baseUrl, null);
        assertEquals(Arrays.asList("/item token=null device=null", "/item token=tok1 device=android 35 Pixel"), seen);
    }

    @Test
    public void rejectedTokenIsRefreshedOnceAndTheRequestSentAgain() {
        Listener listener = new Listener("old", "d");
        ApiClient.setRefreshClientListener(listener);
        Provider provider = new Provider(listener);
        UserProvider.getInstance().setRefreshTokenProvider(provider);
        // Every token except "new" gets status 600, which this test treats as a rejected token.
        reply = t -> new Object[]{200, "new".equals(t) ? "{\"status\":200}" : "{\"status\":600}"};

        Recorder r = call(baseUrl, "old");
        assertEquals(Arrays.asList("subscribe", "success:200", "finish"), r.events);
        // Exactly one refresh for the one rejected reply.
        assertEquals(1, provider.refreshes);
        // The retry carries the new token in the header and in the accessToken parameter.
        assertEquals(Arrays.asList("/item?accessToken=old token=old device=d",
                "/item?accessToken=new token=new device=d"), seen);
    }

    @Test
    public void noRefreshWhenTheLastOneIsRecentOrOneIsRunning() {
        Listener listener = new Listener("old", "d");
        ApiClient.setRefreshClientListener(listener);
        Provider provider = new Provider(listener);
        UserProvider.getInstance().setRefreshTokenProvider(provider);
        reply = t -> new Object[]{200, "{\"status\":600}"};

        // isRefreshFast reporting a recent refresh means the 600 reply is passed on with no
        // refresh and no retry.
        provider.fast = true;
        assertEquals(Arrays.asList("subscribe", "success:600", "finish"), call(baseUrl, null).events);
        provider.fast = false;
        // A non-empty getTokenWait stands for a refresh already running, so again the reply is
        // passed on unrefreshed.
        provider.wait = "wait";
        assertEquals(Arrays.asList("subscribe", "success:600", "finish"), call(baseUrl, null).events);
        assertEquals(0, provider.refreshes);
        // One request per call, which shows neither call sent a retry.
        assertEquals(2, seen.size());
    }

    @Test
    public void tokenRefreshedMeanwhileByAnotherRequestIsUsed() {
        Listener listener = new Listener("old", "d");
        ApiClient.setRefreshClientListener(listener);
        // Another request's refresh ends while this one waits to ask: the last refresh is then recent.
        Provider provider = new Provider(listener) {
            @Override
            public boolean isRefreshFast() {
                // Writes a newer token while reporting a recent refresh, so ApiClient finds a
                // token other than the one it sent and retries with it without refreshing.
                store.token = "new";
                return true;
            }
        };
        UserProvider.getInstance().setRefreshTokenProvider(provider);
        reply = t -> new Object[]{200, "new".equals(t) ? "{\"status\":200}" : "{\"status\":600}"};

        assertEquals(Arrays.asList("subscribe", "success:200", "finish"), call(baseUrl, "old").events);
        assertEquals(0, provider.refreshes);
        // Index 1 is the retry, and index 0 is the first request sent with "old".
        assertEquals("/item?accessToken=new token=new device=d", seen.get(1));
    }

    /**
     * Records callback names in order, with the envelope status in the success entry and the code
     * in the failure entry.
     */
    static class Recorder extends ApiCallback<Envelope> {
        final List<String> events = new ArrayList<>();
        Envelope result;

        @Override
        public void onSubscribe(Disposable d) {
            events.add("subscribe");
        }

        @Override
        protected void onSuccess(Envelope envelope) {
            result = envelope;
            events.add("success:" + envelope.status);
        }

        @Override
        protected void onFailure(String msg, int code) {
            events.add("failure:" + code);
        }

        @Override
        protected void onFinish() {
            events.add("finish");
        }
    }

    /**
     * refreshToken feeds the accessToken header and deviceInfo the deviceInfo header, as the
     * assertions on seen show. token is volatile since Provider rewrites it.
     */
    static class Listener implements ApiClient.RefreshClientListener {
        volatile String token;
        final String device;

        Listener(String token, String device) {
            this.token = token;
            this.device = device;
        }

        @Override
        public String deviceInfo() {
            return device;
        }

        @Override
        public String refreshToken() {
            return token;
        }
    }

    /** Like the app's provider: the listener and the provider read the same stored token. */
    static class Provider implements UserProvider.RefreshTokenProvider {
        final Listener store;
        int refreshes;
        boolean fast;
        /**
         * Empty by default, which the tests use to mean no refresh is waiting.
         */
        String wait = "";

        Provider(Listener store) {
            this.store = store;
        }

        @Override
        public String getAccessToken() {
            return store.token;
        }

        @Override
        public String getTokenWait() {
            return wait;
        }

        @Override
        public boolean isRefreshFast() {
            return fast;
        }

        @Override
        public boolean toRefreshToken() {
            // Counts each refresh and writes "new" into the shared Listener, so the retry's header
            // carries it.
            refreshes++;
            store.token = "new";
            return true;
        }
    }
}
