// Replacement for InfiniteCycleViewPager (com.gigamole.infinitecycleviewpager): told before and after each page is transformed.
package com.gigamole.infinitecycleviewpager;

import android.view.View;

public interface OnInfiniteCyclePageTransformListener {
    void onPreTransform(View page, float position);

    void onPostTransform(View page, float position);
}
