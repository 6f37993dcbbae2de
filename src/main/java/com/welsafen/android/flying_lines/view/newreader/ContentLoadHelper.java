/*
 * Splits a chapter's text into reader pages: a StaticLayout wraps the content at the content
 * width, each wrapped line becomes a LineView, and a title row goes before the text while notice,
 * comment-button and function rows go after it. getScrollContent puts every row into one tall
 * PageViewData. getHorizontalContent starts a new PageViewData whenever the running height reaches
 * the display height minus one text line. Locked chapters keep only a leading portion and drop the
 * trailing rows. getReadProgress stores the record bean that getHorizontalReadProgress and
 * getScrollReadProgress later use to rebuild the pages and map saved progress onto them.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selvenor.tool.UIUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.reader.bean.BookNewRecordBean;
import com.welsafen.android.flying_lines.view.newreader.bottomview.ChapterTitleView;
import com.welsafen.android.flying_lines.view.newreader.bottomview.CommentBtnView;
import com.welsafen.android.flying_lines.view.newreader.bottomview.FunctionView;
import com.welsafen.android.flying_lines.view.newreader.bottomview.NotifyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节内容分页计算、处理类
 *
 */
public class ContentLoadHelper {

    //每页内容宽度
    private int mDisplayWidth;
    /**
     * Used to build every row view and to look up the notice string resources.
     */
    private Context mContext;
    //书籍、章节阅读数据
    private BookNewRecordBean mBookNewRecordBean;

    public ContentLoadHelper(Context context) {
        mContext = context;
        // The width is computed once, so every layout from this helper wraps at the same width.
        mDisplayWidth = getDisplayWidth(context);
    }

    /**
     * 内容区宽度：屏幕宽度减去左右边距
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Takes 10dp per side from the application context; for example, a 1080px screen at
        // density 3 gives 30px padding and a 1020px content width.
        int padding = UIUtil.dp2px(MyApplication.getContext(), 10.0F);
        return displayMetrics.widthPixels - padding * 2;
    }

    /**
     * 垂直滚动阅读内容
     *
     * @param bean          章节内容bean
     * @param displayHeight 展示内容高度
     * @param type          -1、-2 设置初始滚动偏移，-3 按阅读记录恢复滚动高度
     */
    public List<PageViewData> getScrollContent(ChapterContentDataBean bean, int displayHeight, int type) {

        String contentString = bean.getContent();
        int commentCount = getCommentNumber(bean);
        CharSequence notify = getNotifyContent(bean);
        String chapterTitle = getChapterTitle(bean);
        String chapterTranslator = getChapterTranslator(bean);

        List<PageViewData> pageViewDatas = new ArrayList<>();
        PageViewData pageViewData = new PageViewData(displayHeight);

        //处理type的特殊标记，设置初始滚动位置
        if (type == -2) {
            // Types -2 and -1 are fixed pixel offsets; any other type except -3, such as the 0
            // passed by getScrollReadProgress, keeps PageViewData's default offset.
            pageViewData.pageScrollHeight = 33;
        } else if (type == -1) {
            pageViewData.pageScrollHeight = 130;
        } else if (type == -3) {
            // getScrollReadProgress calls back into this method with type 0, so the call does not
            // recurse.
            pageViewData.pageScrollHeight = getScrollReadProgress();
        }

        //章节标题
        final ChapterTitleView titleView = new ChapterTitleView(mContext, chapterTitle, chapterTranslator);
        LineView titleLineView = new LineView();
        titleLineView.setViewType(LineViewType.CHAPTER_TITLE);
        titleLineView.setView(titleView);
        pageViewData.lineViews.add(titleLineView);

        // The title's height starts the running total, although the title LineView itself is given
        // no view height.
        int totalHeight = titleView.getCalcHeight();

        //文字内容
        final LineTextView textView = new LineTextView(mContext);
        float spacingAdd = ReaderSettingUtils.getInstance(mContext).getLineSpace();
        // The text is wrapped with the same paint that each LineTextView draws with, so the slices
        // match what each row shows; the line-space setting goes in as StaticLayout's spacing
        // multiplier, with zero extra spacing.
        StaticLayout layout = new StaticLayout(contentString, textView.getPaint(), mDisplayWidth, Layout.Alignment
                .ALIGN_OPPOSITE, spacingAdd, 0, false);
        int lineCount = layout.getLineCount();

        int lockPageMaxHeight = displayHeight;
        if (bean.isLockPage()) {//锁定模式，内容只展示一部分
            // One line height is held back, so the locked excerpt stops at least a line short of
            // the display height.
            lockPageMaxHeight -= textView.getLineTextHeight();//预留一行高度
        }

        for (int i = 0, startIndex = 0; i < lineCount; i++) {
            int endIndex = layout.getLineEnd(i);
            // startIndex carries the previous line's end, so the slices are contiguous and cover
            // the text in order.
            String line = contentString.substring(startIndex, endIndex);
            LineView view = new LineView();
            view.setViewType(LineViewType.TEXT);
            LineTextView lineView = new LineTextView(mContext);
            lineView.setText(line);
            view.setView(lineView);
            view.setViewHeight(lineView.getLineTextHeight());
            totalHeight += view.getViewHeight();
            if (bean.isLockPage() && totalHeight >= lockPageMaxHeight) {
                break;
            }
            pageViewData.lineViews.add(view);
            startIndex = endIndex;
        }

        // Locked chapters end at the excerpt, without the notice, comment or function rows.
        if (!bean.isLockPage()) {
            //公告
            if (!TextUtils.isEmpty(notify)) {
                LineView lineView = new LineView();
                NotifyView notifyView = new NotifyView(mContext, notify);
                lineView.setView(notifyView);
                lineView.setViewType(LineViewType.NOTIFY);
                lineView.setViewHeight(notifyView.getCalcHeight());
                pageViewData.lineViews.add(lineView);
                totalHeight += lineView.getViewHeight();
            }
            //评论入口
            final CommentBtnView commentBtnView = new CommentBtnView(mContext, commentCount);
            LineView commentBtnLineView = new LineView();
            commentBtnLineView.setViewType(LineViewType.COMMENT_BTN);
            commentBtnLineView.setViewHeight(commentBtnView.getCalcHeight());
            commentBtnLineView.setView(commentBtnView);
            pageViewData.lineViews.add(commentBtnLineView);
            totalHeight += commentBtnLineView.getViewHeight();
            //上下翻页\返回
            FunctionView functionView = new FunctionView(mContext);
            LineView functionLineView = new LineView();
            functionLineView.setViewType(LineViewType.FUNCTION);
            functionLineView.setView(functionView);
            functionLineView.setViewHeight(functionView.getCalcHeight());
            pageViewData.lineViews.add(functionLineView);
            totalHeight += functionLineView.getViewHeight();

        }
        // Holds the full content height, which getScrollReadProgress scales by the saved progress.
        pageViewData.pageHeight = totalHeight;
        pageViewDatas.add(pageViewData);
        return pageViewDatas;
    }


