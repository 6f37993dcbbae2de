/*
 * Keeps download tasks and their chapters in the local database, through greenDAO DAOs taken from
 * the shared DaoDbHelper session. The task name is the only link between the two tables: saving
 * stamps it on each chapter, listing and removing find chapters with a TaskName query, and
 * removing passes it as the task's key. Each write runs in one session transaction, so chapters
 * and task change together or not at all. The DAO fields are set only inside getsInstance, so the
 * helper must be obtained through it.
 */
package com.welsafen.android.flying_lines.reader.helper;

import com.welsafen.android.flying_lines.reader.bean.BookChapterBean;
import com.welsafen.android.flying_lines.reader.bean.DownloadTaskBean;
import com.welsafen.android.flying_lines.reader.gen.BookChapterBeanDao;
import com.welsafen.android.flying_lines.reader.gen.DaoSession;
import com.welsafen.android.flying_lines.reader.gen.DownloadTaskBeanDao;

import java.util.List;

/**
 * The queue of download tasks read by BookDownloadService. A task's chapters are stored as
 * BookChapterBean rows carrying the task name.
 */
public class BookDownloadHelper {
    /**
     * volatile, so a thread that sees a non-null instance also sees the DAO fields written before
     * it in the locked block.
     */
    private static volatile BookDownloadHelper sInstance = null;
    private static DaoSession daoSession;
    private static DownloadTaskBeanDao downloadTaskBeanDao;
    private static BookChapterBeanDao bookChapterBeanDao;

    public static BookDownloadHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookDownloadHelper.class) {
                if (sInstance == null) {
                    // The DAOs are fetched once, before the instance is published, and then shared
                    // by every caller.
                    daoSession = DaoDbHelper.getInstance().getSession();
                    downloadTaskBeanDao = daoSession.getDownloadTaskBeanDao();
                    bookChapterBeanDao = daoSession.getBookChapterBeanDao();
                    sInstance = new BookDownloadHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Saves the task and its chapters in one transaction; a task with the same name is replaced.
     */
    public void saveBookDownload(DownloadTaskBean task) {
        daoSession.runInTx(() -> {
            // A task without a chapter list is still saved, with no chapter rows written.
            if (task.getBookChapters() != null) {
                for (BookChapterBean chapter : task.getBookChapters()) {
                    // Without this stamp the chapters could not be found again by the TaskName
                    // queries below.
                    chapter.setTaskName(task.getTaskName());
                }
                // Rows are replaced by their own key; chapter rows from an earlier save that are
                // not in this list are left as they are.
                bookChapterBeanDao.insertOrReplaceInTx(task.getBookChapters());
            }
            downloadTaskBeanDao.insertOrReplace(task);
        });
    }

    /**
     * Every queued task, each with its chapters loaded.
     */
    public List<DownloadTaskBean> getDownloadTaskList() {
        // One extra chapter query per task; an empty table gives an empty list.
        List<DownloadTaskBean> tasks = downloadTaskBeanDao.loadAll();
        for (DownloadTaskBean task : tasks) {
            task.setBookChapters(bookChapterBeanDao.queryBuilder()
                    .where(BookChapterBeanDao.Properties.TaskName.eq(task.getTaskName()))
                    .list());
        }
        return tasks;
    }

    public void removeDownloadTask(DownloadTaskBean task) {
        daoSession.runInTx(() -> {
            // A bulk SQL delete; chapter objects already held in the session's identity scope stay
            // cached.
            bookChapterBeanDao.queryBuilder()
                    .where(BookChapterBeanDao.Properties.TaskName.eq(task.getTaskName()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            // The task name serves as the key of the task row.
            downloadTaskBeanDao.deleteByKey(task.getTaskName());
        });
    }

    public void removeAllDownloadTask() {
        daoSession.runInTx(() -> {
            // Clears the whole chapter table, including rows whose task name matches no task.
            bookChapterBeanDao.deleteAll();
            downloadTaskBeanDao.deleteAll();
        });
    }
}
