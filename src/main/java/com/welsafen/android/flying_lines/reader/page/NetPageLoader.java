/*
 * Loads an online book's chapters for the reader by turning the book's chapter beans into the
 * chapter list and reading cached chapters from JSON files. After each page move, it asks the
 * callback to fetch nearby chapters that are not cached or are paid and still locked.
 * refreshChapterList has to fill the chapter list first, because every request window is clamped
 * against chapters.size(). saveRecord also stamps the book's last-read time once that list is
 * ready.
 */
package com.welsafen.android.flying_lines.reader.page;

import android.text.TextUtils;
import android.util.JsonReader;

import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.reader.bean.BookChapterBean;
import com.welsafen.android.flying_lines.reader.bean.CollBookBean;
import com.welsafen.android.flying_lines.reader.helper.CollBookHelper;
import com.welsafen.android.flying_lines.reader.utils.BookManager;
import com.welsafen.android.flying_lines.reader.utils.Constant;
import com.welsafen.android.flying_lines.util.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线小说页面加载器
 */

public class NetPageLoader extends PageLoader {
    private static final String TAG = "PageFactory";

    public NetPageLoader(PageView pageView, CollBookBean collBook) {
        super(pageView, collBook);
    }


    /**
     * Copies each bean field by field into a new TxtChapter, keeping the original order. The list
     * is presized to the input count.
     */
    private List<TxtChapter> convertTxtChapter(List<BookChapterBean> bookChapters) {
        List<TxtChapter> txtChapters = new ArrayList<>(bookChapters.size());
        for (BookChapterBean bean : bookChapters) {
            TxtChapter chapter = new TxtChapter();

            chapter.bookId = bean.getBookId();
            chapter.title = bean.getTitle();
            chapter.id = bean.getId();
            chapter.translator=bean.getTranslator();
            chapter.number=bean.getNumber();
            chapter.isPayment=bean.getIsPayment();
            chapter.paymentAmount=bean.getPaymentAmount();
            chapter.unlockStatus=bean.isUnlockStatus();
            chapter.isDiscount=bean.getIsDiscount();
            chapter.originalPaymentAmount=bean.getOriginalPaymentAmount();
            chapter.discount=bean.getDiscount();
            txtChapters.add(chapter);
        }
        return txtChapters;
    }

    @Override
    public void refreshChapterList() {
        // With no chapter beans the list stays unset and chapterListReady stays false, so
        // saveRecord will not persist the book.
        if (mCollBook.getBookChapters() == null) {
            return;
        }

        // 将 BookChapter 转换成当前可用的 Chapter
        chapters = convertTxtChapter(mCollBook.getBookChapters());
        chapterListReady= true;
        // 通知回调
        if (callback != null) {
            callback.onCategoryFinish(chapters);
        }
    }

    @Override
    public void openBook() {
        // 章节未打开时打开章节
        if (!isChapterOpen()) {
            openChapter();
        }
    }

    @Override
    protected ReaderChapter loadChapterFromFile(TxtChapter txtChapter) throws Exception {
        ReaderChapter bufferedReader = null;
// 从文件中获取
        File file = new File(Constant.getBookFilePath() + mCollBook.get_id() + File.separator + txtChapter.id + ".wy");
        if (!file.exists()) file = new File(Constant.getBookCachePath() + mCollBook.get_id() + File.separator + txtChapter.id + ".wy");
        if (file.exists()) {
            FileReader fileReader = new FileReader(file);
            bufferedReader = new ReaderChapter();


            JsonReader mReader = new JsonReader(fileReader);
            String content="",nowTime="";
            boolean newApp=false;
            // Expects one JSON object. Keys it does not know are skipped so the reader stays
            // positioned correctly, and later keys overwrite earlier ones.
            mReader.beginObject();
            while (mReader.hasNext()){
                String key=mReader.nextName();
                if(key.equals("nowTime")){
                    nowTime=mReader.nextString();
                }else if(key.equals("newApp")){
                    newApp=mReader.nextBoolean();
                }else if(key.equals("content")){
                    content=mReader.nextString();
                }

                else if(key.equals("unlockStatus")){
                    bufferedReader.unlockStatus=mReader.nextBoolean();
                }

                else if(key.equals("isPayment")){
                    bufferedReader.isPayment=mReader.nextInt();
                }

                else if(key.equals("chapterId")){
                    bufferedReader.chapterId=mReader.nextInt();
                }

                else if(key.equals("newUserVipFreeMes")){
                    bufferedReader.newUserVipFreeMes=mReader.nextString();
                }
                else {
                    mReader.skipValue();
                }
            }
            mReader.endObject();
            mReader.close();

            if(!TextUtils.isEmpty(content)) {
                // Content passes through StringUtils.readerContent only when the file carries a
                // non-empty nowTime and newApp is true; otherwise the raw string is used as is.
                if(!TextUtils.isEmpty(nowTime)&&newApp) content= StringUtils.readerContent(content,nowTime);

                // When content is empty, contentReader is left unset, but the payment fields read
                // above are still returned.
                bufferedReader.contentReader =  new BufferedReader(new InputStreamReader(new ByteArrayInputStream((content).getBytes())));
            }
        }
        return bufferedReader;
    }

