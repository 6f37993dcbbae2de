// Replacement for TakePhoto (org.devio.takephotos): how far compression shrinks an image.
package org.devio.takephotos.model;

/**
 * Only a size limit; TakePhoto's also holds maxWidth, maxHeight and gear.
 */
public class LubanOptions {
    private final int mMaxSize;

    private LubanOptions(int maxSize) {
        mMaxSize = maxSize;
    }

    /** Largest compressed file size in bytes. */
    public int getMaxSize() {
        return mMaxSize;
    }

    public static class Builder {
        private int mMaxSize = 100 * 1024;

        public Builder setMaxSize(int maxSize) {
            mMaxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return new LubanOptions(mMaxSize);
        }
    }
}
