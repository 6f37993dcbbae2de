/*
 * Defines a key-value object cache whose storage subclasses supply, plus two ways to run writes
 * off the caller's thread: a new thread per call, or one shared single-thread executor.
 */
package com.welsafen.android.flying_lines.view.object;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbstractDBHelper {
    /*缓存FeedCard相关*/
    public abstract void insertOrUpdateDBData(String key, Object data);

    public abstract void removeCacheData(String key);

    public abstract <T> T getCacheData(String key, Class c);

    private ExecutorService singleTheredExecutor = Executors.newSingleThreadExecutor();

    public void insertOrUpdateCacheData(final String key, final Object data) {//目前使用文件形式存储数据
        // Each call gets its own thread, so two writes to one key may finish in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                insertOrUpdateDBData(key, data);
            }
        }).start();
    }

    /*Details 在外部使用 单一实例的线程池*/
    public void insertOrUpdateCacheDetailsData(final String key, final Object data) {
        // Queued writes run one at a time in submission order; after shutdown, execute throws
        // RejectedExecutionException.
        singleTheredExecutor.execute(new Runnable() {
            @Override
            public void run() {
                insertOrUpdateDBData(key, data);
            }
        });
    }

    public boolean thredExecutorIsShutdwn() {
        return singleTheredExecutor.isShutdown();
    }

    public void shutdown() {
        // This interrupts the running write and drops any queued ones.
        singleTheredExecutor.shutdownNow();
    }
}
