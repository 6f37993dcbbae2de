/*
 * Builds Retrofit services over one shared OkHttp client whose interceptor signs every request and
 * recovers from a rejected access token. intercept reads the token from the RefreshClientListener,
 * sends the request signed by sign, and checks the reply with isTokenRejected. On envelope status
 * 600 it asks UserProvider's RefreshTokenProvider, reuses a token another request already renewed
 * or refreshes once, then resends with the new token. The listener and the provider are static
 * state set by the app and read afresh on every request.
 */
package com.selvenor.retrofit;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's backend: Gson bodies, RxJava 2 calls, and on every request the
 * headers "accessToken" and "deviceInfo" from the RefreshClientListener. A reply whose envelope
 * status is 600 (access token rejected) makes it refresh the token through UserProvider once and
 * send the request again with the new token.
 */
public class ApiClient {
    private static final String HEADER_TOKEN = "accessToken";
    private static final String HEADER_DEVICE = "deviceInfo";
    /**
     * Compared with the JSON field status of the reply body, not with the HTTP status code.
     */
    private static final int STATUS_TOKEN_INVALID = 600;

    /**
     * volatile so that a listener set on the main thread is seen by OkHttp's worker threads.
     */
    private static volatile RefreshClientListener sListener;
    /**
     * One OkHttp client for all instances, so they share its connections and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(ApiClient::intercept)
            .build();

    private final Retrofit mRetrofit;

    private ApiClient(String baseUrl) {
        // Each instance has its own base URL but uses CLIENT, so every service goes through
        // intercept.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient newInstance(String baseUrl) {
        return new ApiClient(baseUrl);
    }

    /**
     * Service methods return RxJava 2 types through the call adapter and have their bodies parsed
     * by Gson.
     */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * May be set at any time; with a null listener requests go out without the token and device
     * headers.
     */
    public static void setRefreshClientListener(RefreshClientListener listener) {
        sListener = listener;
    }

    private static Response intercept(Interceptor.Chain chain) throws IOException {
        // Read once into a local, so a concurrent setRefreshClientListener cannot change it
        // between the null check and the call.
        RefreshClientListener listener = sListener;
        String token = listener == null ? null : listener.refreshToken();
        Request request = chain.request();
        // First attempt; with a null or empty token sign adds no token header, and with no old
        // token the URL is left as it is.
        Response response = chain.proceed(sign(request, token, null));

        UserProvider.RefreshTokenProvider provider = UserProvider.getInstance().getRefreshTokenProvider();
        // Without a provider nothing can be refreshed, so every reply is returned unchanged,
        // rejections included.
        if (provider == null || !isTokenRejected(response)) {
            return response;
        }
        // A set wait flag means a refresh is running on this thread, so this request is the
        // refresh itself: its reply is handed on as it is.
        String wait = provider.getTokenWait();
        if (wait != null && !wait.isEmpty()) {
            return response;
        }
        String current = provider.getAccessToken();
        // If the token changed since this request was sent, another request has refreshed it
        // already; otherwise one refresh is tried unless the last attempt is too recent. When no
        // refresh is tried or it fails, the token is read again: another request may have
        // refreshed it meanwhile.
        boolean changed = current != null && !current.equals(token);
        // Example: sent with token A while the provider now holds B, changed is true and the
        // request is resent with B without a refresh; if the provider still holds A, a refresh is
        // tried first.
        if (!changed) {
            // When isRefreshFast is true, toRefreshToken is not called at all, since the && stops
            // at the first false.
            boolean refreshed = !provider.isRefreshFast() && provider.toRefreshToken();
            current = provider.getAccessToken();
            // Given up when no refresh happened and the token is still missing or still the one
            // sent, since a resend would carry the same token.
            if (!refreshed && (current == null || current.equals(token))) {
                return response;
            }
        }
        // Closing the rejected reply releases its body and connection before the request is sent a
        // second time.
        response.close();
        // The old token is passed so sign can also replace it in an accessToken query parameter;
        // this reply is returned whatever it holds, with no second refresh.
        return chain.proceed(sign(request, current, token));
    }

    /**
     * Adds the token and device headers. On a retry, an accessToken query parameter that still
     * holds the old token gets the new one.
     */
    private static Request sign(Request request, String token, String oldToken) {
        Request.Builder builder = request.newBuilder();
        // Example: a URL with ?accessToken=A, old token A and new token B becomes ?accessToken=B;
        // a parameter holding any other value is left alone.
        if (oldToken != null && oldToken.equals(request.url().queryParameter(HEADER_TOKEN))) {
            builder.url(request.url().newBuilder().setQueryParameter(HEADER_TOKEN, token).build());
        }
        Headers.Builder headers = request.headers().newBuilder();
        if (token != null && !token.isEmpty()) {
            // set replaces any accessToken header already on the request, so the retry never
            // carries both tokens.
            headers.set(HEADER_TOKEN, token);
        }
        RefreshClientListener listener = sListener;
        // The listener is asked again for each signed request, the retry included.
        String device = listener == null ? null : listener.deviceInfo();
        if (device != null && !device.isEmpty()) {
            // The device description may hold non-ASCII characters (a device name).
            headers.removeAll(HEADER_DEVICE).addUnsafeNonAscii(HEADER_DEVICE, device);
        }
        return builder.headers(headers.build()).build();
    }

    /**
     * True when the reply is a JSON envelope whose status is 600.
     */
    private static boolean isTokenRejected(Response response) throws IOException {
        // Only 2xx replies are inspected; any other reply passes through unchanged.
        if (!response.isSuccessful()) {
            return false;
        }
        try {
            // peekBody copies at most 4096 bytes without consuming the body, so the caller can
            // still read the whole reply afterwards.
            JsonElement json = JsonParser.parseString(response.peekBody(4096).string());
            // Example: {"status":600,...} gives true; {"status":200} or a top-level JSON array
            // gives false.
            return json.isJsonObject() && json.getAsJsonObject().has("status")
                    && json.getAsJsonObject().get("status").getAsInt() == STATUS_TOKEN_INVALID;
        } catch (RuntimeException e) {
            // Not JSON, no numeric status, or a reply longer than the peeked part: not a rejection.
            return false;
        }
    }

    /**
     * Supplied by the app: the access token and the device description sent with every request.
     */
    public interface RefreshClientListener {
        /**
         * Called on OkHttp's threads for every request; a null or empty value leaves the
         * deviceInfo header out.
         */
        String deviceInfo();

        /**
         * Its result is the token sent with the request; it is read before every request, and null
         * or empty sends no token header.
         */
        String refreshToken();
    }
}
