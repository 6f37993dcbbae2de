/*
 * Glide bitmap transformation that rounds chosen corners by delegating to glide-transformations'
 * RoundedCornersTransformation. This class only maps its own CornerType to the library's by name
 * and forwards transform, disk cache key, equality and hash to the delegate, so Glide treats two
 * instances with equal settings as the same transformation.
 */
package com.selvenor.tool.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * 说    明：glide圆角Transformation, drawn by glide-transformations' RoundedCornersTransformation
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * The corners that get rounded.
     */
    public enum CornerType {
        /**
         * Each name must also exist in the library's CornerType, since the constructor maps it
         * with valueOf(name()); a name missing there throws IllegalArgumentException.
         */
        TOP, TOP_LEFT, TOP_RIGHT, BOTTOM, BOTTOM_RIGHT, LEFT, DIAGONAL_FROM_TOP_RIGHT
    }

    private final jp.wasabeef.glide.transformations.RoundedCornersTransformation mDelegate;

    /**
     * @param radius corner radius in pixels
     * @param margin inset of the image in pixels
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        // Radius and margin are passed on in pixels as given.
        mDelegate = new jp.wasabeef.glide.transformations.RoundedCornersTransformation(radius, margin,
                jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.valueOf(cornerType.name()));
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        return mDelegate.transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key comes from the delegate, so wrappers with equal delegates share
        // disk-cached results.
        mDelegate.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another wrapper whose delegate is equal, which keeps Glide's cache keys
        // matching when the settings match.
        return o instanceof RoundedCornersTransformation && mDelegate.equals(((RoundedCornersTransformation) o).mDelegate);
    }

    @Override
    public int hashCode() {
        // Taken from the delegate, so it agrees with equals.
        return mDelegate.hashCode();
    }
}
