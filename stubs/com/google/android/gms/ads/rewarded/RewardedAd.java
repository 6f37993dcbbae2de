// Stand-in for AdMob (com.google.android.gms.ads): load() answers "no ad" unless a test has called setTestReward; a test ad grants its reward when shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static RewardItem sTestReward;

    private final RewardItem mReward;
    private FullScreenContentCallback mFullScreenContentCallback;

    private RewardedAd(RewardItem reward) {
        mReward = reward;
    }

    /** For tests only: with a reward set, load() delivers an ad that grants it; null restores "no ad". */
    public static void setTestReward(RewardItem reward) {
        sTestReward = reward;
    }

    /** Answers on the main thread: the test ad if one is set, otherwise onAdFailedToLoad with "no fill". */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        // Context, adUnitId and adRequest are not read, unlike the library, which requests an ad
        // for that unit. The reward is read now, so a setTestReward made after this call does not
        // change this answer.
        RewardItem reward = sTestReward;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (reward != null) {
                loadCallback.onAdLoaded(new RewardedAd(reward));
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.",
                        "com.google.android.gms.ads"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    /** Shows at once, grants the reward and is dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (mFullScreenContentCallback != null) {
            mFullScreenContentCallback.onAdShowedFullScreenContent();
        }
        if (listener != null) {
            listener.onUserEarnedReward(mReward);
        }
        if (mFullScreenContentCallback != null) {
            mFullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
