// Replacement for TakePhoto (org.devio.takephotos): the result handed to TakeResultListener.
package org.devio.takephotos.model;

/**
 * One image only, with no getImages.
 */
public class TResult {
    private final TImage mImage;

    public TResult(TImage image) {
        mImage = image;
    }

    public TImage getImage() {
        return mImage;
    }
}
