/*
 * Hosts a PageLoader and turns touch events into page turns, scrolling and taps. getPageLoader
 * makes the loader once and gives it the view size, and onSizeChanged passes any later size.
 * onDraw calls beginDraw and then draws page 0, plus page 1 below it while a scroll offset is
 * showing. onTouchEvent records the down point and marks the gesture as moved once the finger
 * passes the touch slop. On release it either taps or turns, and in scroll mode each move updates
 * the ScrollPageAnim offset at once. setPageMode swaps the animation object, and every branch here
 * checks its type with instanceof.
 */
package com.welsafen.android.flying_lines.reader.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.welsafen.android.flying_lines.reader.animation.PageAnimation;
import com.welsafen.android.flying_lines.reader.animation.ScrollPageAnim;
import com.welsafen.android.flying_lines.reader.bean.CollBookBean;

/**
 * Shows the pages of a PageLoader. In page mode a tap on the left or right third (or a horizontal
 * swipe) turns the page and a tap in the middle calls TouchListener.center(); in scroll mode the
 * pages move with the finger and any tap off a button calls center().
 */
public class PageView extends FrameLayout {
    /**
     * setPageMode replaces this object. Its type decides between scroll and page handling
     * throughout this view, and its unLocking flag is carried across the swap.
     */
    public PageAnimation mPageAnim = new PageAnimation();

    /**
     * Distance in pixels a finger may move before the gesture counts as a move rather than a tap.
     */
    private final int mTouchSlop;
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private OnClickViewListener mClickListener;
    /**
     * Down point of the current gesture, used for the slop test and to find the swipe direction.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Y of the previous move event, so each move scrolls only by its own change.
     */
    private float mLastY;
    /**
     * Set once the slop is passed, and stays set until the next ACTION_DOWN.
     */
    private boolean mMoved;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call the pages would never be drawn.
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The loader of this view for the book, made on the first call. */
    public PageLoader getPageLoader(CollBookBean collBook) {
        if (mPageLoader == null) {
            mPageLoader = new NetPageLoader(this, collBook);
            // Before the first layout the width is 0, and onSizeChanged then calls prepareDisplay
            // instead.
            if (getWidth() > 0) {
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setOnClickViewListener(OnClickViewListener clickListener) {
        mClickListener = clickListener;
    }

    /** Redraws the page in view; isUpdate (only its content changed) draws the same way. */
    public void drawCurPage(boolean isUpdate) {
        postInvalidate();
    }

    void setPageMode(PageMode pageMode) {
        PageAnimation anim = pageMode == PageMode.SCROLL ? new ScrollPageAnim() : new PageAnimation();
        // Keeps the unlock guard the reader set, which only ACTION_DOWN clears.
        anim.unLocking = mPageAnim.unLocking;
        mPageAnim = anim;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader == null) {
            return;
        }
        mPageLoader.beginDraw();
        if (mPageAnim instanceof ScrollPageAnim) {
            // With a height of 1000 and an offset of 300, page 0 is drawn at -300 and page 1 at
            // 700, so the two meet at the view's edge; at offset 0 only page 0 is drawn.
            float offset = ((ScrollPageAnim) mPageAnim).offset;
            mPageLoader.drawPage(canvas, 0, -offset);
            if (offset > 0) {
                mPageLoader.drawPage(canvas, 1, getHeight() - offset);
            }
        } else {
            mPageLoader.drawPage(canvas, 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is consumed even when ignored, so the parent does not handle it and the rest
        // of the gesture keeps arriving here.
        if (mPageLoader == null || (mTouchListener != null && !mTouchListener.onTouch())) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastY = y;
                mMoved = false;
                // A new gesture ends the guard the reader set for an unlock in progress.
                mPageAnim.unLocking = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once true it stays true for the gesture. For example, with a slop of 16 a drift
                // of 10 px is still a tap, but 20 px is a move.
                mMoved = mMoved || Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop;
                if (mMoved && mPageAnim instanceof ScrollPageAnim) {
                    // mLastY - y is positive when the finger moves up, which moves the pages up.
                    scroll((ScrollPageAnim) mPageAnim, mLastY - y);
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    tap(x, y);
                } else if (!(mPageAnim instanceof ScrollPageAnim) && Math.abs(x - mDownX) > mTouchSlop) {
                    turn(x < mDownX);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        // The loader gets the first chance at the tap, for the buttons drawn on the page; true
        // means it handled the tap.
        if (mPageLoader.onTap(x, y, mClickListener)) {
            return;
        }
        int width = getWidth();
        // With a width of 900 the middle band is 300 to 600, both ends excluded. So x = 300 counts
        // as the left third and turns back, and x = 600 counts as the right third and turns
        // forward.
        if (mPageAnim instanceof ScrollPageAnim || (x > width / 3f && x < width * 2 / 3f)) {
            if (mTouchListener != null) {
                mTouchListener.center();
            }
        } else {
            turn(x >= width * 2 / 3f);
        }
    }

    private void turn(boolean next) {
        // When there is no page that way, the listener hears cancel instead of a page callback and
        // nothing is redrawn.
        if (next ? mPageLoader.next() : mPageLoader.prev()) {
            if (mTouchListener != null) {
                if (next) {
                    mTouchListener.nextPage();
                } else {
                    mTouchListener.prePage();
                }
            }
            invalidate();
        } else if (mTouchListener != null) {
            mTouchListener.cancel();
        }
    }

    /** Moves the pages up by dy, turning a page each time a whole page height has passed. */
    private void scroll(ScrollPageAnim anim, float dy) {
        int height = getHeight();
        anim.offset += dy;
        // With a height of 1000, an offset of 900 plus a dy of 250 gives 1150, and one next()
        // brings it to 150. If next() fails, the offset snaps to 0 instead.
        while (anim.offset >= height) {
            if (!mPageLoader.next()) {
                anim.offset = 0;
                break;
            }
            anim.offset -= height;
        }
        // Scrolling down past the top steps back a page: an offset of -200 becomes 800 after
        // prev().
        while (anim.offset < 0) {
            if (!mPageLoader.prev()) {
                anim.offset = 0;
                break;
            }
            anim.offset += height;
        }
        // With no page below, nothing could be drawn under page 0, so the view stays pinned at the
        // end.
        if (anim.offset > 0 && !mPageLoader.hasNext()) {
            anim.offset = 0;
        }
        invalidate();
    }

    /**
     * Every call into this listener checks for null, so the view also works with no listener set.
     */
    public interface TouchListener {
        /** False ignores the touch. */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        /** A turn was asked for but there is no page that way. */
        void cancel();
    }

    /** Buttons drawn on the pages; pos is the chapter position. */
    public interface OnClickViewListener {
        void onClickComment();

        void onClickShare();

        /** pos is the column (0 to 2) of the recommended book tapped. */
        void onClickRecommend(int pos);

        void onClickGift(int pos);

        void onClickVote();

        void onUnLock(int pos);

        void onUnLockBatch(int pos);

        void onAutoUnLock(int pos);

        void onJoinVip();

        void onVipChapter();
    }
}
