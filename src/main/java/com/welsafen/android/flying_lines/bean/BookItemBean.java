/*
 * Describes one novel: identity and cover, category and tags, chapter positions, reading progress,
 * ranking and vote counts, status flags held as ints, and a few booleans for selection and
 * download state. It is Serializable, so a whole instance, including its tagTOS list and nested
 * recommendNovels, can be written with Java serialization; every element of those lists must
 * itself be Serializable, which holds for CategoryTagItemBean and BookItemBean. Most fields are
 * read through getters, while ranking, sort, tag, collection and notification values and the
 * selection flags can be changed in place.
 */
package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields and methods; adding,
 * removing or retyping a member makes copies serialized before the change fail to read back with
 * InvalidClassException.
 */
public class BookItemBean implements Serializable {
    private int id;
    private String name;
    private String thumb;
    private String backgroundUrl;
    private String category;
    private int categoryId;
    private String description;
    private String chapterData;
    private int chapterNum;
    private int contentType;
    private String jumpToUrl;
    private String title;
    private int currentChapterId;
    private int currentChapterNumber;
    private String currentChapterTitle;
    private int latestChapterId;
    private int latestChapterNumber;
    private String latestChapterTitle;
    /**
     * Held as text while the other chapter ids are int, so comparing it with currentChapterId
     * needs a parse first, and a null or non-numeric value makes Integer.parseInt throw.
     */
    private String nextChapterId;
    private int totalChapterNumber;
    private int updatedChapterNumber;
    private int firstLookMaxChapterNum;
    private int firstLookStatus;
    private int hot;
    /**
     * Int flag, not boolean, so code testing it compares against a number; setIsAddCollection
     * changes it on this same instance, so every holder of the reference sees the new value.
     */
    private int isAddCollection;
    private int isLimitFree;
    private int isOriginal;
    private int limitedTimeFreeNovel;
    /**
     * A long, unlike the other counts, so a countdown larger than Integer.MAX_VALUE seconds still
     * fits; it is a snapshot and does not tick down by itself.
     */
    private long limitedTimeFreeNovelCountDownSeconds;
    private int lotteryFree;
    private int notificationSwitchStatus;
    /**
     * Both progress values are doubles read as given; no range is enforced here.
     */
    private double pageReadingProgress;
    private double readingProgress;
    private int rankBy;
    private int ranking;
    private int sort;
    private float score;
    private int rewardsNumber;
    private int voteNumber;
    private int status;
    private int subscribers;
    private int tagId;
    private List<CategoryTagItemBean> tagTOS;
    /**
     * Recursive: each recommended novel is a full BookItemBean that can hold its own
     * recommendNovels, so Java serialization walks the whole nested graph, and a cycle of
     * references is written once and restored as a cycle.
     */
    private List<BookItemBean> recommendNovels;
    private String translatorName;
    private int type;
    private int vipStatus;
    /**
     * Boxed Integer so it can be null, which is its starting value, unlike the int ids that start
     * at 0.
     */
    private Integer chapterId;
    /**
     * Download progress kept as text and replaced wholesale through setDownloadPro.
     */
    private String downloadPro;
    /**
     * The three booleans start false and change through their setters; being non-transient they
     * are serialized with the book, so a copy keeps its checked, downloading and editMode values.
     */
    private boolean checked;
    private boolean downloading;
    private boolean editMode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getChapterData() {
        return chapterData;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public int getContentType() {
        return contentType;
    }

    public String getJumpToUrl() {
        return jumpToUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getCurrentChapterId() {
        return currentChapterId;
    }

    public int getCurrentChapterNumber() {
        return currentChapterNumber;
    }

    public String getCurrentChapterTitle() {
        return currentChapterTitle;
    }

    public int getLatestChapterId() {
        return latestChapterId;
    }

    public int getLatestChapterNumber() {
        return latestChapterNumber;
    }

    public String getLatestChapterTitle() {
        return latestChapterTitle;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public int getTotalChapterNumber() {
        return totalChapterNumber;
    }

    public int getUpdatedChapterNumber() {
        return updatedChapterNumber;
    }

    public int getFirstLookMaxChapterNum() {
        return firstLookMaxChapterNum;
    }

    public int getFirstLookStatus() {
        return firstLookStatus;
    }

    public int getHot() {
        return hot;
    }

    public int getIsAddCollection() {
        return isAddCollection;
    }

    public void setIsAddCollection(int isAddCollection) {
        this.isAddCollection = isAddCollection;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public int getLimitedTimeFreeNovel() {
        return limitedTimeFreeNovel;
    }

    public long getLimitedTimeFreeNovelCountDownSeconds() {
        return limitedTimeFreeNovelCountDownSeconds;
    }

    public int getLotteryFree() {
        return lotteryFree;
    }

    public int getNotificationSwitchStatus() {
        return notificationSwitchStatus;
    }

    public void setNotificationSwitchStatus(int notificationSwitchStatus) {
        this.notificationSwitchStatus = notificationSwitchStatus;
    }

    public double getPageReadingProgress() {
        return pageReadingProgress;
    }

    public double getReadingProgress() {
        return readingProgress;
    }

    public int getRankBy() {
        return rankBy;
    }

    public void setRankBy(int rankBy) {
        this.rankBy = rankBy;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public float getScore() {
        return score;
    }

    public int getRewardsNumber() {
        return rewardsNumber;
    }

    public int getVoteNumber() {
        return voteNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getSubscribers() {
        return subscribers;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public List<CategoryTagItemBean> getTagTOS() {
        return tagTOS;
    }

    public List<BookItemBean> getRecommendNovels() {
        return recommendNovels;
    }

    public String getTranslatorName() {
        return translatorName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public String getDownloadPro() {
        return downloadPro;
    }

    public void setDownloadPro(String downloadPro) {
        this.downloadPro = downloadPro;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
