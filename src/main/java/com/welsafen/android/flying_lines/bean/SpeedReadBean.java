/*
 * Models a JSON response for Gson: the root holds a status code and a data object, the data object
 * holds one novel record and a list of chapter records, and Gson fills each class in the tree by
 * reflection from the keys named in its @SerializedName annotations. The getters and setters only
 * read and replace fields, with no checks, copies or derived values. Every field has a boxed or
 * reference type, so a key that is absent or JSON null leaves its field null, and readers must
 * check before unboxing. All four classes implement Serializable, so a parsed tree can also pass
 * through Java serialization.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Gson creates it through the implicit no-argument constructor and assigns
 * fields directly by reflection, so parsing does not call the setters, and any logic added to them
 * would not run during deserialization. No serialVersionUID is declared, so the runtime derives
 * one from the class shape. Adding, removing or retyping a field in any of these classes therefore
 * makes previously serialized copies unreadable.
 */
public class SpeedReadBean implements Serializable {

    /**
     * Filled from the top-level "data" key. It stays null when that key is missing or JSON null,
     * so code that reaches into the novel or the chapter list must check this reference first.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * Top-level "status", read separately from the "status" key inside the novel object; the two
     * never share a value. As an Integer it takes whole numbers: a JSON 3.0 still reads as 3, but
     * 3.5 or any number above 2147483647 makes Gson throw a JsonSyntaxException for the whole
     * response.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * Returns the held DataDTO itself, not a copy, so changes made through it show in this bean
     * and in anything else that holds the same reference.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Returns the boxed value, which is null when the key was absent. Assigning it straight to an
     * int then throws NullPointerException, so test for null first or compare with equals against
     * a constant.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Replaces the value with no range check, and null is accepted. When the bean is written back
     * to JSON with default Gson settings, a null here leaves the "status" key out entirely.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Static, so both Gson and Java serialization can create it without an enclosing SpeedReadBean
     * instance. The novel and the chapter list are parsed independently of each other. Nothing
     * links a chapter to the novel except values that each one carries, such as ids.
     */
    public static class DataDTO implements Serializable {

        /**
         * Null when the "novel" key is absent. Gson does not create an empty NovelDTO in that
         * case, so callers must check before reading any novel field.
         */
        @SerializedName("novel")
        private NovelDTO novel;
        /**
         * Declared as a List of ChapterDataListDTO, so Gson parses each array element into that
         * class and supplies an ArrayList. An empty JSON array yields an empty list, a missing key
         * yields null, and loops over it need a null check. A non-array value here, such as an
         * object, makes parsing fail.
         */
        @SerializedName("chapterDataList")
        private List<ChapterDataListDTO> chapterDataList;

        public NovelDTO getNovel() {
            return novel;
        }

        public void setNovel(NovelDTO novel) {
            this.novel = novel;
        }

        /**
         * Returns the list Gson built, not a copy, so adding, removing or reordering items through
         * it changes the chapters this bean holds.
         */
        public List<ChapterDataListDTO> getChapterDataList() {
            return chapterDataList;
        }

        /**
         * Stores the caller's list as given. Later edits the caller makes to that list show
         * through this bean, and a null argument turns the field back to null.
         */
        public void setChapterDataList(List<ChapterDataListDTO> chapterDataList) {
            this.chapterDataList = chapterDataList;
        }

        /**
         * Mirrors the JSON "novel" object field for field. Several fields are typed Object, and
         * Gson fills them according to the shape of the JSON value: an object becomes a Map, an
         * array a List, a number a Double and text a String. A JSON 5 therefore reads back as 5.0,
         * and callers must check the runtime type before casting.
         */
        public static class NovelDTO implements Serializable {

