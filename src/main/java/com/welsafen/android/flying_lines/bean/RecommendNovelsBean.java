/*
 * Describes a list of recommended novels as plain data. data holds one DataBean per novel, with
 * catalogue, pricing, reading-progress and chapter fields, and each DataBean may carry
 * ChapterDataListBean entries for single chapters. The classes hold no logic: every getter returns
 * its field and every setter stores its argument unchanged. The Gson SerializedName annotation
 * shows the JSON is read by Gson, which sets fields directly by reflection. Field names, not
 * accessor names, must therefore match the JSON keys, and renaming a field changes which key fills
 * it.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendNovelsBean extends BaseBean {

    /**
     * Stays null when the JSON has no data key or sends null, so iterating it needs a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing RecommendNovelsBean; one
     * instance is built for each element of the data array.
     */
    public static class DataBean {

        /**
         * Int fields such as this read 0 when the key is absent or null, because Gson leaves a
         * primitive at its default in both cases; a 0 cannot be told apart from a missing value.
         */
        private int addFirstLookStatus;
        private int authorId;
        private String authorName;
        private String category;
        private int categoryId;
        private String chapterData;
        private String chineseName;
        /**
         * Declared as Object, so it takes whatever Gson builds for the raw JSON value: a String
         * for text, a Double for a number, a map for an object, a list for an array, or null.
         * Callers must check the runtime type before casting.
         */
        private Object collectingTime;
        private int countDownTime;
        private int currentChapterId;
        private int currentChapterNumber;
        private String currentChapterPath;
        private String currentChapterTitle;
        private String description;
        private boolean download;
        private int firstLookStatus;
        private int hot;
        private int id;
        private int isFree;
        private int isLimitFree;
        private int isOriginal;
        /**
         * A long, so numbers beyond the int limit of about 2.1 billion fit; an int field given
         * such a number makes Gson throw during parsing instead.
         */
        private long lastChapterUpdatedAt;
        private int latestChapterId;
        private int latestChapterNumber;
        private String latestChapterPath;
        private String latestChapterTitle;
        /**
         * Object-typed like collectingTime, so the same runtime-type check applies before use.
         */
        private Object latestReadingTime;
        private Object latestUpdateTime;
        /**
         * Filled only from the JSON key spelled exactly latsestUpdateTime; the Object field
         * latestUpdateTime is a separate key, and neither value copies into the other.
         */
        private long latsestUpdateTime;
        private int limitedTimeFreeNovel;
        private int limitedTimeFreeNovelCountDownSeconds;
        private int lotteryFree;
        private String name;
        private int notificationSwitchStatus;
        private int originalScorePrice;
        private int pageReadingProgress;
        private String path;
        /**
         * Kept as a String, unlike the int readingProgress and pageReadingProgress, so Gson stores
         * the text as sent without numeric parsing.
         */
        private String progress;
        private int ranking;
        private int readingProgress;
        private int readingStatus;
        private int rewardsNumber;
        /**
         * A double accepts both whole and decimal JSON numbers, for example 4 or 4.5.
         */
        private double score;
        /**
         * Maps the JSON key status onto statusX; without this annotation Gson would look for a key
         * named statusX, and the field would stay 0.
         */
        @SerializedName("status")
        private int statusX;
        private int subscribers;
        /**
         * Object again: a JSON array here becomes an untyped list of Gson-built values, not a list
         * of beans.
         */
        private Object tagTOS;
        private String thumb;
        private String timeGroup;
        private int totalChapterNumber;
        private int translationId;
        private String translatorName;
        private int type;
        private int updatedChapterNumber;
        private int vipStatus;
        /**
         * Boolean fields default to false when the key is missing, the same as an explicit false.
         */
        private boolean visible;
        private int voteNumber;
        /**
         * Typed list, so Gson builds a ChapterDataListBean for each element; null when the key is
         * absent.
         */
        private List<ChapterDataListBean> chapterDataList;
        /**
         * The field name isCount is itself the JSON key Gson matches, while the accessors read as
         * isCount and setCount; a key named count would not fill it.
         */
        private boolean isCount;

        /**
         * false unless set through setCount or sent as true in the JSON.
         */
        public boolean isCount() {
            return isCount;
        }

        public void setCount(boolean count) {
            isCount = count;
        }

        public int getAddFirstLookStatus() {
            return addFirstLookStatus;
        }

        public void setAddFirstLookStatus(int addFirstLookStatus) {
            this.addFirstLookStatus = addFirstLookStatus;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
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

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getChapterData() {
            return chapterData;
        }

        public void setChapterData(String chapterData) {
            this.chapterData = chapterData;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        /**
         * Returns the Gson-built value as is; a number from the JSON arrives as a Double, not an
         * Integer.
         */
        public Object getCollectingTime() {
            return collectingTime;
        }

        public void setCollectingTime(Object collectingTime) {
            this.collectingTime = collectingTime;
        }

        public int getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(int countDownTime) {
            this.countDownTime = countDownTime;
        }

        public int getCurrentChapterId() {
            return currentChapterId;
        }

        public void setCurrentChapterId(int currentChapterId) {
            this.currentChapterId = currentChapterId;
        }

        public int getCurrentChapterNumber() {
            return currentChapterNumber;
        }

        public void setCurrentChapterNumber(int currentChapterNumber) {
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

        public boolean isDownload() {
            return download;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }

        public int getFirstLookStatus() {
            return firstLookStatus;
        }

        public void setFirstLookStatus(int firstLookStatus) {
            this.firstLookStatus = firstLookStatus;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getIsLimitFree() {
            return isLimitFree;
        }

        public void setIsLimitFree(int isLimitFree) {
            this.isLimitFree = isLimitFree;
        }

        public int getIsOriginal() {
            return isOriginal;
        }

        public void setIsOriginal(int isOriginal) {
            this.isOriginal = isOriginal;
        }

        /**
         * Returns 0 when the key was missing, since the long primitive keeps its default.
         */
        public long getLastChapterUpdatedAt() {
            return lastChapterUpdatedAt;
        }

        public void setLastChapterUpdatedAt(long lastChapterUpdatedAt) {
            this.lastChapterUpdatedAt = lastChapterUpdatedAt;
        }

        public int getLatestChapterId() {
            return latestChapterId;
        }

        public void setLatestChapterId(int latestChapterId) {
            this.latestChapterId = latestChapterId;
        }

        public int getLatestChapterNumber() {
            return latestChapterNumber;
        }

        public void setLatestChapterNumber(int latestChapterNumber) {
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

        /**
         * Same untyped value as the other Object fields; check its type before casting.
         */
        public Object getLatestReadingTime() {
            return latestReadingTime;
        }

        public void setLatestReadingTime(Object latestReadingTime) {
            this.latestReadingTime = latestReadingTime;
        }

        /**
         * Independent of getLatsestUpdateTime; each reads its own JSON key.
         */
        public Object getLatestUpdateTime() {
            return latestUpdateTime;
        }

        public void setLatestUpdateTime(Object latestUpdateTime) {
            this.latestUpdateTime = latestUpdateTime;
        }

        /**
         * Reads the long latsestUpdateTime field, 0 when its key was absent.
         */
        public long getLatsestUpdateTime() {
            return latsestUpdateTime;
        }

        public void setLatsestUpdateTime(long latsestUpdateTime) {
            this.latsestUpdateTime = latsestUpdateTime;
        }

        public int getLimitedTimeFreeNovel() {
            return limitedTimeFreeNovel;
        }

        public void setLimitedTimeFreeNovel(int limitedTimeFreeNovel) {
            this.limitedTimeFreeNovel = limitedTimeFreeNovel;
        }

        public int getLimitedTimeFreeNovelCountDownSeconds() {
            return limitedTimeFreeNovelCountDownSeconds;
        }

        public void setLimitedTimeFreeNovelCountDownSeconds(int limitedTimeFreeNovelCountDownSeconds) {
            this.limitedTimeFreeNovelCountDownSeconds = limitedTimeFreeNovelCountDownSeconds;
        }

        public int getLotteryFree() {
            return lotteryFree;
        }

        public void setLotteryFree(int lotteryFree) {
            this.lotteryFree = lotteryFree;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNotificationSwitchStatus() {
            return notificationSwitchStatus;
        }

        public void setNotificationSwitchStatus(int notificationSwitchStatus) {
            this.notificationSwitchStatus = notificationSwitchStatus;
        }

        public int getOriginalScorePrice() {
            return originalScorePrice;
        }

        public void setOriginalScorePrice(int originalScorePrice) {
            this.originalScorePrice = originalScorePrice;
        }

        public int getPageReadingProgress() {
            return pageReadingProgress;
        }

        public void setPageReadingProgress(int pageReadingProgress) {
            this.pageReadingProgress = pageReadingProgress;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Text form of progress, separate from the int readingProgress returned below.
         */
        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getReadingProgress() {
            return readingProgress;
        }

        public void setReadingProgress(int readingProgress) {
            this.readingProgress = readingProgress;
        }

        public int getReadingStatus() {
            return readingStatus;
        }

        public void setReadingStatus(int readingStatus) {
            this.readingStatus = readingStatus;
        }

        public int getRewardsNumber() {
            return rewardsNumber;
        }

        public void setRewardsNumber(int rewardsNumber) {
            this.rewardsNumber = rewardsNumber;
        }

        /**
         * May hold a fraction, unlike the int count fields around it.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        /**
         * Returns the value read from the JSON key status.
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getSubscribers() {
            return subscribers;
        }

        public void setSubscribers(int subscribers) {
            this.subscribers = subscribers;
        }

        /**
         * Untyped value; a list from the JSON holds Gson-built maps or primitives, not typed
         * objects.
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

        public int getTotalChapterNumber() {
            return totalChapterNumber;
        }

        public void setTotalChapterNumber(int totalChapterNumber) {
            this.totalChapterNumber = totalChapterNumber;
        }

        public int getTranslationId() {
            return translationId;
        }

        public void setTranslationId(int translationId) {
            this.translationId = translationId;
        }

        public String getTranslatorName() {
            return translatorName;
        }

        public void setTranslatorName(String translatorName) {
            this.translatorName = translatorName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUpdatedChapterNumber() {
            return updatedChapterNumber;
        }

        public void setUpdatedChapterNumber(int updatedChapterNumber) {
            this.updatedChapterNumber = updatedChapterNumber;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public int getVoteNumber() {
            return voteNumber;
        }

        public void setVoteNumber(int voteNumber) {
            this.voteNumber = voteNumber;
        }

        /**
         * Returns the same list object the bean holds, so changes made through it show in this
         * bean.
         */
        public List<ChapterDataListBean> getChapterDataList() {
            return chapterDataList;
        }

        /**
         * Stores the caller's list reference; later changes to that list are visible here.
         */
        public void setChapterDataList(List<ChapterDataListBean> chapterDataList) {
            this.chapterDataList = chapterDataList;
        }

        /**
         * Static nested class for one chapter's data: its own and neighbouring chapter ids and
         * numbers, payment amounts, and unlock and vote flags.
         */
        public static class ChapterDataListBean {

            private int chapterId;
            /**
             * Object-typed, so Gson fills it with a String, Double, map, list or null, matching
             * the JSON value.
             */
            private Object comicChapterContent;
            private boolean completed;
            private String content;
            private int countDownTime;
            private int currentChapterNumber;
            /**
             * discount is text while isDiscount is an int flag; the two are filled from separate
             * keys and nothing here checks that they agree.
             */
            private String discount;
            private int firstLookStatus;
            private int isDiscount;
            private int isLimitFree;
            private int isPayment;
            /**
             * Neighbour ids and numbers are plain ints, so 0 stands both for an absent key and for
             * a 0 sent in the JSON.
             */
            private int lastChapterId;
            private int lastChapterNumber;
            private String newUserVipFreeMes;
            private int nextChapterId;
            private int nextChapterNumber;
            /**
             * Nothing in these classes checks that this matches the enclosing DataBean's id.
             */
            private int novelId;
            private String novelName;
            /**
             * Kept as text, so whatever time format the JSON uses passes through unchanged.
             */
            private String nowTime;
            /**
             * Amounts are ints; a fractional JSON number here makes Gson throw rather than round
             * it.
             */
            private int originalPaymentAmount;
            private int paymentAmount;
            private String progress;
            private String title;
            private String translator;
            /**
             * A separate field from DataBean.type; each class reads the type key of its own JSON
             * object.
             */
            private int type;
            /**
             * false when the key is absent, the same as an explicit false.
             */
            private boolean unlockStatus;
            private int vipStatus;
            private boolean visible;
            private boolean voted;

            public int getChapterId() {
                return chapterId;
            }

            public void setChapterId(int chapterId) {
                this.chapterId = chapterId;
            }

            public Object getComicChapterContent() {
                return comicChapterContent;
            }

            public void setComicChapterContent(Object comicChapterContent) {
                this.comicChapterContent = comicChapterContent;
            }

            public boolean isCompleted() {
                return completed;
            }

            public void setCompleted(boolean completed) {
                this.completed = completed;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCountDownTime() {
                return countDownTime;
            }

            public void setCountDownTime(int countDownTime) {
                this.countDownTime = countDownTime;
            }

            public int getCurrentChapterNumber() {
                return currentChapterNumber;
            }

            public void setCurrentChapterNumber(int currentChapterNumber) {
                this.currentChapterNumber = currentChapterNumber;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public int getFirstLookStatus() {
                return firstLookStatus;
            }

            public void setFirstLookStatus(int firstLookStatus) {
                this.firstLookStatus = firstLookStatus;
            }

            public int getIsDiscount() {
                return isDiscount;
            }

            public void setIsDiscount(int isDiscount) {
                this.isDiscount = isDiscount;
            }

            public int getIsLimitFree() {
                return isLimitFree;
            }

            public void setIsLimitFree(int isLimitFree) {
                this.isLimitFree = isLimitFree;
            }

            public int getIsPayment() {
                return isPayment;
            }

            public void setIsPayment(int isPayment) {
                this.isPayment = isPayment;
            }

            public int getLastChapterId() {
                return lastChapterId;
            }

            public void setLastChapterId(int lastChapterId) {
                this.lastChapterId = lastChapterId;
            }

            public int getLastChapterNumber() {
                return lastChapterNumber;
            }

            public void setLastChapterNumber(int lastChapterNumber) {
                this.lastChapterNumber = lastChapterNumber;
            }

            public String getNewUserVipFreeMes() {
                return newUserVipFreeMes;
            }

            public void setNewUserVipFreeMes(String newUserVipFreeMes) {
                this.newUserVipFreeMes = newUserVipFreeMes;
            }

            public int getNextChapterId() {
                return nextChapterId;
            }

            public void setNextChapterId(int nextChapterId) {
                this.nextChapterId = nextChapterId;
            }

            public int getNextChapterNumber() {
                return nextChapterNumber;
            }

            public void setNextChapterNumber(int nextChapterNumber) {
                this.nextChapterNumber = nextChapterNumber;
            }

            public int getNovelId() {
                return novelId;
            }

            public void setNovelId(int novelId) {
                this.novelId = novelId;
            }

            public String getNovelName() {
                return novelName;
            }

            public void setNovelName(String novelName) {
                this.novelName = novelName;
            }

            public String getNowTime() {
                return nowTime;
            }

            public void setNowTime(String nowTime) {
                this.nowTime = nowTime;
            }

            public int getOriginalPaymentAmount() {
                return originalPaymentAmount;
            }

            public void setOriginalPaymentAmount(int originalPaymentAmount) {
                this.originalPaymentAmount = originalPaymentAmount;
            }

            public int getPaymentAmount() {
                return paymentAmount;
            }

            public void setPaymentAmount(int paymentAmount) {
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isUnlockStatus() {
                return unlockStatus;
            }

            public void setUnlockStatus(boolean unlockStatus) {
                this.unlockStatus = unlockStatus;
            }

            public int getVipStatus() {
                return vipStatus;
            }

            public void setVipStatus(int vipStatus) {
                this.vipStatus = vipStatus;
            }

            public boolean isVisible() {
                return visible;
            }

            public void setVisible(boolean visible) {
                this.visible = visible;
            }

            public boolean isVoted() {
                return voted;
            }

            public void setVoted(boolean voted) {
                this.voted = voted;
            }
        }
    }
}
