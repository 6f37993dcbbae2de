/*
 * Tells whether a chapter is already on disk by checking the same two places BookSaveUtils writes
 * to, the download directory first.
 */
package com.welsafen.android.flying_lines.reader.utils;

import java.io.File;

public class BookManager {

    /**
     * True when the chapter file exists in the download or the reading cache directory.
     */
    public static boolean isChapterCached(String bookId, String chapterId) {
        return BookSaveUtils.chapterFile(Constant.getBookFilePath(), bookId, chapterId).exists()
                || BookSaveUtils.chapterFile(Constant.getBookCachePath(), bookId, chapterId).exists();
    }
}
