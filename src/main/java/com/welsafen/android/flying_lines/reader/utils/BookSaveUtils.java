/*
 * Stores and loads chapter JSON files for the reader and the download service. Both save methods
 * go through save, which builds the path with chapterFile, makes the book directory and writes
 * UTF-8 bytes. getChapterContent prefers the download copy to the cache copy and parses it with
 * Gson. The instance methods are synchronized on the singleton, so a write and a read of the same
 * file never interleave. BookManager also uses chapterFile to test for saved chapters.
 */
package com.welsafen.android.flying_lines.reader.utils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The chapter cache on files: one JSON file per chapter, &lt;root&gt;/&lt;novelId&gt;/&lt;chapterId&gt;.wy, the
 * chapter data as the server sent it. Chapters saved while reading go to the cache directory,
 * downloaded ones to the files directory; reads and deletes cover both.
 */
public class BookSaveUtils {
    private static final String SUFFIX = ".wy";
    /**
     * Volatile so that the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile BookSaveUtils sInstance;

    public static BookSaveUtils getInstance() {
        if (sInstance == null) {
            synchronized (BookSaveUtils.class) {
                if (sInstance == null) {
                    sInstance = new BookSaveUtils();
                }
            }
        }
        return sInstance;
    }

    static File chapterFile(String root, String novelId, String chapterId) {
        // The root already ends with a separator: root .../book/, novel 12 and chapter 345 give
        // .../book/12/345.wy.
        return new File(root + novelId + File.separator + chapterId + SUFFIX);
    }

    /**
     * Saves a chapter read online into the reading cache, replacing an older copy.
     */
    public void saveChapterInfo(String novelId, String chapterId, String json) {
        save(Constant.getBookCachePath(), novelId, chapterId, json);
    }

    /**
     * Saves a downloaded chapter into the download directory, replacing an older copy.
     */
    public void saveDownloadChapter(String novelId, String chapterId, String json) {
        save(Constant.getBookFilePath(), novelId, chapterId, json);
    }

    private synchronized void save(String root, String novelId, String chapterId, String json) {
        File file = chapterFile(root, novelId, chapterId);
        File dir = file.getParentFile();
        // If the directory cannot be made, the save is dropped and the caller is not told.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // FileOutputStream truncates an existing file, which is how an older copy gets replaced.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A partly written file is removed so that a later read does not parse cut-off JSON.
            file.delete();
        }
    }

    /**
     * The saved chapter parsed into cls, or null when it is not saved or cannot be read.
     */
    public synchronized <T> T getChapterContent(int novelId, int chapterId, Class<T> cls) {
        // The int ids become strings so the path matches the one written with String ids.
        File file = chapterFile(Constant.getBookFilePath(), "" + novelId, "" + chapterId);
        if (!file.exists()) {
            file = chapterFile(Constant.getBookCachePath(), "" + novelId, "" + chapterId);
        }
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[8192];
            int n;
            while ((n = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, n);
            }
            // Any read or parse failure, including malformed JSON, ends in null, the same result
            // as a missing file.
            return new Gson().fromJson(buffer.toString("UTF-8"), cls);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void deleteChapterInfo(String novelId, String chapterId) {
        // Both copies are removed; deleting a missing file just returns false.
        chapterFile(Constant.getBookFilePath(), novelId, chapterId).delete();
        chapterFile(Constant.getBookCachePath(), novelId, chapterId).delete();
    }

    public synchronized void deleteBookById(String novelId) {
        deleteFile(new File(Constant.getBookFilePath() + novelId));
        deleteFile(new File(Constant.getBookCachePath() + novelId));
    }

    public synchronized void deleteAllChapterInfo() {
        deleteFile(new File(Constant.getBookFilePath()));
        deleteFile(new File(Constant.getBookCachePath()));
    }

    /**
     * Works depth first, removing children before their directory, because a non-empty directory
     * cannot be deleted. listFiles returns null for a plain file or a missing path, which ends the
     * recursion.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
