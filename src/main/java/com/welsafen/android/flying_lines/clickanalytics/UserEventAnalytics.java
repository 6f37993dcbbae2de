/*
 * Sends user lifecycle events and user properties to Firebase Analytics. getArgs reflects a
 * UserEventBean into a name and Bundle, the same way as EventClickAnalytics. The "first" variants
 * keep boolean flags in the ANALYTICS_SHARED preferences, so each event name or property key/value
 * pair is sent once per install. The plain variants send on every call.
 */
package com.welsafen.android.flying_lines.clickanalytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.util.SPUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class UserEventAnalytics {
    private UserEventAnalytics() {
    }

    /**
     * Same conversion as EventClickAnalytics.getArgs: the EventName field gives the name, and
     * other non-null fields become string entries keyed by field name.
     */
    private static Object[] getArgs(UserEventBean userEventBean) {
        if (userEventBean == null) return null;
        Bundle bundle = new Bundle();
        Field[] fields = userEventBean.getClass().getDeclaredFields();
        String name = null;
        for (Field field : fields) {
            field.setAccessible(true);
            String str = field.getName();
            Annotation an = field.getAnnotation(EventName.class);
            try {
                Object value = field.get(userEventBean);
                if (an != null) {
                    name = value.toString();
                } else {
                    if (value != null)
                        bundle.putString(str, value.toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return new Object[]{bundle, name};
    }

    /**
     * The event name is the flag key, so different beans with the same name share one flag. Only
     * the first such call is logged.
     */
    public static void analyticsUserFirstEvent(UserEventBean userEventBean) {
        Object[] objects = getArgs(userEventBean);
        if (objects == null || objects.length == 0) {
            Logger.e("UserEventBean clickAnalytics error.");
            return;
        }
        Bundle bundle = (Bundle) objects[0];
        String name = (String) objects[1];
        SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), AnalyticsConstants.ANALYTICS_SHARED);
        boolean isFirst = sp.getBoolean(name);
        if (isFirst) return;
        // The flag is written before logging, so a later call is skipped even if this send does
        // not go through.
        sp.put(name, true);
        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent(name, bundle);
    }

    public static void analyticsUserEvent(UserEventBean userEventBean) {
        Object[] objects = getArgs(userEventBean);
        if (objects == null || objects.length == 0) {
            Logger.e("UserEventBean clickAnalytics error.");
            return;
        }
        Bundle bundle = (Bundle) objects[0];
        String name = (String) objects[1];
        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent(name, bundle);
    }

    /**
     * Sets the property on every call, with no flag check.
     */
    public static void analyticsUserProperties(String key, String value) {
        FirebaseAnalytics.getInstance(MyApplication.getContext()).setUserProperty(key, value);
    }

    /**
     * Sends each key/value pair once. Example: "user_stage" with "registered" is flagged as
     * "user_stage_registered", and a later "purchased" value is still sent.
     */
    public static void analyticsUserFirstProperties(String key, String value) {
        String cacheKey = key + "_" + value;
        // For waiting_updates, the value becomes today's date as yyyy-MM-dd. The flag key is just
        // the key, so only the first date is ever recorded.
        if (AnalyticsConstants.WAITING_UPDATES.equals(key)) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            Date date = calendar.getTime();
            // The date is formatted in the device's default time zone. The Calendar locale does
            // not change it.
            value = new SimpleDateFormat("yyyy-MM-dd").format(date);
            cacheKey = key;
        }
        SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), AnalyticsConstants.ANALYTICS_SHARED);
        boolean isFirst = sp.getBoolean(cacheKey);
        if (isFirst) return;
        FirebaseAnalytics.getInstance(MyApplication.getContext()).setUserProperty(key, value);
        // The flag is set only after the property has been handed to Firebase.
        sp.put(cacheKey, true);
    }
}
