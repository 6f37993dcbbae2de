/*
 * Wraps a PopupWindow whose content sits in a FrameLayout root, and setContentView replaces that
 * root's only child. show measures the content without limits, then sizes the window to it. It
 * places the window by screen coordinates worked out from the anchor's location and the visible
 * display frame. Setters only store values that show reads, so they must be called before show.
 */
package com.welsafen.android.flying_lines.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Small bubble popup shown next to an anchor view, centred on it horizontally and kept on screen.
 * Direction: 0 above the anchor, 1 below it, 2 over its centre; if the preferred side has no
 * room the other side is used. Animation: 3 grows from the centre, any other value has none.
 */
public class XUIPopup {
    private static final int DIRECTION_TOP = 0;
    private static final int DIRECTION_BOTTOM = 1;
    private static final int ANIM_GROW_FROM_CENTER = 3;

    private final Context mContext;
    private final PopupWindow mWindow;
    private final FrameLayout mRoot;
    private int mDirection = DIRECTION_TOP;
    private int mAnimStyle;

    public XUIPopup(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mWindow = new PopupWindow(context);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setOutsideTouchable(true);
        // Focusable and outside-touchable, so a touch outside or the back key dismisses the popup.
        mWindow.setFocusable(true);
        mWindow.setContentView(mRoot);
    }

    /**
     * FrameLayout params, because the root that holds the content is a FrameLayout.
     */
    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public void setContentView(View view) {
        mRoot.removeAllViews();
        mRoot.addView(view);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    public void setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
    }

    public void setPreferredDirection(int direction) {
        mDirection = direction;
    }

    public void show(View anchor) {
        // UNSPECIFIED specs let the content report its natural size, which becomes the window
        // size.
        mRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = mRoot.getMeasuredWidth();
        int h = mRoot.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        Rect screen = new Rect();
        anchor.getWindowVisibleDisplayFrame(screen);
        int screenW = mContext.getResources().getDisplayMetrics().widthPixels;
        // Centred on the anchor, then clamped to the range 0 to screenW - w. For example, an
        // anchor at x=1000 with width 40, a popup 200 wide and a 1080 screen give 1000+20-100=920,
        // clamped to 880.
        int x = Math.max(0, Math.min(screenW - w, loc[0] + anchor.getWidth() / 2 - w / 2));
        int above = loc[1] - h;
        int below = loc[1] + anchor.getHeight();
        int y;
        if (mDirection == DIRECTION_TOP) {
            // Above the anchor if the popup's top stays at or below the frame top, otherwise
            // below. For example, an anchor at y=100 with h=150 gives above=-50, so the popup goes
            // below.
            y = above >= screen.top ? above : below;
        } else if (mDirection == DIRECTION_BOTTOM) {
            // Below the anchor if the popup's bottom stays inside the visible frame, otherwise
            // above.
            y = below + h <= screen.bottom ? below : above;
        } else {
            // Any other direction centres the popup vertically on the anchor, with no screen
            // check.
            y = loc[1] + anchor.getHeight() / 2 - h / 2;
        }
        mWindow.setWidth(w);
        mWindow.setHeight(h);
        // Only value 3 picks the platform dialog animation; 0 clears any animation.
        mWindow.setAnimationStyle(mAnimStyle == ANIM_GROW_FROM_CENTER ? android.R.style.Animation_Dialog : 0);
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
