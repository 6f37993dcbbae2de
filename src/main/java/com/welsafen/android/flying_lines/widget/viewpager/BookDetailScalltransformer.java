/*
 * Shrinks ViewPager pages as they slide away from the centre, scaling both axes equally from 1 at
 * position 0 down to 0.7 at ±1 and beyond; for example, position -0.5 gives 0.7 + 0.5 × 0.3 =
 * 0.85.
 */
package com.welsafen.android.flying_lines.widget.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class BookDetailScalltransformer implements ViewPager.PageTransformer {
    private float MINSCALE = 0.7f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale;
        if (position > 1 || position < -1) {
            scale = MINSCALE;
        } else {
            if (position < 0) {
                scale = MINSCALE + (position + 1) * (1 - MINSCALE);
            } else {
                scale = MINSCALE + (1 - position) * (1 - MINSCALE);
            }
        }
        page.setScaleY(scale);
        page.setScaleX(scale);
    }
}
