/*
 * Runs an Android countdown whose length and tick interval are given in seconds. On each tick it
 * splits the time left into hours, minutes and seconds and forwards them to the one callback
 * stored by setCallback, then sends a completion notice when the timer ends. The callback is read
 * on every tick, so one set after start() is used from the next tick.
 */
package com.welsafen.android.flying_lines.util;

import android.os.CountDownTimer;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

/**
 * 倒计时工具类
 */
public class CustomCountDownTimer extends CountDownTimer {
    private OnCountDownCallback mCallback;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        // Both arguments are seconds: for example (60, 1) becomes 60000 ms in total with a tick
        // every 1000 ms.
        super(millisInFuture * 1000, countDownInterval * 1000);
    }

    public void setCallback(OnCountDownCallback callback) {
        WeakReference<OnCountDownCallback> callbackWeakReference = new WeakReference<>(callback);
        mCallback = callbackWeakReference.get();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long remainTotalSeconds = millisUntilFinished / 1000;
        long remainHour = 0;
        long remainMinute = 0;
        long remainSecond = 0;

        // Example: 3725 s left gives hour 1 and leaves 125 s, which splits into minute 2 and
        // second 5. When the hour split leaves 0 s, minute and second both stay 0.
        remainHour = remainTotalSeconds / 3600;
        remainSecond = remainTotalSeconds - 3600 * remainHour;
        if (remainSecond > 0) {
            remainMinute = remainSecond / 60;
            remainSecond = remainSecond - 60 * remainMinute;
        }
        if (mCallback != null) {
            mCallback.onNext(remainTotalSeconds, remainHour, remainMinute, remainSecond);
        }
    }

    @Override
    public void onFinish() {
        if (mCallback != null) {
            mCallback.onComplete();
        }
    }

    public interface OnCountDownCallback {
        void onNext(long remainTotalSeconds, long remainHour, long remainMinute, long remainSecond);
        void onComplete();
    }

    /**
     * Subclasses must supply onComplete, while onNext by default only logs the total seconds.
     */
    public static abstract class OnAbstractCountDown implements OnCountDownCallback {

        @Override
        public void onNext(long remainTotalSeconds, long remainHour, long remainMinute, long remainSecond) {
            Logger.e("OnAbstractCountDown remainTotalSeconds = " + remainTotalSeconds);
        }
    }
}
