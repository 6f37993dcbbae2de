/*
 * Immutable event carrying one book's download progress, with every value fixed at construction.
 */
package com.welsafen.android.flying_lines.reader.download;

/**
 * Progress of a book download: progress chapters of chapterSize are done; status is a
 * DownloadTaskBean status (STATUS_FINISH = 3 when the book is done).
 */
public class DownProgressEvent {
    private final String novelId;
    private final String chapterId;
    private final int status;
    /**
     * These are counts of chapters, not a percentage: progress 3 with chapterSize 12 means a
     * quarter is done. Nothing here keeps progress within chapterSize.
     */
    private final int progress;
    private final int chapterSize;

    public DownProgressEvent(String novelId, String chapterId, int status, int progress, int chapterSize) {
        this.novelId = novelId;
        this.chapterId = chapterId;
        this.status = status;
        this.progress = progress;
        this.chapterSize = chapterSize;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public int getChapterSize() {
        return chapterSize;
    }
}
