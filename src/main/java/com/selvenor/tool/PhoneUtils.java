/*
 * Returns a device id that stays stable across calls, from the system's ANDROID_ID or else from a
 * random UUID saved in the app's preferences.
 */
package com.selvenor.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identity.
 */
public class PhoneUtils {
    private PhoneUtils() {
    }

    /**
     * The device's ANDROID_ID; where the device gives none, a random id made once and kept in
     * the app's preferences.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("phone_utils", Context.MODE_PRIVATE);
        id = sp.getString("unique_id", null);
        // Made only on first use; later calls read it back, so the id stays the same until the
        // app's data is cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background; the new id is returned at once either way.
            sp.edit().putString("unique_id", id).apply();
        }
        return id;
    }
}
