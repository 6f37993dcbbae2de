/*
 * A started, unbound service whose single worker thread drains the download queue. onStartCommand
 * starts the worker only if none is running. downloadAll downloads the first queued task, removes
 * it and reloads the queue until the queue is empty, then clears the flag and stops the service.
 * download walks the task's chapters, skipping saved ones and fetching the rest with fetch, which
 * makes a blocking request and saves the chapter data in the download directory.
 */
package com.welsafen.android.flying_lines.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.reader.bean.BookChapterBean;
import com.welsafen.android.flying_lines.reader.bean.DownloadTaskBean;
import com.welsafen.android.flying_lines.reader.download.DownProgressEvent;
import com.welsafen.android.flying_lines.reader.download.RxBus;
import com.welsafen.android.flying_lines.reader.helper.BookDownloadHelper;
import com.welsafen.android.flying_lines.reader.utils.BookManager;
import com.welsafen.android.flying_lines.reader.utils.BookSaveUtils;
import com.welsafen.android.flying_lines.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Downloads the chapters of the tasks queued in BookDownloadHelper into the chapter cache, one
 * task after the other, posting a DownProgressEvent per chapter on reader.download.RxBus and one
 * with STATUS_FINISH per task. Chapters already cached are counted as done; a chapter the server
 * sends locked is not saved. Stops itself when the queue is empty.
 */
public class BookDownloadService extends Service {
    /**
     * Read by onStartCommand on the main thread and cleared by the worker thread, hence volatile.
     */
    private volatile boolean mRunning;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while running only queues more tasks: the worker reloads the queue after each task.
        if (!mRunning) {
            mRunning = true;
            new Thread(this::downloadAll, "book-download").start();
        }
        // After the process is killed, the system does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY;
    }

    private void downloadAll() {
        List<DownloadTaskBean> tasks = BookDownloadHelper.getsInstance().getDownloadTaskList();
        // The queue is read again each round, so tasks added in the meantime are downloaded too.
        while (!tasks.isEmpty()) {
            download(tasks.get(0));
            // A task is removed even when some of its chapters failed; its finish event then
            // carries the lower done count.
            BookDownloadHelper.getsInstance().removeDownloadTask(tasks.get(0));
            tasks = BookDownloadHelper.getsInstance().getDownloadTaskList();
        }
        mRunning = false;
        stopSelf();
    }

    private void download(DownloadTaskBean task) {
        List<BookChapterBean> chapters = task.getBookChapters();
        // The login token is read once per task and sent with every chapter request.
        String token = SPUtils.getInstance(this, "login_info").getString("cache:token");
        task.setStatus(DownloadTaskBean.STATUS_LOADING);
        int done = 0;
        for (BookChapterBean chapter : chapters) {
            // Short-circuit evaluation means a saved chapter is never requested again. A failed
            // chapter posts nothing and is not retried: 10 chapters with 2 failures end with done
            // = 8 against a total of 10.
            if (BookManager.isChapterCached(task.getBookId(), chapter.getId()) || fetch(chapter, token)) {
                done++;
                RxBus.getInstance().post(new DownProgressEvent(task.getBookId(), chapter.getId(),
                        task.getStatus(), done, chapters.size()));
            }
        }
        task.setStatus(DownloadTaskBean.STATUS_FINISH);
        // A null chapter id marks this event as the end of the task.
        RxBus.getInstance().post(new DownProgressEvent(task.getBookId(), null, task.getStatus(), done, chapters.size()));
    }

    /**
     * Reads one chapter from the server and saves it; false when it fails or comes back locked.
     */
    private boolean fetch(BookChapterBean chapter, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("chapterId", Integer.parseInt(chapter.getId()));
        map.put("currentChapterNumber", chapter.getNumber());
        map.put("novelId", Integer.parseInt(chapter.getBookId()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        try {
            // execute() runs the call on this worker thread and blocks until it completes, which
            // is why the loop runs off the main thread.
            Response<ChapterContentBean> response = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                    .create(ApiServices.class)
                    .getChapterContent(body, token)
                    .execute();
            ChapterContentDataBean data = response.body() == null ? null : response.body().getData();
            // A missing body or missing data, and a paid chapter that is not unlocked, all count
            // as failures, so a locked chapter is never saved as a download.
            if (data == null || (data.getIsPayment() == 1 && !data.isUnlockStatus())) {
                return false;
            }
            // Only the data part is saved, which is the form getChapterContent later parses.
            BookSaveUtils.getInstance().saveDownloadChapter(chapter.getBookId(), chapter.getId(), new Gson().toJson(data));
            return true;
        } catch (Exception e) {
            // Network and parse errors leave the chapter counted as not done.
            return false;
        }
    }
}
