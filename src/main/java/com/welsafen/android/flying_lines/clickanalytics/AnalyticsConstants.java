/*
 * Shared keys and names for the analytics helpers: preference file and flag names, user property
 * keys, event names and a product lookup table.
 */
package com.welsafen.android.flying_lines.clickanalytics;

import com.welsafen.android.flying_lines.annotation.NotProguard;

import java.util.HashMap;
import java.util.Map;

@NotProguard
public class AnalyticsConstants {

    /**
     * UserEventAnalytics uses this as the SPUtils file that holds its "already sent" flags.
     */
    public static String ANALYTICS_SHARED = "analyticsShared";
    public static String USER_STAGE = "user_stage";
    /**
     * analyticsUserFirstProperties treats this key specially: its value becomes today's date, and
     * it is flagged once under the bare key.
     */
    public static String WAITING_UPDATES = "waiting_updates";
    public static String FL_SIGN_UP = "fl_sign_up";

    /**
     * Maps three subscription product ids to the strings "1", "2" and "3", filled once when the
     * class loads.
     */
    public static Map<String, String> PRODUCT_MAP = new HashMap<>();

    static {
        PRODUCT_MAP.put("product_normal_sub_003", "1");
        PRODUCT_MAP.put("product_normal_sub_002", "2");
        PRODUCT_MAP.put("product_normal_sub_001", "3");
    }

    public static String FL_SUBSCRIBED = "fl_subscribed";
    public static String FL_FIRST_SIGN_IN = "fl_first_sign_in";
    public static String MODULE_DEEP_LINK = "DEEPLINK_RECORD";
    public static String EVEN_DEEP_LINK = "fl_deeplink_record";
    public static String FL_FIRST_OPEN = "fl_first_open";
    public static String FL_FIRST_READ = "fl_first_read";
    public static String FL_FIRST_3_CHS = "fl_first_3_chs";
    public static String FL_FIRST_UNLOCK = "fl_first_unlock";
    public static String FL_FIRST_PURCHASE = "fl_first_purchase";


}
