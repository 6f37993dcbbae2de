/*
 * layoutCards rebuilds up to MAX_VISIBLE card views from the adapter whenever the adapter changes;
 * touch handling moves only the top card. onInterceptTouchEvent lets taps reach the cards until
 * the finger passes the touch slop, then takes over. onTouchEvent drags, tilts and reports scroll
 * progress. release then either animates the card back or flies it out and tells the listener.
 * With a fling listener set, the stack is rebuilt only when the adapter reports a change, so
 * removeFirstObjectInAdapter has to change the adapter and notify it.
 */
package com.welsafen.android.flying_lines.view.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Stack of cards from an Adapter: item 0 is the top card, the next MAX_VISIBLE - 1 items lie under
 * it. The top card follows the finger; released beyond a quarter of the width (or height) it flies
 * off to that side, the listener is told which side and is asked to remove the first item.
 * Released closer, it springs back. A tap without movement is a click on item 0.
 */
public class SwipeFlingAdapterView extends FrameLayout {
    private static final int MAX_VISIBLE = 3;
    /**
     * While the adapter holds this many items or fewer, every layout pass reports
     * onAdapterAboutToEmpty.
     */
    private static final int MIN_ADAPTER_STACK = 6;
    /**
     * Tilt in degrees that a card reaches when dragged one full view width.
     */
    private static final float MAX_ROTATION = 15f;

    private Adapter mAdapter;
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Any change or invalidation of the adapter's data rebuilds the whole stack.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutCards();
        }

        @Override
        public void onInvalidated() {
            layoutCards();
        }
    };
    /**
     * The card under the finger, or null when there is no card or one is flying out. Touches are
     * ignored while it is null.
     */
    private View mTopCard;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; drag offsets are measured from here.
     */
    private float mDownX, mDownY;
    private boolean mDragging;
    /**
     * Platform distance a finger must move before a touch counts as a drag instead of a tap.
     */
    private final int mTouchSlop;

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onTopCardExit(Object dataObject);

        void onBottomCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        /** -1 (fully left) to 1 (fully right). */
        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // Detach from the old adapter so its later changes no longer rebuild this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // adapter must not be null; it is dereferenced at once.
        mAdapter.registerDataSetObserver(mObserver);
        layoutCards();
    }

    public void setFlingListener(onFlingListener flingListener) {
        mFlingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void layoutCards() {
        // Card views are recreated each time with no convert view, so any drag offset on the old
        // top card is discarded.
        removeAllViewsInLayout();
        mTopCard = null;
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        int visible = Math.min(count, MAX_VISIBLE);
        // Added bottom-up so that item 0 is drawn last, on top.
        for (int i = visible - 1; i >= 0; i--) {
            View card = mAdapter.getView(i, null, this);
            // Lower cards shrink and shift down: i = 1 gives scale 0.95 and 20 dp, and i = 2 gives
            // 0.9 and 40 dp.
            float scale = 1f - 0.05f * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(i * 20 * getResources().getDisplayMetrics().density);
            addView(card);
            if (i == 0) {
                mTopCard = card;
            }
        }
        // This also fires with 0 for an empty adapter, and again on every rebuild while the count
        // stays low.
        if (mFlingListener != null && count <= MIN_ADAPTER_STACK) {
            mFlingListener.onAdapterAboutToEmpty(count);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down is only recorded, never intercepted, so a child can still take a tap.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getRawX();
            mDownY = ev.getRawY();
            mDragging = false;
            return false;
        }
        // Once the finger is farther than the slop from the down point, the gesture is taken from
        // the children and the parent is told not to steal it.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTopCard != null
                && Math.hypot(ev.getRawX() - mDownX, ev.getRawY() - mDownY) > mTouchSlop) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no top card, even ACTION_DOWN is declined, so no gesture starts.
        if (mTopCard == null) {
            return false;
        }
        float dx = ev.getRawX() - mDownX;
        float dy = ev.getRawY() - mDownY;
        switch (ev.getActionMasked()) {
            // Reached when no child took the down event.
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mTopCard.setTranslationX(dx);
                    mTopCard.setTranslationY(dy);
                    // Example: a drag of half the width to the right tilts the card 7.5 degrees
                    // clockwise.
                    mTopCard.setRotation(MAX_ROTATION * dx / getWidth());
                    if (mFlingListener != null) {
                        // Progress is 4 * dx / width clamped to -1..1. It reaches ±1 exactly at
                        // the quarter-width distance that release uses to fling.
                        mFlingListener.onScroll(Math.max(-1f, Math.min(1f, 4 * dx / getWidth())));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up without movement clicks item 0; a cancel without movement is not a click.
                if (!mDragging) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(0, mAdapter.getItem(0));
                    }
                } else {
                    release(dx, dy);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void release(float dx, float dy) {
        final View card = mTopCard;
        final Object data = mAdapter.getItem(0);
        // The larger axis of the drag decides direction, and equal dx and dy count as horizontal.
        boolean horizontal = Math.abs(dx) >= Math.abs(dy);
        // Example: in a 1080 px wide view, a horizontal release needs |dx| above 270 px to fly
        // out.
        boolean out = horizontal ? Math.abs(dx) > getWidth() / 4f : Math.abs(dy) > getHeight() / 4f;
        if (!out) {
            card.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
            if (mFlingListener != null) {
                mFlingListener.onScroll(0);
            }
            return;
        }
        // Cleared before the animation so new touches are ignored while the card flies off.
        mTopCard = null;
        // The card travels 1.5 view sizes along the winning axis and keeps its offset on the
        // other, which carries it past the edge.
        float toX = horizontal ? Math.signum(dx) * getWidth() * 1.5f : dx;
        float toY = horizontal ? dy : Math.signum(dy) * getHeight() * 1.5f;
        // The exit callback gets the item read at release time and runs before
        // removeFirstObjectInAdapter.
        card.animate().translationX(toX).translationY(toY).setDuration(200).withEndAction(() -> {
            if (mFlingListener == null) {
                // Without a listener nothing removes the item, so the rebuild puts the same item
                // back on top.
                layoutCards();
                return;
            }
            if (horizontal) {
                if (dx < 0) mFlingListener.onLeftCardExit(data);
                else mFlingListener.onRightCardExit(data);
            } else {
                if (dy < 0) mFlingListener.onTopCardExit(data);
                else mFlingListener.onBottomCardExit(data);
            }
            mFlingListener.removeFirstObjectInAdapter();
        }).start();
    }
}
