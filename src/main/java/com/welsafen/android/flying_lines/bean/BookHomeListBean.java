/*
 * The home page response: data groups three book lists, namely new, banner and hot novels. Each
 * list is filled by Gson from the key of the same name.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class BookHomeListBean extends BaseBean{

    private BookListDataBean data;
    public BookListDataBean getData() {
        return data;
    }
    public void setData(BookListDataBean data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create it on its own. A list whose key is absent stays null rather than
     * empty, so callers must check for null.
     */
    public static class BookListDataBean {
        private List<BookItemBean> newNovels;
        private List<BookItemBean> bannerNovels;
        private List<BookItemBean> hotNovels;

        public List<BookItemBean> getNewNovels() {
            return newNovels;
        }

        public void setNewNovels(List<BookItemBean> newNovels) {
            this.newNovels = newNovels;
        }

        public List<BookItemBean> getBannerNovels() {
            return bannerNovels;
        }

        public void setBannerNovels(List<BookItemBean> bannerNovels) {
            this.bannerNovels = bannerNovels;
        }

        public List<BookItemBean> getHotNovels() {
            return hotNovels;
        }

        public void setHotNovels(List<BookItemBean> hotNovels) {
            this.hotNovels = hotNovels;
        }

    }

}
