/*
 * Builds five star ImageViews in the constructor and gives each a click handler bound to its own
 * 1-based rating. A click goes through setStarRating, which clamps the value and swaps each star
 * between the system filled and empty star drawables, and then the listener is told. Calling
 * setStarRating directly updates the stars without notifying anyone.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars in a row; tapping the n-th star sets the rating to n and tells the listener.
 */
public class StarBarView extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private int mStarRating;
    private OnRatingChangeListener mOnRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied into a final local so each lambda keeps its own value; the third star reports
            // 3.
            final int rating = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> {
                setStarRating(rating);
                if (mOnRatingChangeListener != null) {
                    mOnRatingChangeListener.onRatingChange(rating);
                }
            });
            addView(star);
        }
        // Starts with every star empty.
        setStarRating(0);
    }

    public void setmOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    public int getStarRating() {
        return mStarRating;
    }

    /** Lights the first rating stars; does not call the listener. */
    public void setStarRating(int rating) {
        // Out-of-range values are clamped: -1 shows no stars and 7 shows all five.
        mStarRating = Math.max(0, Math.min(STAR_COUNT, rating));
        // Relies on the stars being the first five children, in the order the constructor added
        // them.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mStarRating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
