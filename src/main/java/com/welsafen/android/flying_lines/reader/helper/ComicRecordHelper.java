/*
 * Gives the app one shared entry point to the stored comic reading records. The first getsInstance
 * call creates the helper and takes the comic record DAO from the global session, and the other
 * methods save, delete or find records keyed by the NovelId column.
 */
package com.welsafen.android.flying_lines.reader.helper;

import com.welsafen.android.flying_lines.reader.bean.ComicRecordBean;
import com.welsafen.android.flying_lines.reader.gen.ComicRecordBeanDao;
import com.welsafen.android.flying_lines.reader.gen.DaoSession;

public class ComicRecordHelper {
    private static volatile ComicRecordHelper sInstance = null;
    private static DaoSession daoSession;
    private static ComicRecordBeanDao comicRecordBeanDao;

    public ComicRecordHelper() {
    }

    /**
     * The lock is taken only while the instance is still null, and the second check inside it
     * keeps one instance. The static DAO is set only here, so call this before any instance
     * method.
     */
    public static ComicRecordHelper getsInstance() {
        if (sInstance == null) {
            synchronized (ComicRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new ComicRecordHelper();
                    daoSession = DaoDbHelper.getInstance().getSession();
                    comicRecordBeanDao = daoSession.getComicRecordBeanDao();
                }
            }
        }

        return sInstance;
    }

    //存储漫画阅读记录
    public void saveRecordComic(ComicRecordBean comic) {
        // Replaces an existing row with the same primary key rather than failing.
        comicRecordBeanDao.insertOrReplace(comic);
    }

    public void removeComic(int id) {
        // Deletes every row whose NovelId equals id, straight in the database; entities cached in
        // the identity scope stay attached.
        comicRecordBeanDao.queryBuilder()
                .where(ComicRecordBeanDao.Properties.NovelId.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void removeAllComic() {
        comicRecordBeanDao.queryBuilder()
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public ComicRecordBean findComicRecordById(int id) {
        // Returns null when no row matches and throws if more than one row has this NovelId.
        return comicRecordBeanDao.queryBuilder()
                .where(ComicRecordBeanDao.Properties.NovelId.eq(id))
                .unique();
    }
}
