/*
 * Holds the parsed home-page payload: the inherited BaseBean wrapper carries one DataBean, which
 * groups the home sections into book lists, banners and timed offers. NovelVipFreeBean,
 * LimitedTimeFreeNovel and SpikeInTime are nested section types, and SpikeInTime is used for both
 * the timed sale and the new-user block. Every type here only holds data and has no logic. Each
 * field stays null or zero until a deserializer or a caller sets it.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class HomeIndexBean1 extends BaseBean {

    /**
     * The single payload object; it is null until set, so readers should check it before walking
     * into the sections.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field maps to one home section. The capitalized names (NovelVipFree, Recommended,
     * Popular, AppBanner) differ from the camel-case rest. A mapper that matches by field name,
     * such as Gson, needs them to match the response keys exactly, so renaming them would leave
     * those sections null.
     */
    public static class DataBean {

        /**
         * The countdown is held as a long with no unit fixed here, unlike LimitedTimeFreeNovel,
         * whose field name states seconds.
         */
        private long countDownTime;

        private NovelVipFreeBean NovelVipFree;

        private List<BookItemBean> Recommended;
        private List<BookItemBean> Popular;
        private List<HomeActivityItem> AppBanner;
        private HomeActivityItem vipBanner;
        private LimitedTimeFreeNovel limitedTimeFreeNovel;
        private List<BookItemBean> comicsRecommends;
        private List<BookItemBean> limitFreeNovelTOS;
        private SpikeInTime spikeInTime;
        /**
         * Shares the SpikeInTime shape with spikeInTime, so its title, tag id, countdown and
         * novels are read the same way for both sections.
         */
        private SpikeInTime newUserRecommendation;

        public NovelVipFreeBean getNovelVipFree() {
            return NovelVipFree;
        }

        /**
         * No this. is needed because the field name is capitalized and the parameter is not. If
         * the parameter were renamed to NovelVipFree, this line would assign the parameter to
         * itself and the field would never change. The same holds for the Popular, Recommended and
         * AppBanner setters.
         */
        public void setNovelVipFree(NovelVipFreeBean novelVipFree) {
            NovelVipFree = novelVipFree;
        }

        public HomeActivityItem getVipBanner() {
            return vipBanner;
        }

        public void setVipBanner(HomeActivityItem vipBanner) {
            this.vipBanner = vipBanner;
        }

        public LimitedTimeFreeNovel getLimitedTimeFreeNovel() {
            return limitedTimeFreeNovel;
        }

        public void setLimitedTimeFreeNovel(LimitedTimeFreeNovel limitedTimeFreeNovel) {
            this.limitedTimeFreeNovel = limitedTimeFreeNovel;
        }

        public SpikeInTime getSpikeInTime() {
            return spikeInTime;
        }

        public void setSpikeInTime(SpikeInTime spikeInTime) {
            this.spikeInTime = spikeInTime;
        }

        public List<BookItemBean> getPopular() {
            return Popular;
        }

        public void setPopular(List<BookItemBean> popular) {
            Popular = popular;
        }

        public List<BookItemBean> getRecommended() {
            return Recommended;
        }

        public void setRecommended(List<BookItemBean> recommended) {
            Recommended = recommended;
        }

        public List<HomeActivityItem> getAppBanner() {
            return AppBanner;
        }

        public void setAppBanner(List<HomeActivityItem> banner) {
            AppBanner = banner;
        }

        public List<BookItemBean> getComicsRecommends() {
            return comicsRecommends;
        }

        public void setComicsRecommends(List<BookItemBean> comicsRecommends) {
            this.comicsRecommends = comicsRecommends;
        }

        public List<BookItemBean> getLimitFreeNovelTOS() {
            return limitFreeNovelTOS;
        }

        public void setLimitFreeNovelTOS(List<BookItemBean> limitFreeNovelTOS) {
            this.limitFreeNovelTOS = limitFreeNovelTOS;
        }

        public long getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
        }

        public SpikeInTime getNewUserRecommendation() {
            return newUserRecommendation;
        }

        public void setNewUserRecommendation(SpikeInTime newUserRecommendation) {
            this.newUserRecommendation = newUserRecommendation;
        }


    }

    /**
     * Pairs a remaining-time counter with the VIP book list; the time is an int here, while the
     * other countdowns in this file are longs.
     */
    public static class NovelVipFreeBean {

        private int NovelVipFreeTimeLeft;
        private List<BookItemBean> NovelVipList;

        public int getNovelVipFreeTimeLeft() {
            return NovelVipFreeTimeLeft;
        }

        public void setNovelVipFreeTimeLeft(int NovelVipFreeTimeLeft) {
            this.NovelVipFreeTimeLeft = NovelVipFreeTimeLeft;
        }

        public List<BookItemBean> getNovelVipList() {
            return NovelVipList;
        }

        public void setNovelVipList(List<BookItemBean> NovelVipList) {
            this.NovelVipList = NovelVipList;
        }
    }

    /**
     * A timed free-novel section with a heading, its books and a countdown whose field name gives
     * the unit as seconds.
     */
    public static class LimitedTimeFreeNovel {

        private String title;
        private List<BookItemBean> novelTOS;
        private long countdownSeconds;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<BookItemBean> getNovelTOS() {
            return novelTOS;
        }

        public void setNovelTOS(List<BookItemBean> novelTOS) {
            this.novelTOS = novelTOS;
        }

        public long getCountdownSeconds() {
            return countdownSeconds;
        }

        public void setCountdownSeconds(long countdownSeconds) {
            this.countdownSeconds = countdownSeconds;
        }
    }

    /**
     * A section shape with a numeric tag id, a heading, a long countdown and its novels; DataBean
     * uses it for two separate fields.
     */
    public static class SpikeInTime {

        private int tagId;
        private String title;
        private long spikeInTimeDownTime;
        private List<BookItemBean> novels;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<BookItemBean> getNovels() {
            return novels;
        }

        public void setNovels(List<BookItemBean> novels) {
            this.novels = novels;
        }

        public long getSpikeInTimeDownTime() {
            return spikeInTimeDownTime;
        }

        public void setSpikeInTimeDownTime(long spikeInTimeDownTime) {
            this.spikeInTimeDownTime = spikeInTimeDownTime;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }
    }
}
