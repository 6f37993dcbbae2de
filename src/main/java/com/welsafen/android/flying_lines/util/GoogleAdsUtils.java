/*
 * Keeps at most one rewarded ad per purpose in the singleton's ads map, and waiting holds the
 * callbacks of the load in flight for that purpose. loadAds puts a LOADING bean in the map before
 * calling AdMob, so a second request for the same purpose joins the first load instead of starting
 * another. The AdMob callback then marks the bean and tells every callback gathered so far. show
 * takes the bean out of the map as it shows, so each loaded ad plays once and the next request
 * loads again. showGoogleAds and showReawdVideo are the two entry points built on show.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.welsafen.android.flying_lines.bean.AdLoadResultType;
import com.welsafen.android.flying_lines.bean.RewardedAdBean;
import com.welsafen.android.flying_lines.bean.RewardedAdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiConsumer;

/**
 * AdMob rewarded videos (chapter unlock, daily task): one ad is loaded ahead per purpose and
 * shown once. No load is tried after the second failed load of the day, nor for the chapter
 * unlock while the user holds no ad voucher.
 */
public class GoogleAdsUtils {
    /**
     * AdMob's sample rewarded ad unit; the app's own unit is not in the sources.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    private static final GoogleAdsUtils instance = new GoogleAdsUtils();

    /**
     * One bean per purpose: loading, loaded or failed. A bean reporting a load error does not stop
     * loadAds from starting a fresh load that replaces it.
     */
    private final Map<RewardedAdType, RewardedAdBean> ads = new HashMap<>();

    /** Callbacks of the load in flight for each purpose; dropped when that load ends. */
    private final Map<RewardedAdType, List<MyLoadCallback>> waiting = new HashMap<>();

    private GoogleAdsUtils() {
    }

    public static GoogleAdsUtils getInstance() {
        return instance;
    }

    /**
     * Loads an ad for the purpose unless one is loaded or loading; callback may be null. A callback
     * given while a load is in flight hears that load's start and end.
     */
    public void loadAds(Activity activity, RewardedAdType type, MyLoadCallback callback) {
        RewardedAdBean bean = ads.get(type);
        // A loaded bean is reused; a bean reporting neither error nor success is the load still in
        // flight.
        if (bean != null && (bean.isLoaded() || !bean.isLoadError() && !bean.isSuccess())) {
            // An ad that is ready now is reported as finished at once, with no start call.
            if (callback != null && bean.isLoaded()) callback.loadAdFinish();
            else if (callback != null) {
                // While a load is in flight, waiting holds its list: the list is put in together
                // with the bean and removed only when the load ends.
                waiting.get(type).add(callback);
                callback.loadAdStart();
            }
            return;
        }
        // Both limits are checked only when a new load would start; an ad already loaded or
        // loading is still handed out above.
        if (RewardedAdBean.isTodayErrorCountMax() || RewardedAdBean.isLookAdCountMax(type)) {
            if (callback != null) callback.loadAdFailed();
            return;
        }
        // The bean goes into the map before the AdMob call, so a loadAds for the same purpose
        // arriving meanwhile finds it in flight.
        RewardedAdBean loading = new RewardedAdBean(null, AdLoadResultType.LOADING);
        ads.put(type, loading);
        List<MyLoadCallback> callbacks = new ArrayList<>();
        waiting.put(type, callbacks);
        if (callback != null) {
            callbacks.add(callback);
            callback.loadAdStart();
        }
        // The callback closes over loading and callbacks, so it updates this load's own bean and
        // list even if the map entry has changed since.
        RewardedAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // The ad is set before the result type, so a bean reporting success already holds
                // its ad.
                loading.setRewardedAd(rewardedAd);
                loading.setResultType(AdLoadResultType.SUCCESS);
                // Removing the list ends joining; every callback added up to now is told in the
                // loop below.
                waiting.remove(type);
                for (MyLoadCallback c : callbacks) c.loadAdFinish();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The bean stays in the map marked as failed, and the next loadAds for the purpose
                // starts a new load.
                loading.setResultType(AdLoadResultType.ERROR);
                waiting.remove(type);
                for (MyLoadCallback c : callbacks) c.loadAdFailed();
            }
        });
    }

    /**
     * Shows the loaded ad, or loads one first (reporting through callback) and shows it then.
     */
    public void showGoogleAds(Activity activity, RewardedAdType type, OnUserEarnedRewardListener listener, MyLoadCallback callback) {
        // A loaded ad is shown at once, and callback hears nothing.
        if (show(activity, type, listener)) return;
        // The wrapper calls callback without a null check, so callers pass one. If two such
        // requests share one load, the first shows the ad and the second's show finds the map
        // empty and does nothing.
        loadAds(activity, type, new MyLoadCallback() {
            @Override
            public void loadAdStart() {
                callback.loadAdStart();
            }

            @Override
            public void loadAdFinish() {
                callback.loadAdFinish();
                show(activity, type, listener);
            }

            @Override
            public void loadAdFailed() {
                callback.loadAdFailed();
            }
        });
    }

    /**
     * Shows the loaded ad; result gets (true, "") once the reward is earned, or (false, reason)
     * at once when no ad is loaded.
     */
    public void showReawdVideo(Activity activity, RewardedAdType type, BiConsumer<Boolean, String> result) {
        // result is fed only when AdMob reports the reward, so closing the ad before earning it
        // gives no call at all.
        boolean shown = show(activity, type, rewardItem -> accept(result, true, ""));
        if (!shown) accept(result, false, "No ad loaded");
    }

    private boolean show(Activity activity, RewardedAdType type, OnUserEarnedRewardListener listener) {
        RewardedAdBean bean = ads.get(type);
        if (bean == null || !bean.isLoaded()) return false;
        // Removing before showing makes the ad single-use; the next request for the purpose loads
        // a new one.
        ads.remove(type);
        bean.getRewardedAd().show(activity, listener);
        return true;
    }

    private static void accept(BiConsumer<Boolean, String> result, boolean success, String msg) {
        try {
            result.accept(success, msg);
        } catch (Exception e) {
            // BiConsumer.accept declares Exception, so a checked failure from result is rethrown
            // unchecked to the caller.
            throw new RuntimeException(e);
        }
    }

    /**
     * Progress of an ad load.
     */
    public static class MyLoadCallback {
        /**
         * Empty defaults, so a caller overrides only the events it needs.
         */
        public void loadAdStart() {
        }

        public void loadAdFinish() {
        }

        public void loadAdFailed() {
        }
    }
}