    public String getChapterItemTitle(ChapterItemDataBean itemDataBean) {
        // Formats as "number. title".
        return itemDataBean.getChapterNumber() + ". " + itemDataBean.getTitle();
    }

    /**
     * 章节标题
     */
    public String getChapterTitle(ChapterContentDataBean contentDataBean) {
        return contentDataBean.getCurrentChapterNumber() + ". " + contentDataBean.getTitle();
    }

    /**
     * 翻译
     */
    public String getChapterTranslator(ChapterContentDataBean contentDataBean) {

        return "Translator: " + contentDataBean.getTranslator();
    }

    public int getCommentNumber(ChapterContentDataBean contentDataBean) {
        // Defaults to 0 when the comment bean or its data is null.
        int commentCount = 0;
        ChapterCommentNumBean chapterCommentNumBean = contentDataBean.getChapterCommentNumBean();
        if (chapterCommentNumBean != null && chapterCommentNumBean.getData() != null) {
            commentCount = chapterCommentNumBean.getData().getCommentNumber();
        }
        return commentCount;
    }

    /**
     * Returns the urge-user message when there are urge users, otherwise a non-empty chapter
     * bulletin, otherwise null.
     */
    public CharSequence getNotifyContent(ChapterContentDataBean contentDataBean) {
        ChapterCommentNumBean chapterCommentNumBean = contentDataBean.getChapterCommentNumBean();
        if (chapterCommentNumBean != null) {
            //优先显示用户催更信息
            if (chapterCommentNumBean.getUrgeUsers() != null && chapterCommentNumBean.getUrgeUsers().size() > 0) {
                String name1, name2;
                CharSequence notify = "";
                // With more than two users, only the first two names are shown, joined by a comma,
                // plus a count of the rest; for users A to E this gives "A,B" and "3".
                if (chapterCommentNumBean.getUrgeUsers().size() > 2) {
                    name1 = "";
                    for (int i = 0; i < 2; i++) {
                        name1 += chapterCommentNumBean.getUrgeUsers().get(i).getUserName() + ",";
                    }
                    // Removes the trailing comma that the loop appends after the second name.
                    name1 = name1.substring(0, name1.length() - 1);
                    notify = Html.fromHtml(mContext.getString(R.string.gift_notify_2, name1,
                            (chapterCommentNumBean.getUrgeUsers().size() - 2) + ""));
                } else if (chapterCommentNumBean.getUrgeUsers().size() == 2) {
                    // Exactly two names are joined with " and " and use the same string resource
                    // as a single name.
                    name1 = chapterCommentNumBean.getUrgeUsers().get(0).getUserName() + " and " +
                            chapterCommentNumBean.getUrgeUsers().get(1).getUserName();
                    notify = Html.fromHtml(mContext.getString(R.string.gift_notify_1, name1));
                } else if (chapterCommentNumBean.getUrgeUsers().size() == 1) {
                    name1 = chapterCommentNumBean.getUrgeUsers().get(0).getUserName();
                    notify = Html.fromHtml(mContext.getString(R.string.gift_notify_1, name1));
                }
                return notify;
            } else if (chapterCommentNumBean.getData() != null) {
                // An empty bulletin falls through to return null.
                if (!TextUtils.isEmpty(chapterCommentNumBean.getData().getChapterBulletin())) {
                    return chapterCommentNumBean.getData().getChapterBulletin();
                }
            }
        }
        return null;
    }

