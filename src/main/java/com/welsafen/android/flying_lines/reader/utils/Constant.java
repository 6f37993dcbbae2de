/*
 * Builds both root paths from the application context on every call. Each ends with a separator so
 * callers can append the novel id directly.
 */
package com.welsafen.android.flying_lines.reader.utils;

import com.welsafen.android.flying_lines.base.MyApplication;

import java.io.File;

/**
 * Where chapter files live: downloaded books under the files directory, chapters cached while
 * reading under the cache directory. Both paths end with a separator.
 */
public class Constant {

    public static String getBookFilePath() {
        return MyApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "book" + File.separator;
    }

    public static String getBookCachePath() {
        // Android may clear the cache directory, so chapters cached while reading can vanish while
        // downloaded ones stay.
        return MyApplication.getContext().getCacheDir().getAbsolutePath() + File.separator + "book_cache" + File.separator;
    }
}
