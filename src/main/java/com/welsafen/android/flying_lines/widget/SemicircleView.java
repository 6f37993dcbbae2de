/*
 * Draws a half-circle gauge. setProgress clamps the value to 0..100 and requests a redraw. Each
 * onDraw sizes the round-capped stroke and the arc from the current view size, draws the full grey
 * upper arc, then draws the coloured share of it on top.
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
 * Half-circle gauge: a grey upper arc with a coloured arc over it for the progress (0 to 100).
 */
public class SemicircleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;

    public SemicircleView(Context context) {
        this(context, null);
    }

    public SemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Progress in percent, clamped to 0..100. */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a sixteenth of the width; for example, a width of 320 gives a 20 px
        // stroke.
        float stroke = getWidth() / 16f;
        mPaint.setStrokeWidth(stroke);
        // The radius fits both half the width and the full height, less half the stroke so the
        // stroke stays inside. The centre sits on the bottom edge, raised by half the stroke.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke / 2f;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        // The arc starts at 180 degrees, the left end, and sweeps clockwise over the top; progress
        // 50 sweeps 90 degrees and reaches the top.
        canvas.drawArc(mRect, 180, 180, false, mPaint);
        // Skipped at zero, so only the grey track shows.
        if (mProgress > 0) {
            mPaint.setColor(Color.parseColor("#FE6E95"));
            canvas.drawArc(mRect, 180, 180 * mProgress / 100f, false, mPaint);
        }
    }
}
