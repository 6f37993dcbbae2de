// Stand-in for overscroll-decor (me.everything.android.ui.overscroll): the over-scroll effect set on a view.
package me.everything.android.ui.overscroll;

public interface IOverScrollDecor {
    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
}