    /**
     * 分页计算文章内容
     */
    public List<PageViewData> getHorizontalContent(ChapterContentDataBean bean, int displayHeight) {

        String contentString = bean.getContent();

        int commentCount = getCommentNumber(bean);
        CharSequence notify = getNotifyContent(bean);
        String chapterTitle = getChapterTitle(bean);
        String chapterTranslator = getChapterTranslator(bean);
        final LineTextView textView = new LineTextView(mContext);
        float spacingAdd = ReaderSettingUtils.getInstance(mContext).getLineSpace();
        StaticLayout layout = new StaticLayout(contentString, textView.getPaint(), mDisplayWidth, Layout.Alignment
                .ALIGN_OPPOSITE, spacingAdd, 0, false);
        int lineCount = layout.getLineCount();

        // The first page is sized by the full display height, while later pages are sized by the
        // reduced page height.
        PageViewData pageViewData = new PageViewData(displayHeight);
        List<PageViewData> pageViewDatas = new ArrayList<>();

        //章节标题
        final ChapterTitleView titleView = new ChapterTitleView(mContext, chapterTitle, chapterTranslator);
        LineView titleLineView = new LineView();
        titleLineView.setViewType(LineViewType.CHAPTER_TITLE);
        titleLineView.setView(titleView);
        pageViewData.lineViews.add(titleLineView);
        // The first page is added before any text, so the title always sits on page one.
        pageViewDatas.add(pageViewData);
        int titleHeight = titleView.getCalcHeight();
        int totalHeight = titleHeight;

        //每页可用高度，预留一行
        final int pageHeight = displayHeight - textView.getLineTextHeight();
        //文字内容
        for (int i = 0, startIndex = 0; i < lineCount; i++) {
            int endIndex = layout.getLineEnd(i);
            String line = contentString.substring(startIndex, endIndex);
            LineView view = new LineView();
            view.setViewType(LineViewType.TEXT);
            LineTextView lineView = new LineTextView(mContext);
            lineView.setText(line);
            view.setView(lineView);
            view.setViewHeight(lineView.getLineTextHeight());
            totalHeight += view.getViewHeight();

            if (totalHeight >= pageHeight) {
                //一页已满，重新new PageViewData，高度计数重新从当前折行开始算起
                totalHeight = view.getViewHeight();
                pageViewData = new PageViewData(pageHeight);
                pageViewDatas.add(pageViewData);
            }
            // Records the page's filled height, which the trailing rows later continue from.
            pageViewData.pageHeight = totalHeight;
            pageViewData.lineViews.add(view);
            startIndex = endIndex;
        }
        if (!pageViewDatas.isEmpty()) {
            //锁定模式，省略下面的页面，只取第一页
            if (bean.isLockPage()) {
                // Keeps only the first page, as a subList view of the original list.
                pageViewDatas = pageViewDatas.subList(0, 1);
            } else {//非锁定模式继续将其他View添加
                List<LineView> list = new ArrayList<>();
                //公告
                if (!TextUtils.isEmpty(notify)) {
                    LineView lineView = new LineView();
                    NotifyView notifyView = new NotifyView(mContext, notify);
                    lineView.setView(notifyView);
                    lineView.setViewType(LineViewType.NOTIFY);
                    lineView.setViewHeight(notifyView.getCalcHeight());
                    list.add(lineView);
                }
                final CommentBtnView commentBtnView = new CommentBtnView(mContext, commentCount);
                LineView commentBtnLineView = new LineView();
                commentBtnLineView.setViewType(LineViewType.COMMENT_BTN);
                commentBtnLineView.setViewHeight(commentBtnView.getCalcHeight());
                commentBtnLineView.setView(commentBtnView);
                list.add(commentBtnLineView);


                //上下翻页\返回
                FunctionView functionView = new FunctionView(mContext);
                LineView functionLineView = new LineView();
                functionLineView.setViewType(LineViewType.FUNCTION);
                functionLineView.setView(functionView);
                functionLineView.setViewHeight(functionView.getCalcHeight());
                list.add(functionLineView);

                // Trailing rows continue on the last text page from its filled height and spill
                // onto new pages by the same rule as text lines.
                PageViewData lastPageViewData = pageViewDatas.get(pageViewDatas.size() - 1);
                int detailHeight = lastPageViewData.pageHeight;
                for (LineView view : list) {
                    detailHeight += view.getViewHeight();
                    if (detailHeight >= pageHeight) {
                        //一页已满，重新new PageViewData，高度计数重新从当前View开始算起
                        detailHeight = view.getViewHeight();
                        lastPageViewData = new PageViewData(pageHeight);
                        pageViewDatas.add(lastPageViewData);
                    }
                    lastPageViewData.pageHeight = detailHeight;
                    lastPageViewData.lineViews.add(view);
                }

            }
            // Only the final page, whether a text page or a trailing-row page, is flagged.
            pageViewDatas.get(pageViewDatas.size() - 1).isLastPage = true;
        }
        return pageViewDatas;
    }


