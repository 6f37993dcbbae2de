/*
 * Gives the app one shared entry point to the stored new-style book reading records. The first
 * getsInstance call creates the helper and fetches the record DAO from the global session, and the
 * instance methods then save, delete or look up records by book id.
 */
package com.welsafen.android.flying_lines.reader.helper;

import com.welsafen.android.flying_lines.reader.bean.BookNewRecordBean;
import com.welsafen.android.flying_lines.reader.gen.BookNewRecordBeanDao;
import com.welsafen.android.flying_lines.reader.gen.DaoSession;

public class BookNewRecordHelper {
    private static volatile BookNewRecordHelper sInstance = null;
    private static DaoSession daoSession;
    private static BookNewRecordBeanDao bookNewRecordBeanDao;

    public BookNewRecordHelper() {
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one. The static DAO is
     * assigned only here, so this must run before any instance method.
     */
    public static BookNewRecordHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookNewRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookNewRecordHelper();
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookNewRecordBeanDao = daoSession.getBookNewRecordBeanDao();
                }
            }
        }

        return sInstance;
    }

    //存储书籍阅读记录
    public void saveRecordBook(BookNewRecordBean bookNew) {
        // insertOrReplace overwrites a row that has the same primary key instead of failing.
        bookNewRecordBeanDao.insertOrReplace(bookNew);
    }

    public void removeBook(String id) {
        // Deletes the matching rows directly in the database and leaves any entities already
        // cached in the session's identity scope as they are.
        bookNewRecordBeanDao.queryBuilder()
                .where(BookNewRecordBeanDao.Properties.BookId.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void removeAllBook() {
        bookNewRecordBeanDao.queryBuilder()
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public BookNewRecordBean findBookRecordById(String id) {
        // unique() returns null when no row has this book id and throws if several do.
        return bookNewRecordBeanDao.queryBuilder()
                .where(BookNewRecordBeanDao.Properties.BookId.eq(id))
                .unique();
    }
}
