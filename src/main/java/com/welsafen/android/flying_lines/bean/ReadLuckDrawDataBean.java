/*
 * Collects three separately set parts of a lucky-draw screen and reports, through isNoData,
 * whether any needed part is missing.
 */
package com.welsafen.android.flying_lines.bean;

public class ReadLuckDrawDataBean {

    private LatestWinningRecordsBean latestWinningRecordsBean;
    private LotteryPrizesTagBean lotteryPrizesTagBean;
    private LotteryUserTimesBean lotteryUserTimesBean;

    /**
     * True if any of the three parts is null, or if the prize-tag part lacks its category-tag book
     * or its prize list. Short-circuit order means the nested getters are only called once
     * lotteryPrizesTagBean is known to be non-null.
     */
    public boolean isNoData(){
        return latestWinningRecordsBean == null
                || lotteryUserTimesBean == null
                || lotteryPrizesTagBean == null
                || lotteryPrizesTagBean.getCategoryTagBookBean() == null
                || lotteryPrizesTagBean.getLotteryPrizesBean() == null;
    }

    /**
     * The setters can run in any order; isNoData reflects only the state at the moment it is
     * called.
     */
    public void setLatestWinningRecordsBean(LatestWinningRecordsBean latestWinningRecordsBean) {
        this.latestWinningRecordsBean = latestWinningRecordsBean;
    }

    public void setLotteryPrizesTagBean(LotteryPrizesTagBean lotteryPrizesTagBean) {
        this.lotteryPrizesTagBean = lotteryPrizesTagBean;
    }

    public void setLotteryUserTimesBean(LotteryUserTimesBean lotteryUserTimesBean) {
        this.lotteryUserTimesBean = lotteryUserTimesBean;
    }

    public LatestWinningRecordsBean getLatestWinningRecordsBean() {
        return latestWinningRecordsBean;
    }

    public LotteryPrizesTagBean getLotteryPrizesTagBean() {
        return lotteryPrizesTagBean;
    }

    public LotteryUserTimesBean getLotteryUserTimesBean() {
        return lotteryUserTimesBean;
    }
}
