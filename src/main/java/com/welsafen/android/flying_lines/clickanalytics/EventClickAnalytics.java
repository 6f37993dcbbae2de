/*
 * Turns an EventClickBean into an event name and a Bundle of string parameters by reflection, then
 * logs it to Firebase Analytics or the Facebook app-events logger. getArgs does the conversion for
 * both public senders.
 */
package com.welsafen.android.flying_lines.clickanalytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.base.MyApplication;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public final class EventClickAnalytics {
    private EventClickAnalytics() {
    }

    /**
     * Reads the declared fields of the bean's runtime class, not its superclass. The field marked
     * EventName supplies the name, and each other non-null field becomes a string keyed by its
     * field name. Example: module="home", position="3" and name="fl_target_click" give Bundle
     * {module:"home", position:"3"} with that name. The result is a two-element array of Bundle
     * and name, or null for a null bean.
     */
    private static Object[] getArgs(EventClickBean clickBean) {
        if (clickBean == null) return null;
        Bundle bundle = new Bundle();
        Field[] fields = clickBean.getClass().getDeclaredFields();
        String name = null;
        for (Field field : fields) {
            // Needed so non-public fields can be read too.
            field.setAccessible(true);
            String str = field.getName();
            Annotation an = field.getAnnotation(EventName.class);
            try {
                Object value = field.get(clickBean);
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

    public static void clickAnalytics(EventClickBean clickBean) {
        Object[] objects = getArgs(clickBean);
        if (objects == null || objects.length == 0) {
            Logger.e("EventClickBean clickAnalytics error.");
            return;
        }
        Bundle bundle = (Bundle) objects[0];
        String name = (String) objects[1];
        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent(name, bundle);
    }

    /**
     * Same payload as clickAnalytics, sent to the Facebook logger instead of Firebase.
     */
    public static void clickFaceBookAnalytics(EventClickBean clickBean) {
        Object[] objects = getArgs(clickBean);
        if (objects == null || objects.length == 0) {
            Logger.e("EventClickBean clickFaceBookAnalytics error.");
            return;
        }
        Bundle bundle = (Bundle) objects[0];
        String name = (String) objects[1];
        AppEventsLogger.newLogger(MyApplication.getContext()).logEvent(name, bundle);
    }


}
