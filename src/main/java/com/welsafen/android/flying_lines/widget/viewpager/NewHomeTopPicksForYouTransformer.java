/*
 * Scales and fades each page in a straight line with its distance from the centre, and that
 * distance is capped at one page width.
 */
package com.welsafen.android.flying_lines.widget.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Top picks carousel: the current page is full size and the neighbours shrink towards 0.85 and fade
 * towards 0.6 alpha with their distance from the centre.
 */
public class NewHomeTopPicksForYouTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        // Position 0.5 gives scale 1 - 0.5*0.15 = 0.925 and alpha 1 - 0.5*0.4 = 0.8. Past one page
        // the values stay at 0.85 and 0.6.
        float scale = 1f - distance * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - distance * (1f - MIN_ALPHA));
    }
}