    @Override
    protected boolean isChapterCached(TxtChapter txtChapter) {
        return BookManager.isChapterCached(mCollBook.get_id(), txtChapter.id);
    }

    @Override
    boolean onPrevPage() {
        boolean hasPrev = super.onPrevPage();

        // A status of 2 from the parent page step also triggers a request for the preceding
        // chapters. The current window is then requested as well.
        if (status == 2) {
            // 加载上一章
            loadPrevChapter();
        }
        // 加载当前章内容
        loadCurrentChapter();
        return hasPrev;
    }

    @Override
    boolean onCurrentPage() {
        boolean mCurrentPage = super.onCurrentPage();

        // 加载当前章内容
        loadCurrentChapter();
        return mCurrentPage;
    }

    @Override
    boolean onNextPage() {
        boolean hasNext = super.onNextPage();
        // 加载下一章
        if (status == 2) {
            loadNextChapter();
        }

        // 加载当前章内容
        loadCurrentChapter();
        return hasNext;
    }

    /**
     * Requests up to two chapters before the current one, together with the current one. For
     * example, currentIndex 5 gives the range 3..5, and currentIndex 1 is clamped to 0..1.
     */
    private void loadPrevChapter() {
        if (callback != null) {
            int requestChapters = 2;

            int end = currentIndex;
            int begin = end - requestChapters;
            if (begin < 0) {
                begin = 0;
            }
            requestChapters(begin, end);
        }
    }

    private void loadCurrentChapter() {
        if (callback != null) {
            // 请求当前章及其前后各一章
            int begin = currentIndex;
            int end = currentIndex;
            // Widens the range to one chapter on each side, clamped to the list. With 10 chapters,
            // index 5 gives 4..6, index 0 gives 0..1, and index 9 gives 8..9. An empty list leaves
            // end at 0, which requestChapters clamps to -1, so nothing is requested.
            if(currentIndex <chapters.size()) if(++end>=chapters.size()) end=chapters.size()-1;
            if(begin!=0) if(--begin<0) begin=0;
            requestChapters(begin, end);
        }
    }

    private void loadNextChapter() {
        if (callback != null) {
            int requestChapters = 1;

            // 提示加载哪些章节
            int begin = currentIndex + 1;
            if (begin >= chapters.size()) {
                // 已经是最后一章，不再加载
                return;
            }
            // For currentIndex 5 with 10 chapters this gives 6..7. For index 8 it gives 9..10, and
            // requestChapters trims that to 9.
            int end = begin + requestChapters;
            if (end > chapters.size()) {
                end = chapters.size() -1;
            }
            requestChapters(begin , end);
        }
    }

    private void requestChapters(int start, int end) {
        if (start < 0) {
            start = 0;
        }

        // Both bounds are clamped here, so callers may pass a range that runs past either end of
        // the list.
        if (end >= chapters.size()) {
            end = chapters.size() -1;
        }
        List<TxtChapter> requestList = new ArrayList<>();
        for (int i = start ; i <= end; ++i) {
            TxtChapter txtChapter = chapters.get(i);
            // 未缓存或付费未解锁的章节需要从网络请求
            if (!isChapterCached(txtChapter) || (txtChapter.isPayment==1&&!txtChapter.unlockStatus)) {
                requestList.add(txtChapter);

                Logger.i("Dalvik_txtChapter:"+txtChapter.toString());
            } else {
                try {
                    // A cached chapter the list shows as unlocked is still checked against its
                    // file's own payment flags. If the file says it is paid and locked, the
                    // chapter is flagged paymentLoaded and requested again. A read error only
                    // skips that chapter.
                    ReaderChapter readerChapter=loadChapterFromFile(txtChapter);
                    if(readerChapter!=null&&readerChapter.isPayment==1&&!readerChapter.unlockStatus) {
                        txtChapter.paymentLoaded = true;
                        requestList.add(txtChapter);
                        Logger.i("Dalvik_txtContent:"+txtChapter.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The callback is only called when at least one chapter needs fetching.
        if (!requestList.isEmpty()) {
            callback.requestChapters(requestList);
        }
    }

    @Override
    public void saveRecord() {
        super.saveRecord();

        // Runs after the parent record is saved. It clears the update flag and stores the current
        // time, formatted to seconds, as the last-read time.
        if (mCollBook != null && chapterListReady) {
            mCollBook.setIsUpdate(false);
            // 直接更新阅读时间
            mCollBook.setLastRead(com.welsafen.android.flying_lines.reader.utils.StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
            CollBookHelper.getsInstance().saveBook(mCollBook);
        }
    }
}
