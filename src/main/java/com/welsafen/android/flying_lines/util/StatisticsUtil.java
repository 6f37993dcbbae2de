/*
 * Sends each statistics bean as JSON through OkHttp's async queue. The bean is serialized, logged
 * and posted to the statistics address. The outcome is only logged, or the response is closed, so
 * the caller never waits for or learns the result.
 */
package com.welsafen.android.flying_lines.util;

import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.bean.StatisticsBean;
import com.welsafen.android.flying_lines.constants.AppConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Page and action statistics (page, source page, book, chapter, user): each bean goes as JSON to
 * the statistics host (AppConfig.getStatisticsAddress(), POST to its root), off the main thread.
 */
public class StatisticsUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves all posts, so they share OkHttp's connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void putCollectData(StatisticsBean statisticsBean) {
        // A null bean sends nothing.
        if (statisticsBean != null) {
            String json = GsonUtil.GsonString(statisticsBean);
            Logger.i("statistics: " + json);
            Request request = new Request.Builder().url(AppConfig.getStatisticsAddress() + "/")
                    .post(RequestBody.create(JSON, json)).build();
            // enqueue runs the call and these callbacks on OkHttp's worker threads, not the main
            // thread.
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // There is no retry; the event is dropped.
                    Logger.e("statistics not sent: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the unread response frees its connection for reuse.
                    response.close();
                }
            });
        }
    }
}
