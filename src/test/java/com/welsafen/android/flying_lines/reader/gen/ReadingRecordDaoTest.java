/*
 * Stores reading positions through the generated DAOs on a SQLite database opened by
 * DaoMaster.DevOpenHelper and reads them back by their key columns. Each test opens a session on
 * the helper and closes the helper afterwards. session.clear() empties the session's cache of
 * loaded entities, so the queries that follow read rows from the database and not the objects just
 * saved.
 */
package com.welsafen.android.flying_lines.reader.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welsafen.android.flying_lines.reader.bean.BookNewRecordBean;
import com.welsafen.android.flying_lines.reader.bean.ComicRecordBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// J41/J42/J45: the reading position is kept per book (novel by book id, comic by novel id)
@RunWith(RobolectricTestRunner.class)
public class ReadingRecordDaoTest {
    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    @Before
    public void openDatabase() {
        helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "reader-test.db");
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    @After
    public void closeDatabase() {
        helper.close();
    }

    @Test
    public void novelRecordIsFoundByBookIdAndSavingAgainReplacesIt() {
        BookNewRecordBeanDao dao = session.getBookNewRecordBeanDao();
        dao.insertOrReplace(new BookNewRecordBean("12", 3, 4, 9, "{\"chapterId\":7}", "text", 800, 0.5f, 2, "note", 1));
        // A second record for book "12" replaces the first; with two rows, unique() below would
        // not return a single record.
        dao.insertOrReplace(new BookNewRecordBean("12", 5, 1, 6, "{\"chapterId\":8}", "more", 900, 0.25f, 0, null, 2));
        dao.insertOrReplace(new BookNewRecordBean("13", 1, 0, 3, null, null, 0, 0f, 0, null, 1));
        session.clear();

        BookNewRecordBean found = dao.queryBuilder().where(BookNewRecordBeanDao.Properties.BookId.eq("12")).unique();
        assertEquals(5, found.getChapter());
        assertEquals(1, found.getPageIndex());
        assertEquals("{\"chapterId\":8}", found.getContent());
        assertEquals(0.25f, found.getReadProgress(), 0f);
        // The second record saved null here, so the whole row was replaced and not merged.
        assertNull(found.getCurNotify());
        assertEquals(2, found.getReadMode());
        // No row for the book id means unique() returns null.
        assertNull(dao.queryBuilder().where(BookNewRecordBeanDao.Properties.BookId.eq("99")).unique());
    }

    @Test
    public void comicRecordIsFoundByNovelId() {
        ComicRecordBeanDao dao = session.getComicRecordBeanDao();
        ComicRecordBean record = new ComicRecordBean();
        record.setNovelId(40);
        record.setChapterId(401);
        dao.insertOrReplace(record);
        record.setChapterId(405);
        // The same object is saved twice with a new chapter; the count of 1 shows it replaced its
        // own row.
        dao.insertOrReplace(record);
        session.clear();

        assertEquals(405, dao.queryBuilder().where(ComicRecordBeanDao.Properties.NovelId.eq(40)).unique().getChapterId());
        assertEquals(1, dao.count());
    }
}
