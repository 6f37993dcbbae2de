/*
 * Singleton holding the app's RefreshTokenProvider, which ApiClient's interceptor reads whenever a
 * reply is rejected with status 600. Until the app sets one, rejected replies are passed on
 * without any refresh.
 */
package com.selvenor.retrofit;

/**
 * Holds the app's token refresh hook, which ApiClient calls when the server rejects the access
 * token of a request (envelope status 600).
 */
public class UserProvider {
    private static final UserProvider INSTANCE = new UserProvider();

    /**
     * volatile because app code sets it while OkHttp threads read it.
     */
    private volatile RefreshTokenProvider mRefreshTokenProvider;

    private UserProvider() {
    }

    public static UserProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier hook; null turns the token refresh off.
     */
    public void setRefreshTokenProvider(RefreshTokenProvider provider) {
        mRefreshTokenProvider = provider;
    }

    /**
     * Package-private: ApiClient reads the hook, while the app can only set it.
     */
    RefreshTokenProvider getRefreshTokenProvider() {
        return mRefreshTokenProvider;
    }

    /**
     * Supplied by the app. ApiClient calls it on OkHttp's calling thread, never on the main thread.
     */
    public interface RefreshTokenProvider {
        /**
         * The current access token, read again after a refresh.
         */
        String getAccessToken();

        /**
         * Non-empty while a refresh is running; ApiClient then starts no refresh of its own.
         */
        String getTokenWait();

        /**
         * True when the last refresh attempt is too recent for another one.
         */
        boolean isRefreshFast();

        /**
         * Refreshes the tokens synchronously; true when new tokens were stored.
         */
        boolean toRefreshToken();
    }
}