            @SerializedName("addFirstLookStatus")
            private Integer addFirstLookStatus;
            @SerializedName("authorId")
            private Integer authorId;
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("category")
            private String category;
            @SerializedName("categoryId")
            private Integer categoryId;
            /**
             * A String field also accepts a JSON number or boolean and keeps its literal text, for
             * example 12 becomes "12". A JSON object or array here makes parsing fail.
             */
            @SerializedName("chapterData")
            private String chapterData;
            /**
             * Unlike DataDTO's field with the same key name, this one is typed Object. A JSON
             * array under "novel" is therefore not parsed into ChapterDataListDTO; it arrives as a
             * List whose elements are Maps.
             */
            @SerializedName("chapterDataList")
            private Object chapterDataList;
            @SerializedName("chineseName")
            private String chineseName;
            /**
             * Declared as Object, so whatever JSON type arrives is kept in Gson's generic form. A
             * whole number arrives as a Double, not a Long, and converting it back needs an
             * explicit cast and narrowing.
             */
            @SerializedName("collectingTime")
            private Object collectingTime;
            @SerializedName("countDownTime")
            private Integer countDownTime;
            /**
             * Declared as Long, not Integer, so values beyond the int range still parse. For
             * example, 2147483648 fits here but would fail in any of the Integer fields of this
             * class.
             */
            @SerializedName("createdAt")
            private Long createdAt;
            @SerializedName("currentChapterId")
            private Integer currentChapterId;
            @SerializedName("currentChapterNumber")
            private Integer currentChapterNumber;
            @SerializedName("currentChapterPath")
            private String currentChapterPath;
            @SerializedName("currentChapterTitle")
            private String currentChapterTitle;
            @SerializedName("description")
            private String description;
            /**
             * A boxed Boolean has three states: true, false, and null when the key is absent.
             * Boolean.TRUE.equals(getDownload()) treats null as false without throwing.
             */
            @SerializedName("download")
            private Boolean download;
            @SerializedName("firstLookMaxChapterNum")
            private Integer firstLookMaxChapterNum;
            @SerializedName("firstLookStatus")
            private Integer firstLookStatus;
            @SerializedName("giftScoreSum")
            private Integer giftScoreSum;
            @SerializedName("hot")
            private Integer hot;
            /**
             * When comparing this with another Integer, such as a chapter's novelId, use equals.
             * With ==, two separately boxed values of 200 can compare false, because only values
             * from -128 to 127 are cached.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("isAddCollection")
            private Integer isAddCollection;
            @SerializedName("isFree")
            private Integer isFree;
            @SerializedName("isLimitFree")
            private Integer isLimitFree;
            @SerializedName("isOriginal")
            private Integer isOriginal;
            @SerializedName("lastChapterUpdatedAt")
            private Long lastChapterUpdatedAt;
            @SerializedName("latestChapterId")
            private Integer latestChapterId;
            @SerializedName("latestChapterNumber")
            private Integer latestChapterNumber;
            @SerializedName("latestChapterPath")
            private String latestChapterPath;
            @SerializedName("latestChapterTitle")
            private String latestChapterTitle;
            @SerializedName("latestReadingTime")
            private Object latestReadingTime;
            /**
             * Bound to "latestUpdateTime" only. The neighbouring field below reads a separate key,
             * so a response that sends one of them leaves the other null.
             */
            @SerializedName("latestUpdateTime")
            private Object latestUpdateTime;
            /**
             * Filled only from the key "latsestUpdateTime", exactly as spelled in the annotation.
             * Renaming the Java field is harmless, but changing the annotation string changes
             * which JSON key it reads.
             */
            @SerializedName("latsestUpdateTime")
            private Object latsestUpdateTime;
            @SerializedName("limitedTimeFreeNovel")
            private Integer limitedTimeFreeNovel;
            @SerializedName("limitedTimeFreeNovelCountDownSeconds")
            private Integer limitedTimeFreeNovelCountDownSeconds;
            @SerializedName("lotteryFree")
            private Integer lotteryFree;
            @SerializedName("name")
            private String name;
            @SerializedName("nextChapterId")
            private Integer nextChapterId;
            @SerializedName("notificationSwitchStatus")
            private Integer notificationSwitchStatus;
            @SerializedName("originalScorePrice")
            private Integer originalScorePrice;
            @SerializedName("pageReadingProgress")
            private Integer pageReadingProgress;
            @SerializedName("path")
            private String path;
            @SerializedName("paymentChapterNum")
            private Integer paymentChapterNum;
            /**
             * Kept as text, so any numeric use needs explicit parsing and must handle null or
             * non-numeric content.
             */
            @SerializedName("progress")
            private String progress;
            @SerializedName("ranking")
            private Integer ranking;
            @SerializedName("readingProgress")
            private Integer readingProgress;
            @SerializedName("readingStatus")
            private Integer readingStatus;
            @SerializedName("rewardsNumber")
            private Integer rewardsNumber;
            /**
             * Declared as Double, so any JSON number parses here: 4 reads as 4.0, and a fraction
             * such as 4.5 is kept rather than rejected as it would be in an Integer field.
             */
            @SerializedName("score")
            private Double score;
            @SerializedName("status")
            private Integer status;
            @SerializedName("subscribers")
            private Integer subscribers;
            /**
             * Kept as Object. A JSON array here arrives as a List of Maps rather than a typed
             * list, so element fields must be read by key.
             */
            @SerializedName("tagTOS")
            private Object tagTOS;
            @SerializedName("thumb")
            private String thumb;
            @SerializedName("timeGroup")
            private String timeGroup;
            @SerializedName("totalChapterNumber")
            private Integer totalChapterNumber;
            @SerializedName("translationId")
            private Integer translationId;
            @SerializedName("translatorName")
            private String translatorName;
            @SerializedName("type")
            private Integer type;
            @SerializedName("updatedChapterNumber")
            private Integer updatedChapterNumber;
            @SerializedName("viewCount7")
            private Integer viewCount7;
            @SerializedName("vipStatus")
            private Integer vipStatus;
            /**
             * Boxed Boolean, null when the key is absent; unboxing it in an if condition throws
             * NullPointerException in that case.
             */
            @SerializedName("visible")
            private Boolean visible;
            @SerializedName("voteNumber")
            private Integer voteNumber;

