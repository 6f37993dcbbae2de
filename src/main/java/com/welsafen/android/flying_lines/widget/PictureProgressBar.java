/*
 * Draws a 0 to 100 progress bar entirely from the view's current size. setProgress clamps the
 * value and requests a redraw. onDraw then paints a grey track, a pink filled part and a pink knob
 * circle whose radius is half the view height.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal progress bar (0 to 100) with a round knob at the head of the progress.
 */
public class PictureProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public PictureProgressBar(Context context) {
        super(context);
    }

    public PictureProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Progress in percent, clamped to 0..100. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The bar is half the view height and centred vertically; a height of 40 gives a bar from
        // 10 to 30 with corner radius 10.
        float barH = h / 2f;
        float top = (h - barH) / 2f;
        float r = barH / 2f;
        float knob = h / 2f;
        // The track is inset by the knob radius at both ends, so the knob circle stays inside the
        // view at 0 and at 100.
        float start = knob;
        float end = getWidth() - knob;
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        mRect.set(start, top, end, top + barH);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // Example: width 200 and height 40 give start 20 and end 180; progress 25 puts the head at
        // 20 + 160 * 25 / 100 = 60.
        float head = start + (end - start) * mProgress / 100f;
        mPaint.setColor(Color.parseColor("#FE6E95"));
        mRect.set(start, top, head, top + barH);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        canvas.drawCircle(head, h / 2f, knob, mPaint);
    }
}
