// Replacement for TakePhoto (org.devio.takephotos): a picked image, as a file of the app's own.
package org.devio.takephotos.model;

/**
 * Only compressPath; TakePhoto's also has originalPath and flags.
 */
public class TImage {
    private final String mCompressPath;

    public TImage(String compressPath) {
        mCompressPath = compressPath;
    }

    /** The file to use: compressed when compression is on, otherwise the picked image's copy. */
    public String getCompressPath() {
        return mCompressPath;
    }
}
