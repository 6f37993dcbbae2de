/*
 * Holds the key names for cached token, profile, login, reading, membership, deep-link and
 * ad-error data. The values only name where data sits, so a saved entry is found again only by the
 * exact same string. Every key but one starts with "cache:", and the check-in and activity time
 * keys end with an underscore.
 */
package com.welsafen.android.flying_lines.constants;

public class CacheConstants {
    /*token*/
    public static final String USER_TOKEN = "cache:token";
    /**
     * A different string from USER_TOKEN, so a value stored here never overwrites the current
     * token.
     */
    public static final String USER_TOKEN_WAIT = "cache:token_wait";
    public static final String USER_REFRESH_TOKEN = "cache:refresh_token";
    /**
     * Kept apart from the refresh token itself, so the token and its time are stored under
     * different keys.
     */
    public static final String USER_REFRESH_TOKEN_TIME = "cache:refresh_token_time";

    /*用户信息*/
    public static final String USER_AVATAR = "cache:user_avatar";
    /**
     * Each profile field has its own key, so updating one leaves the others untouched.
     */
    public static final String USER_NAME = "cache:user_name";
    public static final String USER_EMAIL = "cache:user_email";
    public static final String USER_BIRTHDAY = "cache:user_birthday";
    public static final String USER_GENDER = "cache:user_gender";
    public static final String USER_DESCRIPTION = "cache:user_description";
    public static final String USER_ID = "cache:user_id";

    /*全局配置*/
    public static final String GLOBAL_FIREBASE_TOKEN = "cache:global_firebase_token";
    public static final String INVITE_CODE = "cache:invite_code";
    public static final String IS_FIRST = "cache:is_first";
    public static final String CACHE_DIALOG_INVITE_CODE = "cache:dialog_invite_code";
    public static final String CACHE_DIALOG_NEW_USER = "cache:dialog_new_user";
    //阅读引导选择
    public static final String USER_IS_GUIDE = "cache:user_is_guide";
    /**
     * The guide selection is split into its data, its source and its time, under three separate
     * keys.
     */
    public static final String GUIDE_SELECT_DATA = "cache:guide_select_data";
    public static final String GUIDE_SELECT_FROM = "cache:guide_select_from";
    public static final String GUIDE_SELECT_TIME = "cache:guide_select_time";


    //登录信息
    public static final String GLOBAL_USER_EMAIL = "cache:globalUserEmail";
    /**
     * GLOBAL_USER_EMAIL and GLOBAL_LAST_TIME_LOGIN use camelCase after the prefix while their
     * neighbours use underscores, and each key matches only as written.
     */
    public static final String GLOBAL_LAST_TIME_LOGIN = "cache:globalLastTimeLogin";
    public static final String USER_IS_LOGIN = "cache:is_login";
    public static final String USER_IS_THIRD = "cache:user_is_third";



    //是否夜间模式
    public static final String GLOBAL_IS_NIGHT = "cache:global_is_night";
    //签到时间
    public static final String CHECK_IN_NOW_TIME = "cache:check_in_now_time_";
    //    活动时间
    public static final String ACTIVITY_NOW_TIME = "cache:activity_now_time_";

    //阅读设置
    public static final String READ_NIGHT_MODE = "cache:read_night_mode"; // 夜间模式
    /**
     * Entries are stored under the value cache:read_keep_read_on, not under the constant name, so
     * changing the string would leave settings saved earlier unread.
     */
    public static final String READ_KEEP_SCREEN_ON = "cache:read_keep_read_on";
    public static final String READ_FONT_SIZE = "cache:read_font_size";
    public static final String READ_LIGHT_PROGRESS = "cache:read_light_progress";
    public static final String READ_LINES_SPACE = "cache:read_lines_space";
    public static final String READ_READING_MODE = "cache:read_reading_mode";
    //阅读时长
    public static final String LAST_TIME_READ_TIME = "cache:last_time_read_time";


    //用户会员等信息
    public static final String USER_IS_BUY = "cache:userIsBuy";//购买标识
    /**
     * This block mixes camelCase and underscore styles, such as userIsBuy beside user_score, so
     * each key must be used exactly as spelled.
     */
    public static final String USER_SCORE = "cache:user_score";//用户积分
    public static final String USER_IS_VIP = "cache:userIsVip"; //是否是VIP用户
    public static final String USER_UNLIMITED_DOWNLOAD_NOVEL = "cache:user_unlimited_download_novel"; //是否不限下载小说本数
    public static final String USER_VIP_EXPIRY_TIME = "cache:userVipExpiryTime";  //VIP 到期时间
    public static final String USER_VIP_DAY_SCORE = "cache:userVipDayScore"; //vip 每日签到积分
    public static final String USER_VIP_GOODS_ID = "cache:userVipGoodsId"; //vip goodsid
    public static final String USER_PASS_CARD_NUM = "cache:passCardNum"; //通行证数量
    public static final String USER_ADS_VOUCHER_NUM = "cache:userAdsVoucherNum"; //去广告券数量
    public static final String USER_LEVEL = "cache:user_level"; //userLevel
    public static final String USER_BOOK_SIZE = "cache:user_book_size"; //书架上小说本数

    /**
     * Unlike the other keys, this value has no cache: prefix, so it is stored under exactly
     * isOneFreeVip.
     */
    public static final String IS_ONE_FREE_VIP = "isOneFreeVip"; //VIP标识



    //deepLinkCache
    public static final String DEEP_LINK_OPEN = "cache:deep_link_open";
    /**
     * The deep-link type and URL sit beside DEEP_LINK_OPEN under keys of their own, so each part
     * is read and written on its own.
     */
    public static final String DEEP_LINK_TYPE = "cache:deep_link_type";
    public static final String DEEP_LINK_URL = "cache:deep_link_url";

    //广告加载失败次数
    public static final String CACHE_LOAD_AD_ERROR_COUNT = "cache:cache_load_ad_error_count";
    //广告加载失败记录日期
    public static final String CACHE_LOAD_AD_ERROR_DATE = "cache:cache_load_ad_error_date";


}
