// Replacement for TakePhoto (org.devio.takephotos): JPEG compression of a picked image down to a size limit.
package org.devio.takephotos.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.devio.takephotos.model.LubanOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressConfig {
    private final int mMaxSize;
    private boolean mReserveRaw = true;

    private CompressConfig(int maxSize) {
        mMaxSize = maxSize;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options.getMaxSize());
    }

    /** false: the uncompressed file is deleted once a compressed one exists. */
    public void enableReserveRaw(boolean reserveRaw) {
        mReserveRaw = reserveRaw;
    }

    /**
     * Re-encodes as JPEG at falling quality until the file fits; a file that already fits, or is
     * not a decodable image, is returned as it is.
     */
    public File compress(File raw) throws IOException {
        if (raw.length() <= mMaxSize) {
            return raw;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(raw.getPath());
        if (bitmap == null) {
            return raw;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        // Only JPEG quality falls, from 90 down to 10, and pixels are never scaled, so the file
        // can stay over the limit; TakePhoto's Luban compression also shrinks dimensions.
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > mMaxSize && quality > 0);
        File compressed = new File(raw.getParentFile(), "c_" + raw.getName());
        try (FileOutputStream file = new FileOutputStream(compressed)) {
            out.writeTo(file);
        }
        if (!mReserveRaw) {
            raw.delete();
        }
        return compressed;
    }
}
