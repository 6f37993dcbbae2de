/*
 * Page mode keeps a single PageContentView and reloads it in place: each turn stores the wanted
 * chapter and page indices, and loading() stamps a new qTag and asks the LoadDataListener for that
 * page. The host answers through updateData with the tag; only the latest request is shown, and
 * its answer brings the real indices, page count and line views. Layout passes keep durHeight
 * current and fire the one-shot init listener. saveReaderProgress writes the shown page to
 * BookNewRecordHelper, and release() must be called to drop the RxBus subscription taken in the
 * constructor.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welsafen.android.flying_lines.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.reader.bean.BookNewRecordBean;
import com.welsafen.android.flying_lines.reader.helper.BookNewRecordHelper;
import com.welsafen.android.flying_lines.util.GsonUtil;
import com.welsafen.android.flying_lines.util.RxBusTransport;

/**
 * Page mode of the reader: shows one laid-out page at a time. A tap on the left third of the screen
 * turns back a page, on the right third forward, in the middle it opens the menu. Turning past the
 * last page of a chapter loads the first page of the next chapter, turning back past the first
 * page loads the last page of the previous one; at either end of the book the OnLoadLimitListener
 * is told. Locked pages show the unlock panel.
 */
public class ContentSwitchView extends BaseSwitchContentView {
    /**
     * Turns never swap views; they only change what this one view asks for.
     */
    private final PageContentView durPageView;
    /**
     * Also handed to the page view, which uses it for loading; here it is used only to open the
     * menu.
     */
    private LoadDataListener loadDataListener;
    private OnLoadLimitListener loadLimitListener;
    private OnBookReadInitListener bookReadInitListener;
    /**
     * Last nonzero height; stays 0 until a layout pass gives the view a height.
     */
    private int durHeight;
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to tell a swipe from a tap.
     */
    private float downX;