    /**
     * 获取横向阅读的页码位置
     */
    public int getHorizontalReadProgress() {
        // Returns page 0 when no record has been stored through getReadProgress.
        if (mBookNewRecordBean == null) return 0;
        //当前需要总页数
        int chapterPage = 0;
        int pageLength = 0;
        ChapterContentDataBean bean = mBookNewRecordBean.getContentData();
        if (bean != null) {
            List<PageViewData> contentData =
                    getHorizontalContent(bean, mBookNewRecordBean.getContentHeight());
            chapterPage = contentData.size();


            if (ReadMode.PAGE.getType() == mBookNewRecordBean.getReadMode()) {//按记录页码比例换算
                int secPage = mBookNewRecordBean.getPageCount();
                // Scales the saved index by the ratio of the current page count to the saved page
                // count, using integer division; index 3 of 6 saved pages, with 10 pages now,
                // gives 3*10/6 = 5.
                pageLength = mBookNewRecordBean.getPageIndex() * chapterPage / secPage;
            } else {//按阅读进度换算
                // Progress is scaled down to a page index and kept within the last page; progress
                // 0.25 of 10 pages gives 2.
                pageLength = Math.min((int) (mBookNewRecordBean.getReadProgress() * chapterPage), chapterPage - 1);
            }

        }
        return pageLength;
    }

    /**
     * 滚动模式下已阅读的高度
     */
    public int getScrollReadProgress() {
        int readScrollProgress = 0;
        // Returns 0 when no record is stored.
        if (mBookNewRecordBean == null) return readScrollProgress;
        ChapterContentDataBean bean = mBookNewRecordBean.getContentData();
        if (bean != null) {
            List<PageViewData> contentData =
                    getScrollContent(bean, mBookNewRecordBean.getContentHeight(), 0);
            //滚动模式以高度为标准处理
            PageViewData viewData = contentData.get(contentData.size() - 1);
            int chapterHeight = viewData.pageHeight;
            // Progress 0.25 of a 4000px chapter gives 1000px.
            readScrollProgress = (int) (chapterHeight * mBookNewRecordBean.getReadProgress());
        }
        return readScrollProgress;
    }

    /**
     * 获取当前章节阅读进度，
     *
     * @param readMode
     * @param recordBean
     * @return 滚动模式返回-3，其他模式返回页码位置
     */
    public int getReadProgress(ReadMode readMode, BookNewRecordBean recordBean) {
        // The stored record is also what getScrollContent reads later, when it receives type -3.
        mBookNewRecordBean = recordBean;
        if (ReadMode.SCROLL.equals(readMode)) {//滚动模式，由getScrollContent按记录计算高度
            // Returns the sentinel that getScrollContent treats as "restore from record".
            return -3;
        }
        return getHorizontalReadProgress();
    }
}
