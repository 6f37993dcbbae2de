// Replacement for okhttputils (com.zhy.http.okhttp): a multipart form POST on OkHttp 3, answered on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String mUrl;
        private final MultipartBody.Builder mBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public PostFormBuilder url(String url) {
            mUrl = url;
            return this;
        }

        /** A file part; its content type is guessed from the file name. */
        public PostFormBuilder addFile(String name, String filename, File file) {
            String type = URLConnection.guessContentTypeFromName(filename);
            mBody.addFormDataPart(name, filename,
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(mUrl).post(mBody.build()).build());
        }
    }

    public static class RequestCall {
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        /** Sends the request in the background; the callback runs on the main thread. */
        public void execute(StringCallback callback) {
            // Always 0, as this builder has no id(); okhttputils passes the id set on the builder,
            // which also defaults to 0.
            final int id = 0;
            // A null callback here ends in a NullPointerException on the main thread, whereas
            // okhttputils puts a no-op default callback in its place.
            CLIENT.newCall(mRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(call, null, e, id));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String body = response.body() == null ? "" : response.body().string();
                        if (response.isSuccessful()) {
                            MAIN.post(() -> callback.onResponse(body, id));
                        } else {
                            IOException e = new IOException("HTTP " + response.code() + " from " + mRequest.url());
                            MAIN.post(() -> callback.onError(call, response, e, id));
                        }
                    } catch (IOException e) {
                        MAIN.post(() -> callback.onError(call, response, e, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
