/*
 * Describes one chapter load request: a tag, the novel and current chapter ids read from a chapter
 * item, and a list of per-chapter parameters. The constructor seeds that list with one
 * ChapterParam built from the same chapter item, so a new request always starts with the current
 * chapter in it.
 */
package com.welsafen.android.flying_lines.view.newreader.bean;

import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;

import java.util.ArrayList;
import java.util.List;

public class LoadDataParam {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      字段      ///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    //唯一标识
    public long tag;

    public int novelId;

    public int currentChapterId;

    public ChapterItemDataBean chapterItemDataBean;

    public List<ChapterParam> list;

    /**
     * chapterItemDataBean must not be null, because its getters are called at once.
     */
    public LoadDataParam(long tag, ChapterItemDataBean chapterItemDataBean) {
        this.tag = tag;
        this.novelId = chapterItemDataBean.getNovelId();
        this.chapterItemDataBean = chapterItemDataBean;
        this.currentChapterId = chapterItemDataBean.getId();
        this.list = new ArrayList<>();
        this.list.add(new ChapterParam(chapterItemDataBean));

    }

    /**
     * Per-chapter entry in a load request, holding the chapter's id, number, page progress and
     * source item.
     */
    public static class ChapterParam {
        public int chapterId;
        public int chapterNumber;
        public int pageReadingProgress;
        public ChapterItemDataBean chapterItemDataBean;

        public ChapterParam(ChapterItemDataBean chapterItemDataBean) {

            this.chapterId = chapterItemDataBean.getId();
            this.chapterNumber = chapterItemDataBean.getChapterNumber();
            // Page reading progress always starts at 0 for a new entry.
            this.pageReadingProgress = 0;
            this.chapterItemDataBean = chapterItemDataBean;
        }
    }
}
