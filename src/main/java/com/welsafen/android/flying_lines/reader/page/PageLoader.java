/*
 * Turns chapter text into pages sized to the view and draws one page at a time, with a header, a
 * footer and, on a chapter's last page, a tail of buttons. openChapter or skipToChapter picks
 * currentIndex. parseCurChapter then asks the subclass for saved text and lays it out, and status
 * tells drawing whether mCurPageList holds pages. next and prev walk pages and cross chapters,
 * reporting to OnPageChangeListener. Layout depends on the size passed to prepareDisplay, and taps
 * work only on areas recorded during the last drawPage, which beginDraw clears first.
 */
package com.welsafen.android.flying_lines.reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;

import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.reader.bean.BookChapterBean;
import com.welsafen.android.flying_lines.reader.bean.BookRecordBean;
import com.welsafen.android.flying_lines.reader.bean.CollBookBean;
import com.welsafen.android.flying_lines.reader.helper.DaoDbHelper;
import com.welsafen.android.flying_lines.reader.utils.StringUtils;
import com.welsafen.android.flying_lines.view.newreader.ReadMode;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays a book's chapters out in pages and draws them on a PageView. One chapter is laid out at a
 * time; subclasses say where chapter text comes from and ask for missing chapters when
 * onPrevPage/onCurrentPage/onNextPage move between chapters. The last page of a chapter ends with
 * its buttons: comment/share/gift/vote, or the unlock choices when the chapter is locked.
 */
public abstract class PageLoader {
    /**
     * Loader states. STATUS_FINISH is 2 here while DownloadTaskBean uses 3, so the two sets must
     * not be mixed. STATUS_ERROR is set only when loading or laying out a saved chapter throws.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;

    private static final int COLOR_BG = Color.parseColor("#F5F1E8");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TIP = Color.parseColor("#999999");
    private static final int COLOR_BUTTON = Color.parseColor("#D6B184");

    protected final PageView mPageView;
    protected CollBookBean mCollBook;
    protected OnPageChangeListener callback;
    protected List<TxtChapter> chapters = new ArrayList<>();
    /**
     * Until this is true, openChapter only shows the Loading state and saveRecord writes nothing.
     */
    protected boolean chapterListReady;
    /** Position of the chapter in view. */
    protected int currentIndex;
    protected int status = STATUS_LOADING;

    /**
     * Null whenever status is not STATUS_FINISH; every read of its size below checks status first.
     */
    private List<TxtPage> mCurPageList;
    private int mPagePos;
    /**
     * False until the first openChapter or skipToChapter; while false, relayout and crossing
     * chapters are refused.
     */
    private boolean mChapterOpen;
    private boolean mFromCatalogueOpen;
    private float mTextSize;
    private float mTextInterval = 1.0f;
    private int mBattery = 100;
    private BitmapView mRecommendView;
    /**
     * Keyed by the chapter id as a decimal string ("" + int). drawTail looks them up by
     * TxtChapter.id, so both must use the same form.
     */
    private final Map<String, Integer> mCommentNums = new HashMap<>();
    private final Map<String, CharSequence> mGiftNotifies = new HashMap<>();
    private final Map<String, UnlockMoreInfoBean> mUnlockMoreInfos = new HashMap<>();
    /**
     * Tap areas are rebuilt on every drawing and kept in view coordinates.
     */
    private final List<Button> mButtons = new ArrayList<>();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMargin;
    private int mWidth;
    private int mHeight;

