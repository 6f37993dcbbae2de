// Replacement for okhttputils (com.zhy.http.okhttp): receives a request's answer as text, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** The request failed (response is null) or got a non-2xx answer (response is that answer). */
    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
