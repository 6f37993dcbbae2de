/*
 * Exercises BookSaveUtils' per-book chapter cache. Chapters are saved as JSON under a book and
 * chapter id, read back into a given class, and removed by chapter, by book or all at once, with
 * BookManager.isChapterCached as the existence check. The steps form one sequence because each
 * delete relies on what the earlier saves left behind.
 */
package com.welsafen.android.flying_lines.reader.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J41/J43/J52: chapters are cached as files per book; an unlock or the one-time clean removes them
@RunWith(RobolectricTestRunner.class)
public class BookSaveUtilsTest {

    /**
     * Target class for getChapterContent; its fields take the JSON keys of the same name.
     */
    public static class Chapter {
        int chapterId;
        String content;
    }

    @Test
    public void chapterCacheRoundTrip() {
        BookSaveUtils cache = BookSaveUtils.getInstance();
        cache.saveChapterInfo("5", "51", "{\"chapterId\":51,\"content\":\"one\"}");
        cache.saveChapterInfo("5", "52", "{\"chapterId\":52,\"content\":\"two\"}");
        cache.saveDownloadChapter("5", "53", "{\"chapterId\":53,\"content\":\"three\"}");
        cache.saveChapterInfo("6", "61", "{\"chapterId\":61,\"content\":\"other\"}");

        assertEquals("one", cache.getChapterContent(5, 51, Chapter.class).content);
        // A chapter saved by saveDownloadChapter is read through the same getChapterContent as one
        // saved by saveChapterInfo.
        assertEquals("three", cache.getChapterContent(5, 53, Chapter.class).content);
        assertTrue(BookManager.isChapterCached("5", "53"));
        // An id that was never saved reads as null.
        assertNull(cache.getChapterContent(5, 59, Chapter.class));

        cache.deleteChapterInfo("5", "51");
        assertNull(cache.getChapterContent(5, 51, Chapter.class));
        assertTrue(BookManager.isChapterCached("5", "52"));

        // Deleting book 5 removes all its chapters but leaves book 6's chapter.
        cache.deleteBookById("5");
        assertFalse(BookManager.isChapterCached("5", "52"));
        assertFalse(BookManager.isChapterCached("5", "53"));
        assertTrue(BookManager.isChapterCached("6", "61"));

        cache.deleteAllChapterInfo();
        assertFalse(BookManager.isChapterCached("6", "61"));
    }
}
