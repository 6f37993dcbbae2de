/*
 * Checks that DataCleanManager counts the cache directory, nested folders included, as a size text
 * and that clearing removes both files and folders.
 */
package com.welsafen.android.flying_lines.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// J79: the settings page shows the cache size and clears it
@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {
    @Test
    public void cacheSizeIsCountedAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getCacheDir(), "images");
        nested.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(nested, "a.bin"))) {
            out.write(new byte[1536]);
        }
        // 1536 bytes is shown as "1.50K", so the size is in units of 1024 with two decimals.
        assertEquals("1.50K", DataCleanManager.getTotalCacheSize(context));
        DataCleanManager.clearAllCache(context);
        // The nested folder itself is gone, not just its file, and an empty cache reads "0K".
        assertFalse(nested.exists());
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
    }
}