    public PageLoader(PageView pageView, CollBookBean collBook) {
        mPageView = pageView;
        mCollBook = collBook;
        ReaderSettingUtils settings = ReaderSettingUtils.getInstance(pageView.getContext());
        // A 16dp margin around the text, converted into pixels for this screen.
        mMargin = px(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTipPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 12));
        mTipPaint.setColor(COLOR_TIP);
        mTextPaint.setColor(COLOR_TEXT);
        mTitlePaint.setColor(COLOR_TEXT);
        mTitlePaint.setFakeBoldText(true);
        mButtonPaint.setColor(COLOR_BUTTON);
        applyTextSize(settings.getFontSize());
        // Only the reading mode chooses the page mode: SCROLL maps to scrolling, and every other
        // mode maps to the simulation turn.
        setPageMode(settings.getReadMode() == ReadMode.SCROLL ? PageMode.SCROLL : PageMode.SIMULATION);
    }

    /** Tells whether the chapter's text is saved locally. */
    protected abstract boolean isChapterCached(TxtChapter txtChapter);

    /** Reads a saved chapter, or null when it is not saved. */
    protected abstract ReaderChapter loadChapterFromFile(TxtChapter txtChapter) throws Exception;

    /** Rebuilds the chapter list from the book's chapters. */
    public abstract void refreshChapterList();

    /** Opens the book at the saved position. */
    public abstract void openBook();

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        callback = listener;
    }

    public CollBookBean getCollBook() {
        return mCollBook;
    }

    public List<BookChapterBean> getChapterCategory() {
        return mCollBook.getBookChapters();
    }

    public int getChapterPos() {
        return currentIndex;
    }

    public int getPagePos() {
        return mPagePos;
    }

    /** Pages of the chapter in view; null until it has been laid out. */
    public List<TxtPage> getCurPageList() {
        return mCurPageList;
    }

    /** STATUS_LOADING while the chapter's text is awaited, STATUS_FINISH once paged. */
    public int getPageStatus() {
        return status;
    }

    public boolean isChapterOpen() {
        return mChapterOpen;
    }

    /** Opening from the catalogue goes to the chosen chapter instead of the saved position. */
    public void setFromCatalogueOpen(boolean fromCatalogueOpen) {
        mFromCatalogueOpen = fromCatalogueOpen;
    }

    /**
     * Shows the current chapter; the first opening restores the saved chapter and page.
     */
    public void openChapter() {
        if (!chapterListReady || chapters.isEmpty()) {
            status = STATUS_LOADING;
            mPageView.drawCurPage(false);
            return;
        }
        if (!mChapterOpen && !mFromCatalogueOpen) {
            // The record is keyed by book id, so each book keeps one saved position.
            BookRecordBean record = DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().load(mCollBook.get_id());
            if (record != null) {
                // Clamped because the chapter list may have shrunk: a saved chapter 12 with ten
                // chapters opens at position 9.
                currentIndex = Math.min(record.getChapter(), chapters.size() - 1);
                mPagePos = record.getPagePos();
            }
        }
        mChapterOpen = true;
        int pagePos = mPagePos;
        onCurrentPage();
        // The saved page is clamped only after layout, because the page count depends on the
        // current font and size. Page 7 of a chapter that now lays out to 5 pages becomes 4, and a
        // chapter with no pages starts at 0.
        mPagePos = status == STATUS_FINISH ? Math.min(pagePos, mCurPageList.size() - 1) : 0;
        // Reported even while the chapter is still loading, with a page count of 0.
        chapterChanged();
        mPageView.drawCurPage(false);
    }

    public void skipToChapter(int pos) {
        // An out-of-range position is ignored, and no callback fires.
        if (pos < 0 || pos >= chapters.size()) {
            return;
        }
        currentIndex = pos;
        mPagePos = 0;
        mChapterOpen = true;
        onCurrentPage();
        chapterChanged();
        mPageView.drawCurPage(false);
    }

    /** Lays the current chapter out again, keeping the page position where possible. */
    public void clearCacheChapter() {
        // Nothing is laid out before the first opening, so setting changes only take effect at
        // openChapter.
        if (!mChapterOpen) {
            return;
        }
        int pagePos = mPagePos;
        onCurrentPage();
        mPagePos = status == STATUS_FINISH ? Math.min(pagePos, mCurPageList.size() - 1) : 0;
        mPageView.drawCurPage(false);
    }

    /** Saves the chapter and page in view for the next opening of the book. */
    public void saveRecord() {
        // Nothing is written while the chapter list is not ready, so the previously stored record
        // stays.
        if (!chapterListReady || chapters.isEmpty()) {
            return;
        }
        BookRecordBean record = new BookRecordBean();
        record.setBookId(mCollBook.get_id());
        record.setChapter(currentIndex);
        record.setPagePos(mPagePos);
        DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().insertOrReplace(record);
    }

    public void putCommentNum(int chapterId, int commentNum) {
        // Stored without a redraw, so the count shows at the next drawing; the same holds for
        // putGiftBitmap.
        mCommentNums.put("" + chapterId, commentNum);
    }

    /** The gift / bulletin line shown above the chapter-end buttons. */
    public void putGiftBitmap(int chapterId, CharSequence notify) {
        mGiftNotifies.put("" + chapterId, notify);
    }

    /** The batch unlock offer shown on the lock page of the chapter. */
    public void putUnlockMoreInfoBean(int chapterId, UnlockMoreInfoBean bean) {
        mUnlockMoreInfos.put("" + chapterId, bean);
        // Unlike the other puts, this redraws at once, so the batch button appears on a lock page
        // already in view.
        mPageView.drawCurPage(false);
    }

    /** The recommendations drawn on a page after the last chapter. */
    public void setRecommendBitmap(Bitmap bitmap) {
        mRecommendView = new BitmapView();
        mRecommendView.bitmap = new TouchBitmap(bitmap);
        mRecommendView.srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Only the last chapter gains the recommendation page, so other chapters need no relayout.
        if (currentIndex == chapters.size() - 1) {
            clearCacheChapter();
        }
    }

    public void setTextSize(int textSize) {
        applyTextSize(textSize);
        // The page index is kept and clamped, so after a size change the same index may hold
        // different text.
        clearCacheChapter();
    }

    /** Line spacing as a share of the text size (0.5 small, 1.0 medium, 1.5 large). */
    public void setTextInterval(float interval) {
        mTextInterval = interval;
        clearCacheChapter();
    }

    public void setPageMode(PageMode pageMode) {
        mPageView.setPageMode(pageMode);
    }

    public void updateBattery(int level) {
        mBattery = level;
        mPageView.drawCurPage(false);
    }

    public void updateTime() {
        mPageView.drawCurPage(false);
    }

    /** Moves to the previous chapter and lays it out; false at the first chapter. */
    boolean onPrevPage() {
        if (currentIndex <= 0) {
            return false;
        }
        currentIndex--;
        // currentIndex moves even when this returns false. The chapter then stays STATUS_LOADING
        // with no pages until it is laid out again.
        return parseCurChapter();
    }

    /** Lays out the current chapter; false while its text is not available. */
    boolean onCurrentPage() {
        return parseCurChapter();
    }

    /** Moves to the next chapter and lays it out; false at the last chapter. */
    boolean onNextPage() {
        if (currentIndex + 1 >= chapters.size()) {
            return false;
        }
        currentIndex++;
        return parseCurChapter();
    }

    boolean hasNext() {
        // True when another page remains in this chapter or any later chapter exists, cached or
        // not, since next() moves into an uncached chapter and shows Loading.
        return (status == STATUS_FINISH && mPagePos < mCurPageList.size() - 1) || currentIndex + 1 < chapters.size();
    }

    /** Turns to the next page, into the next chapter after the last page. */
    boolean next() {
        // Inside a laid-out chapter only the page index moves.
        if (status == STATUS_FINISH && mPagePos < mCurPageList.size() - 1) {
            mPagePos++;
            pageChanged();
            return true;
        }
        // Crossing into another chapter needs an opened book and a following chapter.
        if (!mChapterOpen || currentIndex + 1 >= chapters.size()) {
            return false;
        }
        // The result is ignored: the move happens even if the text is missing, and the chapter
        // then reports 0 pages and draws Loading.
        onNextPage();
        mPagePos = 0;
        chapterChanged();
        return true;
    }

    /** Turns to the previous page, onto the last page of the previous chapter at a chapter start. */
    boolean prev() {
        if (status == STATUS_FINISH && mPagePos > 0) {
            mPagePos--;
            pageChanged();
            return true;
        }
        if (!mChapterOpen || currentIndex <= 0) {
            return false;
        }
        onPrevPage();
        // The previous chapter opens on its last page, for example index 5 of 6 pages; without
        // pages it falls back to 0.
        mPagePos = status == STATUS_FINISH ? mCurPageList.size() - 1 : 0;
        chapterChanged();
        return true;
    }

    private boolean parseCurChapter() {
        // Cleared first, so a failed or missing load never leaves the previous chapter's pages
        // under the new index.
        mCurPageList = null;
        status = STATUS_LOADING;
        TxtChapter chapter = chapters.get(currentIndex);
        // An uncached chapter, or a null result from loadChapterFromFile, stays STATUS_LOADING
        // rather than ERROR.
        if (isChapterCached(chapter)) {
            try {
                ReaderChapter readerChapter = loadChapterFromFile(chapter);
                if (readerChapter != null) {
                    mCurPageList = layout(chapter, readerChapter);
                    status = STATUS_FINISH;
                }
            } catch (Exception e) {
                // Any exception from reading or from layout ends here. mCurPageList stays null
                // because it is assigned only after layout returns.
                status = STATUS_ERROR;
            }
        }
        return status == STATUS_FINISH;
    }

    private void chapterChanged() {
        if (callback != null) {
            callback.onChapterChange(currentIndex);
            // A page count of 0 is reported while the chapter has no pages.
            callback.onPageCountChange(mCurPageList == null ? 0 : mCurPageList.size());
        }
        pageChanged();
    }

    private void pageChanged() {
        // Without pages there is no position to report, so the callback is skipped.
        if (callback != null && status == STATUS_FINISH) {
            callback.onPageChange(mPagePos, mCurPageList.size(), currentIndex);
        }
    }

    private void applyTextSize(int textSize) {
        mTextSize = px(TypedValue.COMPLEX_UNIT_SP, textSize);
        mTextPaint.setTextSize(mTextSize);
        // Titles are 1.3 times and button labels 0.9 times the body size: a 40px body gives 52px
        // titles and 36px labels.
        mTitlePaint.setTextSize(mTextSize * 1.3f);
        mButtonPaint.setTextSize(mTextSize * 0.9f);
    }

    private float px(int unit, float value) {
        // Converts using the display density; for example, 16dp at density 2.0 is 32px.
        return TypedValue.applyDimension(unit, value, mPageView.getResources().getDisplayMetrics());
    }

    /** Called by the view when its size is known or changes. */
    void prepareDisplay(int width, int height) {
        mWidth = width;
        mHeight = height;
        // A new size changes how many lines fit, so the open chapter is laid out again.
        clearCacheChapter();
    }

    private float bodyTop() {
        // Leaves room for the header line: with a 32px margin and 24px tip text, body text starts
        // at 72px. bodyBottom mirrors this above the footer.
        return mMargin * 1.5f + mTipPaint.getTextSize();
    }

    private float bodyBottom() {
        return mHeight - mMargin * 1.5f - mTipPaint.getTextSize();
    }

    private float pitch() {
        // Line pitch grows with the interval: a 40px text size gives 52px at 0.5, 64px at 1.0 and
        // 76px at 1.5.
        return mTextSize * (1 + mTextInterval * 0.6f);
    }

    private float buttonHeight() {
        return mTextSize * 2.2f;
    }

    private float tailHeight(boolean locked) {
        // Space reserved on the last page: one pitch for the message line plus the button rows.
        // Locked pages reserve five rows, the most drawTail can draw (single, batch, auto, VIP,
        // subscribe); unlocked pages reserve one. With 40px text and a 32px margin a row is 88 +
        // 16 = 104px, so locked needs 64 + 520 = 584px and unlocked needs 168px.
        return pitch() + (locked ? 5 : 1) * (buttonHeight() + mMargin / 2);
    }

    private List<TxtPage> layout(TxtChapter chapter, ReaderChapter readerChapter) throws Exception {
        List<TxtPage> pages = new ArrayList<>();
        // Locked means a paid chapter that is not yet unlocked; any isPayment value other than 1
        // counts as free.
        boolean locked = readerChapter.isPayment == 1 && !readerChapter.unlockStatus;
        float top = bodyTop();
        float bottom = bodyBottom();
        float titlePitch = mTitlePaint.getTextSize() * 1.4f;
        TxtPage page = new TxtPage();
        float y = top;
        for (String line : breakLines(chapter.title, mTitlePaint)) {
            // drawText takes a baseline, so each line's baseline sits one text size below its top.
            page.lines.add(new Line(line, y + mTitlePaint.getTextSize(), true));
            y += titlePitch;
        }
        y += pitch() / 2;
        if (readerChapter.contentReader != null) {
            String paragraph;
            while ((paragraph = readerChapter.contentReader.readLine()) != null) {
                // Paragraphs are trimmed; an empty one yields no lines but still adds the
                // paragraph gap below.
                for (String line : breakLines(paragraph.trim(), mTextPaint)) {
                    // A new page starts when the next line's baseline would pass bodyBottom. Title
                    // lines are placed before this check and never move to a new page.
                    if (y + mTextSize > bottom) {
                        pages.add(page);
                        page = new TxtPage();
                        y = top;
                    }
                    page.lines.add(new Line(line, y + mTextSize, false));
                    y += pitch();
                }
                // Adds an extra gap of 0.4 pitch after each paragraph, about 26px at a 64px pitch.
                y += pitch() * 0.4f;
            }
            readerChapter.contentReader.close();
        }
        // When the tail does not fit, it gets a page of its own, unless the current page is still
        // empty, in which case it stays there.
        if (y + tailHeight(locked) > bottom && !page.lines.isEmpty()) {
            pages.add(page);
            page = new TxtPage();
            y = top;
        }
        page.tailTop = y;
        page.tail = true;
        page.locked = locked;
        // newUserVipFreeMes is drawn only on a locked page, as the page's first line.
        page.message = readerChapter.newUserVipFreeMes;
        pages.add(page);
        // The recommendation page follows only the last chapter, and only when that chapter is
        // unlocked and a bitmap has been set.
        if (!locked && mRecommendView != null && currentIndex == chapters.size() - 1) {
            TxtPage recommend = new TxtPage();
            recommend.recommend = true;
            pages.add(recommend);
        }
        return pages;
    }

    /** Breaks a paragraph into lines that fit the page width, at spaces where possible. */
    private List<String> breakLines(String text, Paint paint) {
        List<String> lines = new ArrayList<>();
        if (text == null) {
            return lines;
        }
        // Before prepareDisplay the width is not positive, so no lines are produced and a chapter
        // lays out to just its tail page.
        float width = mWidth - mMargin * 2;
        int start = 0;
        while (start < text.length() && width > 0) {
            // breakText counts the characters that fit; the minimum of 1 keeps the loop moving
            // when a single character is wider than the line.
            int end = start + Math.max(1, paint.breakText(text, start, text.length(), true, width, null));
            if (end < text.length()) {
                // Backs up to the last space at or before the cut. In "hello world foo" with 13
                // characters fitting, end 13 becomes 12 and the line is "hello world".
                int space = text.lastIndexOf(' ', end);
                // A space at the very start of the line is ignored, so a word longer than a line
                // is cut mid-word.
                if (space > start) {
                    end = space + 1;
                }
            }
            lines.add(text.substring(start, end).trim());
            start = end;
        }
        return lines;
    }

    /** Forgets the tap areas of the last drawing; the view calls it before drawing. */
    void beginDraw() {
        // Tap areas match only the latest drawing, so buttons from a page already turned away
        // cannot fire.
        mButtons.clear();
    }

    /**
     * Draws the page in view (which 0) or the one after it in the chapter (which 1) with its top at
     * y = top.
     */
    void drawPage(Canvas canvas, int which, float top) {
        canvas.save();
        canvas.translate(0, top);
        // Clipped to one page, so drawing at an offset, as for the following page, cannot spill
        // into the other page.
        canvas.clipRect(0, 0, mWidth, mHeight);
        canvas.drawColor(COLOR_BG);
        TxtChapter chapter = chapters.isEmpty() ? null : chapters.get(currentIndex);
        int pos = mPagePos + which;
        // The following page past this chapter's end, or when nothing is laid out, shows only the
        // next chapter's title as a placeholder. After the last chapter it is left blank.
        if (which == 1 && (status != STATUS_FINISH || pos >= mCurPageList.size())) {
            // The next chapter is laid out only once it is turned to.
            if (currentIndex + 1 < chapters.size()) {
                drawCentered(canvas, chapters.get(currentIndex + 1).title, mTitlePaint);
            }
        } else if (chapter == null || status != STATUS_FINISH) {
            // Also reached when chapters is empty, since chapter is then null.
            drawCentered(canvas, status == STATUS_ERROR ? "Failed to load" : "Loading...", mTextPaint);
        } else {
            TxtPage page = mCurPageList.get(pos);
            canvas.drawText(chapter.title == null ? "" : chapter.title, mMargin, mMargin + mTipPaint.getTextSize(), mTipPaint);
            for (Line line : page.lines) {
                canvas.drawText(line.text, mMargin, line.y, line.title ? mTitlePaint : mTextPaint);
            }
            if (page.tail) {
                drawTail(canvas, page, chapter, top);
            }
            if (page.recommend) {
                drawRecommend(canvas, top);
            }
            // Footer: time and battery on the left, and the page number, such as 3/12,
            // right-aligned.
            String footer = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm") + "  " + mBattery + "%";
            canvas.drawText(footer, mMargin, mHeight - mMargin, mTipPaint);
            String pageNum = (pos + 1) + "/" + mCurPageList.size();
            canvas.drawText(pageNum, mWidth - mMargin - mTipPaint.measureText(pageNum), mHeight - mMargin, mTipPaint);
        }
        canvas.restore();
    }

    private void drawCentered(Canvas canvas, String text, Paint paint) {
        if (text != null) {
            canvas.drawText(text, (mWidth - paint.measureText(text)) / 2, mHeight / 2f, paint);
        }
    }

    private void drawTail(Canvas canvas, TxtPage page, TxtChapter chapter, float top) {
        // Copied so each tap reports the chapter that was drawn, even if currentIndex moves before
        // the tap.
        final int index = currentIndex;
        float y = page.tailTop;
        if (page.locked) {
            if (!TextUtils.isEmpty(page.message)) {
                // Only the first line of the message fits the space that tailHeight reserves.
                canvas.drawText(breakLines(page.message, mTipPaint).get(0), mMargin, y + mTextSize, mTipPaint);
            }
            y += pitch();
            y = drawButton(canvas, y, top, "Unlock this chapter (" + chapter.paymentAmount + " SP)",
                    (l, x) -> l.onUnLock(index));
            // The batch button appears only once putUnlockMoreInfoBean has supplied data for this
            // chapter.
            UnlockMoreInfoBean more = mUnlockMoreInfos.get(chapter.id);
            if (more != null && more.getData() != null) {
                y = drawButton(canvas, y, top, "Unlock next " + more.getData().getChaptersNum() + " chapters ("
                        + more.getData().getPriceAfterDiscount() + " SP)", (l, x) -> l.onUnLockBatch(index));
            }
            // Shows the book's current switch; the label changes only on the next drawing.
            y = drawButton(canvas, y, top, "Auto-unlock: " + (mCollBook.isAutoUnLockChapter() ? "ON" : "OFF"),
                    (l, x) -> l.onAutoUnLock(index));
            if (mCollBook.getVipStatus() == 1) {
                y = drawButton(canvas, y, top, "Join VIP to read for free", (l, x) -> l.onJoinVip());
            }
            if (mCollBook.getFirstLookStatus() == 1) {
                drawButton(canvas, y, top, "Subscribe to advance chapters", (l, x) -> l.onVipChapter());
            }
        } else {
            CharSequence notify = mGiftNotifies.get(chapter.id);
            if (!TextUtils.isEmpty(notify)) {
                canvas.drawText(breakLines(notify.toString(), mTipPaint).get(0), mMargin, y + mTextSize, mTipPaint);
            }
            y += pitch();
            Integer comments = mCommentNums.get(chapter.id);
            String[] labels = {"Comment (" + (comments == null ? 0 : comments) + ")", "Share", "Gift", "Vote"};
            Tap[] taps = {(l, x) -> l.onClickComment(), (l, x) -> l.onClickShare(),
                    (l, x) -> l.onClickGift(index), (l, x) -> l.onClickVote()};
            // Four equal cells across the text width: 1080px wide with 32px margins gives 254px
            // each, with 4px gaps on both sides.
            float cell = (mWidth - mMargin * 2) / labels.length;
            for (int i = 0; i < labels.length; i++) {
                RectF rect = new RectF(mMargin + cell * i + 4, y, mMargin + cell * (i + 1) - 4, y + buttonHeight());
                drawButtonRect(canvas, rect, labels[i], top, taps[i]);
            }
        }
    }

    private float drawButton(Canvas canvas, float y, float top, String label, Tap tap) {
        drawButtonRect(canvas, new RectF(mMargin, y, mWidth - mMargin, y + buttonHeight()), label, top, tap);
        // Returns where the next row starts, one button height plus half a margin lower, matching
        // the row size that tailHeight reserves.
        return y + buttonHeight() + mMargin / 2;
    }

    private void drawButtonRect(Canvas canvas, RectF rect, String label, float top, Tap tap) {
        mButtonPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, mButtonPaint);
        mButtonPaint.setStyle(Paint.Style.FILL);
        // Adding a third of the text size puts the label's baseline near the vertical centre.
        canvas.drawText(label, rect.centerX() - mButtonPaint.measureText(label) / 2,
                rect.centerY() + mButtonPaint.getTextSize() / 3, mButtonPaint);
        RectF hit = new RectF(rect);
        // The canvas was translated by top, so the hit area is shifted by the same amount to match
        // the coordinates onTap receives.
        hit.offset(0, top);
        mButtons.add(new Button(hit, tap));
    }

    private void drawRecommend(Canvas canvas, float top) {
        Rect src = mRecommendView.srcRect;
        int width = (int) (mWidth - mMargin * 2);
        mRecommendView.top = (int) bodyTop();
        // Scaled to the text width keeping the aspect ratio: a 600x300 bitmap on a 1016px width
        // becomes 508px tall. Math.max avoids dividing by a zero width.
        mRecommendView.bottom = mRecommendView.top + width * src.height() / Math.max(1, src.width());
        mRecommendView.destRect = new Rect((int) mMargin, mRecommendView.top, (int) mMargin + width, mRecommendView.bottom);
        canvas.drawBitmap(mRecommendView.bitmap.bitmap, src, mRecommendView.destRect, null);
        RectF hit = new RectF(mRecommendView.destRect);
        hit.offset(0, top);
        // The recommendations are laid out in three columns.
        mButtons.add(new Button(hit, (l, x) -> l.onClickRecommend((int) ((x - hit.left) * 3 / hit.width()))));
    }

    /** Runs the button under a tap; false when the tap hit none. */
    boolean onTap(float x, float y, PageView.OnClickViewListener listener) {
        // The first button in drawing order that contains the tap wins.
        for (Button button : mButtons) {
            if (button.rect.contains(x, y)) {
                // Without a listener the tap is still consumed, and true is returned.
                if (listener != null) {
                    button.tap.run(listener, x);
                }
                return true;
            }
        }
        return false;
    }

    public interface OnPageChangeListener {
        /** The chapter in view changed to position pos. */
        void onChapterChange(int pos);

        /** The chapters whose text should be fetched. */
        void requestChapters(List<TxtChapter> requestChapters);

        void onCategoryFinish(List<TxtChapter> chapters);

        void onPageCountChange(int count);

        /** Page pos of pageCount is in view, in the chapter at chapterPos. */
        void onPageChange(int pos, int pageCount, int chapterPos);
    }

    /** One laid-out page; the last page of a chapter carries its buttons (tail). */
    static class TxtPage {
        final List<Line> lines = new ArrayList<>();
        /**
         * tail marks the last page of a chapter; tailTop is the y where its buttons start, and
         * message is the line drawn above the lock-page buttons.
         */
        boolean tail;
        boolean locked;
        /**
         * Marks a page with no lines that shows only the recommendation bitmap.
         */
        boolean recommend;
        float tailTop;
        String message;
    }

    private static class Line {
        final String text;
        /**
         * Baseline within the page, before the drawing offset is applied.
         */
        final float y;
        final boolean title;

        Line(String text, float y, boolean title) {
            this.text = text;
            this.y = y;
            this.title = title;
        }
    }

    private interface Tap {
        /**
         * Receives the tap's x so the recommendation tap can pick a column.
         */
        void run(PageView.OnClickViewListener listener, float x);
    }

    private static class Button {
        final RectF rect;
        final Tap tap;

        Button(RectF rect, Tap tap) {
            this.rect = rect;
            this.tap = tap;
        }
    }
}
