/*
 * The bitmap reference is set once in the constructor and never changes afterward.
 */
package com.welsafen.android.flying_lines.reader.page;

import android.graphics.Bitmap;

/**
 * A bitmap drawn on a page whose area answers taps, e.g. the recommendations at the end of the book.
 */
public class TouchBitmap {
    public final Bitmap bitmap;

    public TouchBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
