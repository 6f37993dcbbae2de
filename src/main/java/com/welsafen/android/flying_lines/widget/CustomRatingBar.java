/*
 * Adds no behaviour to AppCompatRatingBar. Its three constructors only delegate, so it can be
 * built in code or inflated from a layout, with or without a default style attribute.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * RatingBar of the app's book scores (getRating / setRating in stars).
 */
public class CustomRatingBar extends AppCompatRatingBar {

    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
