package com.welsafen.android.flying_lines.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 四周圆角图
 */

public class RoundCornerImage {
    public enum HalfType {
        LEFT, RIGHT, TOP, BOTTOM, LEFTTOP, ALL
    }

    /**
     * Draws a rounded rect, then paints the bitmap with SRC_IN so only pixels inside the rounded
     * shape stay. The half types then crop off roundPixels on one side, which leaves the opposite
     * side square; LEFTTOP crops two sides, so only its top-left corner stays rounded.
     */
    private static Bitmap getRoundCornerImage(Bitmap bitmap, int roundPixels, HalfType half) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = 0;
        int top = 0;
        int right = width;
        int bottom = height;
        float roundPx = roundPixels;

        // ARGB_8888 keeps the alpha, so the corners outside the rounded rect stay transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(left, top, right, bottom);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);

        switch (half) {
            case LEFT:
                // Example: a 100px width with roundPixels 10 keeps x 0..89, which removes the
                // right-hand rounded corners.
                return Bitmap.createBitmap(output, 0, 0, width - roundPixels, height);
            case RIGHT:
                return Bitmap.createBitmap(output, roundPixels, 0, width - roundPixels, height);
            case BOTTOM:
                return Bitmap.createBitmap(output, 0, roundPixels, width, height - roundPixels);
            case TOP:
                return Bitmap.createBitmap(output, 0, 0, width, height - roundPixels);
            case ALL:
                return output;
            case LEFTTOP:
                // Crops the right and bottom sides, so only the top-left corner stays rounded.
                return Bitmap.createBitmap(output, 0, 0, width - roundPixels, height - roundPixels);
        }
        return output;
    }


    /**
     * @param resid            资源文件id
     * @param roundPixels      圆角程度
     * @param halfType         需要圆角的方向
     */
    public static Drawable RoundCornerImage(Context context, int resid, int roundPixels, HalfType halfType) {
        // The decoded resource must not be null; an id that is not a bitmap fails in
        // getRoundCornerImage.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resid);
        Bitmap roundCornerImage = getRoundCornerImage(bitmap, roundPixels, halfType);
        Drawable drawable = new BitmapDrawable(context.getResources(), roundCornerImage);
        return drawable;
    }
}
