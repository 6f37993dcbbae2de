/*
 * Pairs a CategoryTagBookBean with a LotteryPrizesBean in one object. It neither extends BaseBean
 * nor parses anything, and either half stays null if never set.
 */
package com.welsafen.android.flying_lines.bean;

public class LotteryPrizesTagBean {
    private CategoryTagBookBean categoryTagBookBean;
    private LotteryPrizesBean lotteryPrizesBean;

    public void setCategoryTagBookBean(CategoryTagBookBean categoryTagBookBean) {
        this.categoryTagBookBean = categoryTagBookBean;
    }

    public void setLotteryPrizesBean(LotteryPrizesBean lotteryPrizesBean) {
        this.lotteryPrizesBean = lotteryPrizesBean;
    }

    public CategoryTagBookBean getCategoryTagBookBean() {
        return categoryTagBookBean;
    }

    public LotteryPrizesBean getLotteryPrizesBean() {
        return lotteryPrizesBean;
    }
}