            public Integer getAddFirstLookStatus() {
                return addFirstLookStatus;
            }

            public void setAddFirstLookStatus(Integer addFirstLookStatus) {
                this.addFirstLookStatus = addFirstLookStatus;
            }

            public Integer getAuthorId() {
                return authorId;
            }

            public void setAuthorId(Integer authorId) {
                this.authorId = authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public Integer getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(Integer categoryId) {
                this.categoryId = categoryId;
            }

            public String getChapterData() {
                return chapterData;
            }

            public void setChapterData(String chapterData) {
                this.chapterData = chapterData;
            }

            /**
             * Returns Object, not a List, because the field is untyped. Callers must check with
             * instanceof before casting, since the value depends on the JSON shape Gson saw.
             */
            public Object getChapterDataList() {
                return chapterDataList;
            }

            public void setChapterDataList(Object chapterDataList) {
                this.chapterDataList = chapterDataList;
            }

            public String getChineseName() {
                return chineseName;
            }

            public void setChineseName(String chineseName) {
                this.chineseName = chineseName;
            }

            public Object getCollectingTime() {
                return collectingTime;
            }

            public void setCollectingTime(Object collectingTime) {
                this.collectingTime = collectingTime;
            }

            public Integer getCountDownTime() {
                return countDownTime;
            }

            public void setCountDownTime(Integer countDownTime) {
                this.countDownTime = countDownTime;
            }

            public Long getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(Long createdAt) {
                this.createdAt = createdAt;
            }

            public Integer getCurrentChapterId() {
                return currentChapterId;
            }

            public void setCurrentChapterId(Integer currentChapterId) {
                this.currentChapterId = currentChapterId;
            }

            public Integer getCurrentChapterNumber() {
                return currentChapterNumber;
            }

            public void setCurrentChapterNumber(Integer currentChapterNumber) {
                this.currentChapterNumber = currentChapterNumber;
            }

            public String getCurrentChapterPath() {
                return currentChapterPath;
            }

            public void setCurrentChapterPath(String currentChapterPath) {
                this.currentChapterPath = currentChapterPath;
            }

            public String getCurrentChapterTitle() {
                return currentChapterTitle;
            }

            public void setCurrentChapterTitle(String currentChapterTitle) {
                this.currentChapterTitle = currentChapterTitle;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Boolean getDownload() {
                return download;
            }

            public void setDownload(Boolean download) {
                this.download = download;
            }

            public Integer getFirstLookMaxChapterNum() {
                return firstLookMaxChapterNum;
            }

            public void setFirstLookMaxChapterNum(Integer firstLookMaxChapterNum) {
                this.firstLookMaxChapterNum = firstLookMaxChapterNum;
            }

            public Integer getFirstLookStatus() {
                return firstLookStatus;
            }

            public void setFirstLookStatus(Integer firstLookStatus) {
                this.firstLookStatus = firstLookStatus;
            }

            public Integer getGiftScoreSum() {
                return giftScoreSum;
            }

            public void setGiftScoreSum(Integer giftScoreSum) {
                this.giftScoreSum = giftScoreSum;
            }

            public Integer getHot() {
                return hot;
            }

            public void setHot(Integer hot) {
                this.hot = hot;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getIsAddCollection() {
                return isAddCollection;
            }

            public void setIsAddCollection(Integer isAddCollection) {
                this.isAddCollection = isAddCollection;
            }

            public Integer getIsFree() {
                return isFree;
            }

            public void setIsFree(Integer isFree) {
                this.isFree = isFree;
            }

            public Integer getIsLimitFree() {
                return isLimitFree;
            }

            public void setIsLimitFree(Integer isLimitFree) {
                this.isLimitFree = isLimitFree;
            }

            public Integer getIsOriginal() {
                return isOriginal;
            }

            public void setIsOriginal(Integer isOriginal) {
                this.isOriginal = isOriginal;
            }

            /**
             * Returns the Long as parsed. Unboxing with longValue on a missing key throws
             * NullPointerException, as it does for the Integer getters.
             */
            public Long getLastChapterUpdatedAt() {
                return lastChapterUpdatedAt;
            }

            public void setLastChapterUpdatedAt(Long lastChapterUpdatedAt) {
                this.lastChapterUpdatedAt = lastChapterUpdatedAt;
            }

            public Integer getLatestChapterId() {
                return latestChapterId;
            }

            public void setLatestChapterId(Integer latestChapterId) {
                this.latestChapterId = latestChapterId;
            }

            public Integer getLatestChapterNumber() {
                return latestChapterNumber;
            }

            public void setLatestChapterNumber(Integer latestChapterNumber) {
                this.latestChapterNumber = latestChapterNumber;
            }

            public String getLatestChapterPath() {
                return latestChapterPath;
            }

            public void setLatestChapterPath(String latestChapterPath) {
                this.latestChapterPath = latestChapterPath;
            }

            public String getLatestChapterTitle() {
                return latestChapterTitle;
            }

            public void setLatestChapterTitle(String latestChapterTitle) {
                this.latestChapterTitle = latestChapterTitle;
            }

            public Object getLatestReadingTime() {
                return latestReadingTime;
            }

            public void setLatestReadingTime(Object latestReadingTime) {
                this.latestReadingTime = latestReadingTime;
            }

            /**
             * Returns whatever generic object Gson produced for "latestUpdateTime". It is
             * independent of getLatsestUpdateTime, so code that wants either value must check
             * both.
             */
            public Object getLatestUpdateTime() {
                return latestUpdateTime;
            }

            public void setLatestUpdateTime(Object latestUpdateTime) {
                this.latestUpdateTime = latestUpdateTime;
            }

            public Object getLatsestUpdateTime() {
                return latsestUpdateTime;
            }

            public void setLatsestUpdateTime(Object latsestUpdateTime) {
                this.latsestUpdateTime = latsestUpdateTime;
            }

            public Integer getLimitedTimeFreeNovel() {
                return limitedTimeFreeNovel;
            }

            public void setLimitedTimeFreeNovel(Integer limitedTimeFreeNovel) {
                this.limitedTimeFreeNovel = limitedTimeFreeNovel;
            }

            public Integer getLimitedTimeFreeNovelCountDownSeconds() {
                return limitedTimeFreeNovelCountDownSeconds;
            }

            public void setLimitedTimeFreeNovelCountDownSeconds(Integer limitedTimeFreeNovelCountDownSeconds) {
                this.limitedTimeFreeNovelCountDownSeconds = limitedTimeFreeNovelCountDownSeconds;
            }

            public Integer getLotteryFree() {
                return lotteryFree;
            }

            public void setLotteryFree(Integer lotteryFree) {
                this.lotteryFree = lotteryFree;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getNextChapterId() {
                return nextChapterId;
            }

            public void setNextChapterId(Integer nextChapterId) {
                this.nextChapterId = nextChapterId;
            }

            public Integer getNotificationSwitchStatus() {
                return notificationSwitchStatus;
            }

            public void setNotificationSwitchStatus(Integer notificationSwitchStatus) {
                this.notificationSwitchStatus = notificationSwitchStatus;
            }

            public Integer getOriginalScorePrice() {
                return originalScorePrice;
            }

            public void setOriginalScorePrice(Integer originalScorePrice) {
                this.originalScorePrice = originalScorePrice;
            }

            public Integer getPageReadingProgress() {
                return pageReadingProgress;
            }

            public void setPageReadingProgress(Integer pageReadingProgress) {
                this.pageReadingProgress = pageReadingProgress;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public Integer getPaymentChapterNum() {
                return paymentChapterNum;
            }

            public void setPaymentChapterNum(Integer paymentChapterNum) {
                this.paymentChapterNum = paymentChapterNum;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public Integer getRanking() {
                return ranking;
            }

            public void setRanking(Integer ranking) {
                this.ranking = ranking;
            }

            public Integer getReadingProgress() {
                return readingProgress;
            }

            public void setReadingProgress(Integer readingProgress) {
                this.readingProgress = readingProgress;
            }

            public Integer getReadingStatus() {
                return readingStatus;
            }

            public void setReadingStatus(Integer readingStatus) {
                this.readingStatus = readingStatus;
            }

            public Integer getRewardsNumber() {
                return rewardsNumber;
            }

            public void setRewardsNumber(Integer rewardsNumber) {
                this.rewardsNumber = rewardsNumber;
            }

            /**
             * May be null. A whole-number score from the JSON still comes back as a Double, for
             * example 4.0.
             */
            public Double getScore() {
                return score;
            }

            public void setScore(Double score) {
                this.score = score;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Integer getSubscribers() {
                return subscribers;
            }

            public void setSubscribers(Integer subscribers) {
                this.subscribers = subscribers;
            }

            /**
             * Returns the raw generic value. Its element type is not checked anywhere in this
             * class.
             */
            public Object getTagTOS() {
                return tagTOS;
            }

            public void setTagTOS(Object tagTOS) {
                this.tagTOS = tagTOS;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getTimeGroup() {
                return timeGroup;
            }

            public void setTimeGroup(String timeGroup) {
                this.timeGroup = timeGroup;
            }

            public Integer getTotalChapterNumber() {
                return totalChapterNumber;
            }

            public void setTotalChapterNumber(Integer totalChapterNumber) {
                this.totalChapterNumber = totalChapterNumber;
            }

            public Integer getTranslationId() {
                return translationId;
            }

            public void setTranslationId(Integer translationId) {
                this.translationId = translationId;
            }

            public String getTranslatorName() {
                return translatorName;
            }

            public void setTranslatorName(String translatorName) {
                this.translatorName = translatorName;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public Integer getUpdatedChapterNumber() {
                return updatedChapterNumber;
            }

            public void setUpdatedChapterNumber(Integer updatedChapterNumber) {
                this.updatedChapterNumber = updatedChapterNumber;
            }

            public Integer getViewCount7() {
                return viewCount7;
            }

            public void setViewCount7(Integer viewCount7) {
                this.viewCount7 = viewCount7;
            }

            public Integer getVipStatus() {
                return vipStatus;
            }

            public void setVipStatus(Integer vipStatus) {
                this.vipStatus = vipStatus;
            }

            public Boolean getVisible() {
                return visible;
            }

            public void setVisible(Boolean visible) {
                this.visible = visible;
            }

            public Integer getVoteNumber() {
                return voteNumber;
            }

            /**
             * Like every setter here, it stores the argument without validation, so null and
             * negative values are kept as given.
             */
            public void setVoteNumber(Integer voteNumber) {
                this.voteNumber = voteNumber;
            }
        }

        /**
         * One element of DataDTO's chapter list. It shares several key names with NovelDTO, such
         * as countDownTime, currentChapterNumber, firstLookStatus, isLimitFree, nextChapterId,
         * progress, type, vipStatus and visible. The two classes still hold separate copies read
         * from different JSON objects, so they can disagree.
         */
        public static class ChapterDataListDTO implements Serializable {

            /**
             * Untyped, so a nested array arrives as a List of Maps, not as instances of any class
             * in this file.
             */
            @SerializedName("chapterDataDetailTOList")
            private Object chapterDataDetailTOList;
            @SerializedName("chapterId")
            private Integer chapterId;
            /**
             * Declared as Object, so the runtime type depends on the JSON. A JSON string gives a
             * String, an object gives a Map, and null or a missing key gives null.
             */
            @SerializedName("comicChapterContent")
            private Object comicChapterContent;
            @SerializedName("completed")
            private Boolean completed;
            /**
             * Holds the whole text value in one String. When the bean goes through Java
             * serialization, that full text is written out with it.
             */
            @SerializedName("content")
            private String content;
            @SerializedName("countDownTime")
            private Integer countDownTime;
            @SerializedName("currentChapterNumber")
            private Integer currentChapterNumber;
            @SerializedName("discount")
            private String discount;
            @SerializedName("firstLookChapterOneStatus")
            private Integer firstLookChapterOneStatus;
            @SerializedName("firstLookStatus")
            private Integer firstLookStatus;
            @SerializedName("isDiscount")
            private Integer isDiscount;
            @SerializedName("isLimitFree")
            private Integer isLimitFree;
            @SerializedName("isPayment")
            private Integer isPayment;
            @SerializedName("lastChapterId")
            private Integer lastChapterId;
            @SerializedName("lastChapterNumber")
            private Integer lastChapterNumber;
            @SerializedName("newUserVipFreeMes")
            private String newUserVipFreeMes;
            @SerializedName("nextChapterId")
            private Integer nextChapterId;
            @SerializedName("nextChapterNumber")
            private Integer nextChapterNumber;
            /**
             * Read from this chapter element's own "novelId" key; Gson does not fill it from the
             * NovelDTO id.
             */
            @SerializedName("novelId")
            private Integer novelId;
            @SerializedName("novelName")
            private String novelName;
            /**
             * Kept as a String, so a JSON number here is stored as its literal digits rather than
             * as a number, and any arithmetic needs explicit parsing.
             */
            @SerializedName("nowTime")
            private String nowTime;
            @SerializedName("originalPaymentAmount")
            private Integer originalPaymentAmount;
            /**
             * Integer, so a fractional JSON value such as 9.5 makes Gson reject the whole
             * response, while 9.0 reads as 9.
             */
            @SerializedName("paymentAmount")
            private Integer paymentAmount;
            @SerializedName("progress")
            private String progress;
            @SerializedName("title")
            private String title;
            @SerializedName("translator")
            private String translator;
            @SerializedName("type")
            private Integer type;
            /**
             * Boxed Boolean, null when absent. Use Boolean.TRUE.equals rather than unboxing when
             * deciding whether the chapter counts as unlocked.
             */
            @SerializedName("unlockStatus")
            private Boolean unlockStatus;
            @SerializedName("vipStatus")
            private Integer vipStatus;
            @SerializedName("visible")
            private Boolean visible;
            @SerializedName("voted")
            private Boolean voted;

            public Object getChapterDataDetailTOList() {
                return chapterDataDetailTOList;
            }

            public void setChapterDataDetailTOList(Object chapterDataDetailTOList) {
                this.chapterDataDetailTOList = chapterDataDetailTOList;
            }

            public Integer getChapterId() {
                return chapterId;
            }

            public void setChapterId(Integer chapterId) {
                this.chapterId = chapterId;
            }

            public Object getComicChapterContent() {
                return comicChapterContent;
            }

            public void setComicChapterContent(Object comicChapterContent) {
                this.comicChapterContent = comicChapterContent;
            }

            public Boolean getCompleted() {
                return completed;
            }

            public void setCompleted(Boolean completed) {
                this.completed = completed;
            }

            /**
             * Returns the stored String as is, possibly null. Callers that measure or display it
             * must handle null.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Integer getCountDownTime() {
                return countDownTime;
            }

            public void setCountDownTime(Integer countDownTime) {
                this.countDownTime = countDownTime;
            }

            public Integer getCurrentChapterNumber() {
                return currentChapterNumber;
            }

            public void setCurrentChapterNumber(Integer currentChapterNumber) {
                this.currentChapterNumber = currentChapterNumber;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public Integer getFirstLookChapterOneStatus() {
                return firstLookChapterOneStatus;
            }

            public void setFirstLookChapterOneStatus(Integer firstLookChapterOneStatus) {
                this.firstLookChapterOneStatus = firstLookChapterOneStatus;
            }

            public Integer getFirstLookStatus() {
                return firstLookStatus;
            }

            public void setFirstLookStatus(Integer firstLookStatus) {
                this.firstLookStatus = firstLookStatus;
            }

            public Integer getIsDiscount() {
                return isDiscount;
            }

            public void setIsDiscount(Integer isDiscount) {
                this.isDiscount = isDiscount;
            }

            public Integer getIsLimitFree() {
                return isLimitFree;
            }

            public void setIsLimitFree(Integer isLimitFree) {
                this.isLimitFree = isLimitFree;
            }

            public Integer getIsPayment() {
                return isPayment;
            }

            public void setIsPayment(Integer isPayment) {
                this.isPayment = isPayment;
            }

            public Integer getLastChapterId() {
                return lastChapterId;
            }

            public void setLastChapterId(Integer lastChapterId) {
                this.lastChapterId = lastChapterId;
            }

            public Integer getLastChapterNumber() {
                return lastChapterNumber;
            }

            public void setLastChapterNumber(Integer lastChapterNumber) {
                this.lastChapterNumber = lastChapterNumber;
            }

            public String getNewUserVipFreeMes() {
                return newUserVipFreeMes;
            }

            public void setNewUserVipFreeMes(String newUserVipFreeMes) {
                this.newUserVipFreeMes = newUserVipFreeMes;
            }

            public Integer getNextChapterId() {
                return nextChapterId;
            }

            public void setNextChapterId(Integer nextChapterId) {
                this.nextChapterId = nextChapterId;
            }

            public Integer getNextChapterNumber() {
                return nextChapterNumber;
            }

            public void setNextChapterNumber(Integer nextChapterNumber) {
                this.nextChapterNumber = nextChapterNumber;
            }

            public Integer getNovelId() {
                return novelId;
            }

            public void setNovelId(Integer novelId) {
                this.novelId = novelId;
            }

            public String getNovelName() {
                return novelName;
            }

            public void setNovelName(String novelName) {
                this.novelName = novelName;
            }

            /**
             * Returns the text exactly as it arrived. No parsing happens here, so an empty or
             * non-numeric value passes through unchanged.
             */
            public String getNowTime() {
                return nowTime;
            }

            public void setNowTime(String nowTime) {
                this.nowTime = nowTime;
            }

            public Integer getOriginalPaymentAmount() {
                return originalPaymentAmount;
            }

            public void setOriginalPaymentAmount(Integer originalPaymentAmount) {
                this.originalPaymentAmount = originalPaymentAmount;
            }

            public Integer getPaymentAmount() {
                return paymentAmount;
            }

            public void setPaymentAmount(Integer paymentAmount) {
                this.paymentAmount = paymentAmount;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTranslator() {
                return translator;
            }

            public void setTranslator(String translator) {
                this.translator = translator;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public Boolean getUnlockStatus() {
                return unlockStatus;
            }

            public void setUnlockStatus(Boolean unlockStatus) {
                this.unlockStatus = unlockStatus;
            }

            public Integer getVipStatus() {
                return vipStatus;
            }

            public void setVipStatus(Integer vipStatus) {
                this.vipStatus = vipStatus;
            }

            public Boolean getVisible() {
                return visible;
            }

            public void setVisible(Boolean visible) {
                this.visible = visible;
            }

            public Boolean getVoted() {
                return voted;
            }

            /**
             * Stores the flag as given. A null written here is dropped from default Gson output,
             * not written as false.
             */
            public void setVoted(Boolean voted) {
                this.voted = voted;
            }
        }
    }
}
