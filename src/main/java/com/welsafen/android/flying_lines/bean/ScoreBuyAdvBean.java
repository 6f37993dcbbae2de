/*
 * Wraps a response whose data holds one goods entry, read through getData().getGoods().
 */
package com.welsafen.android.flying_lines.bean;

public class ScoreBuyAdvBean extends BaseBean {
    private DataBean data;

    @Override
    public String toString() {
        return "ScoreBuyAdvBean{" +
                "data=" + data +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing ScoreBuyAdvBean.
     */
    public class DataBean {
        private VipChapterProductBean.DataBean.GoodsListBean goods;

        public VipChapterProductBean.DataBean.GoodsListBean getGoods() {
            return goods;
        }

        /**
         * Writes the goods field that getGoods returns.
         */
        public void setGoodsId(VipChapterProductBean.DataBean.GoodsListBean goods) {
            this.goods = goods;
        }
    }

}