    public ContentSwitchView(@NonNull Context context) {
        super(context);
        durPageView = new PageContentView(context);
        addView(durPageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs after every layout pass; the first one with a height reports that the reader is ready.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Passes that report a zero height are ignored, so a known height is never reset to 0.
            if (getHeight() > 0) {
                durHeight = getHeight();
                if (bookReadInitListener != null) {
                    // Cleared before success() runs, so it fires once even if success() causes
                    // another layout, and a listener set from inside success() is kept for the
                    // next pass.
                    OnBookReadInitListener listener = bookReadInitListener;
                    bookReadInitListener = null;
                    listener.success();
                }
            }
        });
        // the saved reading background, now and on each change in the settings (as in scroll mode)
        RxBusTransport.getInstance().subscribe(this, ContentBgColorRx.class, rx -> changeContentBgColor(), e -> {
        });
        changeContentBgColor();
    }

    @Override
    public void bookReadInit(OnBookReadInitListener listener) {
        // Forces a layout pass so the listener above runs even when the view already has its size.
        bookReadInitListener = listener;
        requestLayout();
    }

    @Override
    public int getDurHeight() {
        return durHeight;
    }

    @Override
    public BaseBookContentView getDurContentView() {
        return durPageView;
    }

    @Override
    public boolean isAutoLockStatus() {
        return durPageView.isAutoLockStatus();
    }

    @Override
    public void setAutoLockStatus(boolean autoLockStatus) {
        durPageView.setAutoLockStatus(autoLockStatus);
    }

    @Override
    public void setLoadLimitListener(OnLoadLimitListener loadLimitListener) {
        this.loadLimitListener = loadLimitListener;
    }

    @Override
    public void setInitData(int chapterIndex, int chapterAll, int pageIndex) {
        // Only chapterAll is known up front; the page count arrives later with updateData.
        durPageView.chapterAll = chapterAll;
        // Stores the indices and starts the first request.
        durPageView.loadData(null, chapterIndex, pageIndex, 0);
    }

    @Override
    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
        // The page view ignores the second argument.
        durPageView.setLoadDataListener(loadDataListener, null);
    }

    @Override
    public void startLoading() {
        // Only refreshes the height; no spinner is shown here.
        if (getHeight() > 0) {
            durHeight = getHeight();
        }
    }

    @Override
    public void loadError() {
        durPageView.loadError();
    }

    @Override
    public void saveReaderProgress() {
        PageViewData data = durPageView.getPageViewData();
        // pageViewData is set only by updateData, so nothing is saved before the first page
        // arrives.
        if (data == null || data.getBookItemBean() == null) {
            return;
        }
        BookNewRecordBean recordBean = new BookNewRecordBean();
        recordBean.setBookId(data.getBookItemBean().getId() + "");
        recordBean.setChapter(durPageView.getDurChapterIndex());
        // The share of the chapter before this page, e.g. page index 2 of 4 is saved as 0.5.
        recordBean.setReadProgress(durPageView.getDurReadProgress());
        recordBean.setPageCount(durPageView.getPageAll());
        recordBean.setContent(GsonUtil.GsonString(data.getChapterData()));
        // The texts of the page's text lines, joined with no separator.
        recordBean.setReadContent(durPageView.readContent());
        recordBean.setContentHeight(data.getContentHeight());
        recordBean.setReadMode(ReadMode.PAGE.getType());
        BookNewRecordHelper.getsInstance().saveRecordBook(recordBean);
    }

    @Override
    public void release() {
        RxBusTransport.getInstance().unSubscribe(this);
    }

    /** Touches that no line view (buttons of the function rows, the unlock panel) took. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true here is what makes the view receive the ACTION_UP that follows.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            int width = getWidth();
            // Width 1080 gives a swipe threshold of 135 and thirds at 360 and 720. Down 900, up
            // 600 (dx -300): next. Down 780, up 800 (dx 20, x beyond 720): next. Down 100, up 900
            // (dx 800): previous, though it ends in the right third. Down 500, up 560 (dx 60, x
            // 560): menu.
            if (dx < -width / 8f || (Math.abs(dx) <= width / 8f && ev.getX() > width * 2 / 3f)) {
                turnNext();
            } else if (dx > width / 8f || ev.getX() < width / 3f) {
                turnPrevious();
            } else if (loadDataListener != null) {
                loadDataListener.showMenu();
            }
        }
        // Every event is consumed, moves and cancels included.
        return true;
    }

    private void turnNext() {
        PageContentView v = durPageView;
        // pageAll is 0 before any page arrives, so this test fails and the turn goes to the next
        // chapter. With 5 pages, index 4 is the last and moves to the next chapter.
        if (v.getDurPageIndex() < v.getPageAll() - 1) {
            // loadData stores the indices at once, so a second tap before the answer moves on from
            // the requested page, not the shown one.
            v.loadData(null, v.getDurChapterIndex(), v.getDurPageIndex() + 1, 0);
        } else if (v.getDurChapterIndex() < v.getChapterAll() - 1) {
            v.loadData(null, v.getDurChapterIndex() + 1, BaseBookContentView.DUR_PAGE_INDEX_BEGIN, 0);
        } else if (loadLimitListener != null) {
            loadLimitListener.onNoNext();
        }
    }

    private void turnPrevious() {
        PageContentView v = durPageView;
        if (v.getDurPageIndex() > 0) {
            v.loadData(null, v.getDurChapterIndex(), v.getDurPageIndex() - 1, 0);
        } else if (v.getDurChapterIndex() > 0) {
            // A marker rather than a real index; durPageIndex holds it until updateData brings the
            // real one.
            v.loadData(null, v.getDurChapterIndex() - 1, BaseBookContentView.DUR_PAGE_INDEX_END, 0);
        } else if (loadLimitListener != null) {
            loadLimitListener.onNoPre();
        }
    }

    /**
     * One page: its line views stacked in a ContentPageView, a loading indicator while the page is
     * fetched, an error text that retries on tap, and the unlock panel on locked pages.
     */
    static class PageContentView extends BaseBookContentView {
        private final ContentPageView pageContent;
        private final ProgressBar loadingView;
        private final TextView tvError;
        private final UnLockChapterView unLockView;
        private LoadDataListener loadDataListener;
        private PageViewData pageViewData;
        private int durChapterIndex;
        private int chapterAll;
        private int durPageIndex;
        /**
         * Both counts are 0 until the first updateData.
         */
        private int pageAll;

        PageContentView(@NonNull Context context) {
            super(context);
            pageContent = new ContentPageView(context);
            addView(pageContent);
            unLockView = new UnLockChapterView(context);
            // Hidden until a locked page with unlock info arrives.
            unLockView.setVisibility(GONE);
            addView(unLockView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            loadingView = new ProgressBar(context);
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            tvError = new TextView(context);
            tvError.setText("Loading failed, tap to retry");
            tvError.setTextColor(Color.GRAY);
            tvError.setGravity(Gravity.CENTER);
            tvError.setVisibility(GONE);
            tvError.setOnClickListener(v -> {
                // Issues a fresh request with a new tag for the same indices, and then also calls
                // retryLoading.
                loading();
                if (loadDataListener != null) {
                    loadDataListener.retryLoading();
                }
            });
            // Added last, so it draws above the page, the unlock panel and the spinner.
            addView(tvError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public PageViewData getPageViewData() {
            return pageViewData;
        }

        @Override
        public ContentPageView getPageContent() {
            return pageContent;
        }

        @Override
        public boolean getLockStatus() {
            // A shown unlock panel wins; otherwise a paid chapter that is not unlocked counts as
            // locked, and no data means unlocked.
            if (unLockView.getVisibility() == VISIBLE) {
                return true;
            }
            if (pageViewData != null && pageViewData.getChapterData() != null) {
                ChapterContentDataBean chapterData = pageViewData.getChapterData();
                return chapterData.getIsPayment() == 1 && !chapterData.isUnlockStatus();
            }
            return false;
        }

        @Override
        public boolean isAutoLockStatus() {
            return unLockView.isAutoUnLockChapter();
        }

        @Override
        public void setAutoLockStatus(boolean autoLockStatus) {
            unLockView.setAutoUnLockChapter(autoLockStatus);
        }

        @Override
        public String readContent() {
            StringBuilder builder = new StringBuilder();
            // Only direct TextView children count; other line views add nothing.
            for (int i = 0; i < pageContent.getChildCount(); i++) {
                View child = pageContent.getChildAt(i);
                if (child instanceof TextView) {
                    builder.append(((TextView) child).getText());
                }
            }
            return builder.toString();
        }

        @Override
        public boolean isShowContent() {
            // True only once the first line has been laid out with a height.
            return pageContent.getChildCount() > 0 && pageContent.getChildAt(0).getHeight() > 0;
        }

        @Override
        public int getDurChapterIndex() {
            return durChapterIndex;
        }

        @Override
        public int getDurPageIndex() {
            return durPageIndex;
        }

        @Override
        public int getPageAll() {
            return pageAll;
        }

        @Override
        public int getChapterAll() {
            return chapterAll;
        }

        @Override
        public int getPageScrollDistance() {
            // Page mode never scrolls.
            return 0;
        }

        /** Share of the chapter before this page, e.g. page 2 of 4 gives 0.25. */
        @Override
        public float getDurReadProgress() {
            // The guard returns 0 before the first page arrives, instead of the NaN that 0f / 0
            // gives.
            return pageAll <= 0 ? 0 : (float) durPageIndex / pageAll;
        }

        @Override
        public void setLoadDataListener(LoadDataListener loadDataListener, SetDataListener setDataListener) {
            this.loadDataListener = loadDataListener;
        }

        /** Asks the host for the page; novelId and pageTag are not used in page mode. */
        @Override
        public void loadData(String novelId, int chapterIndex, int pageIndex, int pageTag) {
            // Set before the request goes out, so a retry or the next turn starts from the
            // requested indices.
            durChapterIndex = chapterIndex;
            durPageIndex = pageIndex;
            loading();
        }

        @Override
        public void updateData(long tag, String chapterTitle, PageViewData data,
                               int durChapterIndex, int chapterAll, int durPageIndex, int pageAll) {
            // A late answer for a page that is no longer wanted is dropped.
            if (tag != qTag || data == null || data.lineViews.isEmpty()) {
                return;
            }
            // Null data and pages without lines are dropped like stale answers, so the spinner
            // stays until a page with lines arrives.
            pageViewData = data;
            pageContent.removeAllViews();
            for (LineView lineView : data.lineViews) {
                View view = lineView.getView();
                // A line view may still sit in another parent, and addView throws
                // IllegalStateException for a child that already has one.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                pageContent.addView(view);
            }
            // The panel always gets the data, but is shown only on a locked page whose chapter
            // carries unlock info.
            unLockView.setPageData(data);
            unLockView.setVisibility(data.isLockPage() && data.getChapterData() != null
                    && data.getChapterData().getUnlockMoreInfoBean() != null ? VISIBLE : GONE);
            // The answer's indices replace the requested ones, turning DUR_PAGE_INDEX_BEGIN or
            // DUR_PAGE_INDEX_END into a real page index.
            this.durChapterIndex = durChapterIndex;
            this.chapterAll = chapterAll;
            this.durPageIndex = durPageIndex;
            this.pageAll = pageAll;
            finishLoading();
            if (loadDataListener != null) {
                // Progress is reported only after the page is on screen.
                loadDataListener.updateProgress(durChapterIndex, durPageIndex);
            }
        }

        @Override
        public void loading() {
            tvError.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
            // Set before the listener is called, so an answer delivered within that call already
            // matches the tag.
            qTag = System.currentTimeMillis();
            if (loadDataListener != null) {
                loadDataListener.loadData(this, qTag, durChapterIndex, durPageIndex);
            }
        }

        @Override
        public void finishLoading() {
            loadingView.setVisibility(GONE);
            tvError.setVisibility(GONE);
            // Shows the page again after an error had hidden it.
            pageContent.setVisibility(VISIBLE);
        }

        @Override
        public void loadError() {
            loadingView.setVisibility(GONE);
            // The page stays hidden through a retry until finishLoading shows it again.
            pageContent.setVisibility(GONE);
            tvError.setVisibility(VISIBLE);
        }

        @Override
        public void release() {
        }
    }
}
