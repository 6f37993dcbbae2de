/*
 * Pairs a rewarded ad with its load result and keeps a count of load errors in shared preferences,
 * tied to a date string. Setting the result to ERROR through setResultType adds one to the stored
 * count. getTodayErrorCount returns that count only while the stored date string matches the
 * current one, and isTodayErrorCountMax is true from the second counted error on. isLookAdCountMax
 * separately checks a voucher count held in the login_info store.
 */
package com.welsafen.android.flying_lines.bean;

import android.text.TextUtils;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;

public class RewardedAdBean {

    private RewardedAd rewardedAd;
    private AdLoadResultType resultType;


    /**
     * Storing an ERROR result here does not touch the stored count; only setResultType increments
     * it.
     */
    public RewardedAdBean(RewardedAd rewardedAd, AdLoadResultType resultType) {
        this.rewardedAd = rewardedAd;
        this.resultType = resultType;
    }

    /**
     * Each call with ERROR adds one, so setting ERROR twice on the same bean counts two errors.
     */
    public void setResultType(AdLoadResultType resultType) {
        this.resultType = resultType;
        if (AdLoadResultType.ERROR.equals(resultType)) {
            increaseErrorCount();
        }
    }

    public RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    public void setRewardedAd(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    public boolean isLoadError() {
        return resultType != null && AdLoadResultType.ERROR.equals(resultType);
    }

    public boolean isSuccess() {
        return resultType != null && AdLoadResultType.SUCCESS.equals(resultType);
    }

    /**
     * Depends only on the ad object, not on resultType, so an ad can count as loaded while the
     * result is still null.
     */
    public boolean isLoaded() {
        return rewardedAd != null;
    }

    /**
     * True once two or more errors are stored for the current date string: counts 0 and 1 give
     * false, and 2 gives true.
     */
    public static boolean isTodayErrorCountMax() {
        return RewardedAdBean.getTodayErrorCount() > 1;
    }

    /**
     * Any type other than READ_UN_LOCK gives false; for READ_UN_LOCK, a voucher count of 0 or
     * below gives true.
     */
    public static boolean isLookAdCountMax(RewardedAdType type) {
        if (!RewardedAdType.READ_UN_LOCK.equals(type)) return false;
        int adVoucherNum = SPUtils.getInstance(MyApplication.getContext(), "login_info").getInt("cache:userAdsVoucherNum");
        return adVoucherNum <= 0;
    }

    public static int getTodayErrorCount() {
        String today = TimeUtils.millis2String(System.currentTimeMillis());
        SPUtils sp = SPUtils.getInstance(MyApplication.getContext());
        // When the stored date string differs from the current one, the old count is treated as 0
        // but is not deleted.
        if (TextUtils.equals(sp.getString("cache:cache_load_ad_error_date"), today)) {
            return sp.getInt("cache:cache_load_ad_error_count");
        }
        return 0;
    }

    private void increaseErrorCount() {
        // Starts from the date-checked count: a stale date with a stored count of 5 gives 0 + 1 =
        // 1, and the date key is overwritten before the count.
        int count = getTodayErrorCount() + 1;
        SPUtils sp = SPUtils.getInstance(MyApplication.getContext());
        sp.put("cache:cache_load_ad_error_date", TimeUtils.millis2String(System.currentTimeMillis()));
        sp.put("cache:cache_load_ad_error_count", count);
    }

}
