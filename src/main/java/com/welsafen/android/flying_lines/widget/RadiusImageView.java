/*
 * Rounds an image's corners by clipping the canvas to a rounded rectangle around the normal
 * ImageView drawing, then strokes an optional border on top. Color, width and radius are read from
 * styled attributes at construction. The setters change them later, and each setter triggers a
 * redraw.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.welsafen.android.flying_lines.R;

/**
 * ImageView with rounded corners and an optional border drawn inside its bounds. Attributes
 * (R.styleable.RadiusImageView): 0 border color, 1 border width, 2 corner radius.
 */
public class RadiusImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;
    private int mCornerRadius;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.RadiusImageViewStyle);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView, defStyleAttr, 0);
        mBorderPaint.setColor(a.getColor(0, Color.TRANSPARENT));
        mBorderWidth = a.getDimensionPixelSize(1, 0);
        mCornerRadius = a.getDimensionPixelSize(2, 0);
        a.recycle();
        // Stroke style makes the border an outline; the transparent default color leaves it
        // invisible even when a width is set.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int borderColor) {
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        // save and restore limit the clip to the image drawing, so the border drawn afterwards is
        // not clipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // whole border inside the view. The radius shrinks by the same amount to stay
            // concentric: with width 4 and radius 10, the rect moves in by 2 and the radius
            // becomes 8.
            float half = mBorderWidth / 2f;
            mRect.inset(half, half);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // Clamped at zero when the border is wider than twice the corner radius.
            float r = Math.max(0, mCornerRadius - half);
            canvas.drawRoundRect(mRect, r, r, mBorderPaint);
        }
    }
}
