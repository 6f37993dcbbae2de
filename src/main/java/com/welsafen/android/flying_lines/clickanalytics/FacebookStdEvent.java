/*
 * Sends Facebook standard events built from an EventClickBean. Each method clears the bean's name
 * and serializes the rest with Gson, whose default skips null fields. It then puts that JSON in a
 * Bundle and logs the event through AppEventsLogger.
 */
package com.welsafen.android.flying_lines.clickanalytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.welsafen.android.flying_lines.base.MyApplication;

/**
 * Facebook 标准事件
 */

public class FacebookStdEvent {

    //查看详情页面事件
    public static void logViewContentEvent(EventClickBean eventBean) {
        // This changes the caller's bean. Passing the same bean to EventClickAnalytics afterwards
        // would send no event name.
        eventBean.name = null;
        String json = new Gson().toJson(eventBean);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, json);
        // The content type and id are empty strings. The currency is USD.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "");
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        // The value to sum is 0, so the event carries no amount.
        AppEventsLogger.newLogger(MyApplication.getContext()).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 0, params);
    }

    public static void logUnlockAchievementEvent(EventClickBean eventBean) {
        eventBean.name = null;
        String json = new Gson().toJson(eventBean);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, json);
        // The same JSON is sent as both the content and the description.
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, json);
        AppEventsLogger.newLogger(MyApplication.getContext()).logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, params);
    }

    //支付事件
    public static void logSpendCreditsEvent(EventClickBean eventBean) {
        eventBean.name = null;
        String json = new Gson().toJson(eventBean);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, json);
        // Logs spent credits with a value of 0, so only the JSON content describes the purchase.
        AppEventsLogger.newLogger(MyApplication.getContext()).logEvent(AppEventsConstants.EVENT_NAME_SPENT_CREDITS, 0, params);
    }
}
