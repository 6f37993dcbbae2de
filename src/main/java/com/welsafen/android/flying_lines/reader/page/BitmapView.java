/*
 * Groups a bitmap with its source and destination rectangles and top and bottom bounds.
 */
package com.welsafen.android.flying_lines.reader.page;

import android.graphics.Rect;

public class BitmapView {
    public TouchBitmap bitmap;
    public Rect srcRect;
    public Rect destRect;

    public int top,bottom;
}
