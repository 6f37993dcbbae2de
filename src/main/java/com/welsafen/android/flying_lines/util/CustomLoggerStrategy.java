/*
 * Writes each message straight to Android's Log.println, with the tag prefixed by one digit that
 * differs from the digit used on the previous call.
 */
package com.welsafen.android.flying_lines.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

public class CustomLoggerStrategy implements LogStrategy {
    private int last;

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        Log.println(priority, randomKey() + tag, message);
    }

    private String randomKey() {
        int random = (int) (10 * Math.random());
        // With last starting at 0, a draw equal to the previous digit is moved up by one modulo
        // 10, so a repeated 9 becomes 0.
        if (random == last) {
            random = (random + 1) % 10;
        }
        last = random;
        return String.valueOf(random);
    }
}
