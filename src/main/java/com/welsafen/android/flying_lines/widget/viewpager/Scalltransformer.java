/*
 * Scales ViewPager pages uniformly by their distance from the current page, with a floor of 0.8.
 */
package com.welsafen.android.flying_lines.widget.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class Scalltransformer implements ViewPager.PageTransformer {
    private float MINSCALE = 0.8f;

    /**
     * position 为页面相对当前位置的偏移：当前页为 0，左侧一页为 -1，右侧一页为 1。
     * [-1, 1] 之外的页面按最小比例缩放，之内的按偏移线性插值。
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale;
        if (position > 1 || position < -1) {
            scale = MINSCALE;
        } else {
            if (position < 0) {
                scale = MINSCALE + (position + 1) * (1 - MINSCALE);
            } else {
                // At position 0.5 this gives 0.8 + 0.5 × 0.2 = 0.9; both branches reach 1 at
                // position 0.
                scale = MINSCALE + (1 - position) * (1 - MINSCALE);
            }
        }
        page.setScaleY(scale);
        page.setScaleX(scale);
    }
}
