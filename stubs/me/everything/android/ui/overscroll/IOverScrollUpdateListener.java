// Stand-in for overscroll-decor (me.everything.android.ui.overscroll): told of over-scroll state and offset changes.
package me.everything.android.ui.overscroll;

public interface IOverScrollUpdateListener {
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
