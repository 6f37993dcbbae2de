// Stand-in for overscroll-decor (me.everything.android.ui.overscroll): no bounce effect is added, so listeners are never told of an over-scroll.
package me.everything.android.ui.overscroll;

import android.widget.ScrollView;

public class OverScrollDecoratorHelper {

    public static IOverScrollDecor setUpOverScroll(ScrollView scrollView) {
        return listener -> {
        };
    }
}
