/*
 * Serialises each value with Gson as UTF-8 JSON into one file per key under disk_cache. Writes are
 * synchronized on the instance.
 */
package com.welsafen.android.flying_lines.reader.cache;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A key/value store of JSON files in a directory (disk_cache under the given one).
 */
public class DiskCache {
    private final File mDir;

    public DiskCache(File dir) {
        mDir = new File(dir, "disk_cache");
    }

    /**
     * Writes value as JSON under key, replacing an older value.
     */
    public synchronized void put(String key, Object value) {
        // If the directory cannot be created, the value is dropped without any error.
        if (!mDir.exists() && !mDir.mkdirs()) {
            return;
        }
        File file = new File(mDir, key);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write deletes the partial file, so no half-written JSON stays under the
            // key.
            file.delete();
        }
    }
}
