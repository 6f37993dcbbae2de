/*
 * Maps the app's integer target codes to analytics labels: an enum name from getTargetType and a
 * descriptive string from getTargetDes.
 */
package com.welsafen.android.flying_lines.clickanalytics;

public enum TargetType {
    BOOK, CAMPAIGN, CHAPTER, HTTP, CATEGORY, TAG, BUY, MY_COINS, OTHER;

    /**
     * Codes 1, 2, 3, 4, 8, 9 and 11 have their own names. Any other code, listed or not, gives
     * "OTHER", and no code gives CHAPTER. Example: 11 gives "CAMPAIGN", 5 gives "OTHER".
     */
    public static String getTargetType(int type) {
        switch (type) {
            case 1:
                return HTTP.name();
            case 2:
                return BOOK.name();
            case 3:
                return CATEGORY.name();
            case 4:
                return TAG.name();
            case 6:
                return OTHER.name();
            case 7:
                return OTHER.name();
            case 8:
                return BUY.name();
            case 9:
                return MY_COINS.name();
            case 100:
                return OTHER.name();
            case 11:
                return CAMPAIGN.name();
            case 12:
                return OTHER.name();
            case 13:
                return OTHER.name();
            case 102:
                return OTHER.name();
            default:
                return OTHER.name();
        }
    }

    /**
     * Gives a label for codes 6, 7, 11, 12, 13, 100 and 102, and "" for the rest. Example: 12
     * gives "redeem_code", while getTargetType(12) gives "OTHER".
     */
    public static String getTargetDes(int type) {
        switch (type) {
            case 6:
                return "invite_friends";
            case 7:
                return "login";
            case 100:
                return "other_http";
            case 11:
                return "turntable_lottery";
            case 12:
                return "redeem_code";
            case 13:
                return "buy_vip";
            case 102:
                return "read_challenge";
            default:
                return "";
        }
    }
}
