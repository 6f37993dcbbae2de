/*
 * Wraps one SharedPreferences file per instance, opened through the application context, with
 * typed put and get calls. Every write opens its own editor and calls apply, so later reads in the
 * process see the value at once while the disk write happens in the background. setUserInfo is the
 * only multi-key write: it copies the profile fields into the login file in one editor, so they
 * land together.
 */
package com.welsafen.android.flying_lines.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.constants.AppConfig;

/**
 * SharedPreferences by file name: getInstance(context) opens the default file, getInstance(context,
 * name) a named one (AppConfig.LOGIN_INFO, GLOBAL_INFO ...). A missing key reads as "", -1 or
 * false unless the caller gives a default.
 */
public class SPUtils {
    private static final String DEFAULT_FILE = "spUtils";

    /**
     * The application context is kept, so an instance never holds on to an activity.
     */
    private final Context context;

    private final SharedPreferences sp;

    private SPUtils(Context context, String name) {
        this.context = context.getApplicationContext();
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return getInstance(context, DEFAULT_FILE);
    }

    /**
     * A light wrapper; the framework keeps one SharedPreferences per file name.
     */
    public static SPUtils getInstance(Context context, String name) {
        // A new wrapper on each call; instances opened on the same name see the same values.
        return new SPUtils(context, name);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk later, so no write result is returned.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives "", so an empty stored value and an absent one look the same.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        // A key stored with another type makes SharedPreferences throw ClassCastException.
        return sp.getString(key, defValue);
    }

    public int getInt(String key) {
        // -1 marks a missing key, and a stored -1 reads the same.
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key) {
        // No overload takes a default, so a missing key always reads as -1.
        return sp.getLong(key, -1L);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        // Clears only this instance's file; other files stay as they are.
        sp.edit().clear().apply();
    }

    /**
     * Caches the profile of the signed-in user (GET /user/getUser) in the login_info file, whatever
     * file this instance opened, because the screens read it from there.
     */
    public void setUserInfo(UserInfoBean userInfoBean) {
        // A null bean, or one without data, leaves the cache as it was.
        if (userInfoBean == null || userInfoBean.getData() == null) return;
        UserInfoBean.DataBean data = userInfoBean.getData();
        // All keys go in one editor and one apply. Cache keys not listed here are untouched, and a
        // null string value is stored as a removal, so that key then reads as its default.
        getInstance(context, AppConfig.LOGIN_INFO).sp.edit()
                .putString("cache:user_avatar", data.getAvatar())
                .putString("cache:user_email", data.getEmail())
                .putInt("cache:user_level", data.getLevel())
                .putInt("cache:userIsVip", data.getVipMembership())
                .putInt("cache:userVipDayScore", data.getVipMembershipDayScore())
                .putLong("cache:userVipExpiryTime", data.getVipMembershipExpiryTimeMillis())
                .putInt("cache:userVipGoodsId", data.getVipGoodsId())
                .putString("cache:user_name", data.getName())
                .putString("cache:user_background", data.getBackground())
                .putString("cache:user_description", data.getDescription())
                .putInt("cache:user_gender", data.getGender())
                .putString("cache:user_birthday", data.getBirthday())
                .putInt("cache:user_score", data.getScore())
                .putInt("cache:passCardNum", data.getPassCardNum())
                .putInt("cache:userAdsVoucherNum", data.getAdsVoucherNum())
                .putBoolean("cache:user_unlimited_download_novel", data.isUnlimitedDownloadNovel())
                .putBoolean("cache:userIsBuy", data.isBuy())
                .apply();
    }
}
