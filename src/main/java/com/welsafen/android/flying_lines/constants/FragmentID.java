/*
 * Assigns integer IDs to pages. The values run from 1 to 101 with gaps, are not listed in numeric
 * order, and no value repeats. Fields in an interface are implicitly public, static and final.
 */
package com.welsafen.android.flying_lines.constants;

/**
 * Because the values are listed out of order, a new ID must be checked against the whole list to
 * avoid reuse; free values include 3, 10 to 15 and 26 to 31.
 */
public interface FragmentID {
    int EMAIL_LOGIN_FRAGMENT = 1;
    int EMAIL_REGISTER_FRAGMENT = 2;

    int LIBRARY_MANAGE_FRAGMENT = 4;
    int CATALOGUE_FRAGMENT = 5;
    int HISTORY_FRAGMENT = 6;
    int COMMENT_FRAGMENT = 7;
    int CATEGORY_FRAGMENT = 8;
    int MSG_FRAGMENT = 9;
    int ABOUT_FRAGMENT = 25;

    //个人中心
    int PROFILE_FRAGMENT = 23;
    int CHANGE_PWD_FRAGMENT = 24;

    /**
     * IDs 16 to 22 appear here in descending order.
     */
    int READ_SETTING_FRAGMENT = 22;
    int SETTING_FRAGMENT = 21;
    int SELECT_LIKE_TAG_FRAGMENT = 20;
    int SELECT_GENDER_FRAGMENT = 19;
    int SEND_CONFIRM_FRAGMENT = 18;
    int FORGET_FRAGMENT = 17;
    int LIKES_FRAGMENT = 16;

    /**
     * Holds 49, the value of CATEGORY_DETAIL_FRAGMENT, so that page is the only one listed; the
     * array reference is final but its element can still be replaced.
     */
    Integer[] SINGLE_DIALOG_POPUP = {49}; //不弹窗的页面
    int SINGLE_SELECT_FRAGMENT = 32;//单选弹框
    int EDIT_CONTENT_FRAGMENT = 33;//编辑内容
    int COMMENT_DETAIL_FRAGMENT = 34;//评论详情
    int MY_COMMENT_FRAGMENT = 35;//我的评论
    int MY_LIKES_FRAGMENT = 36;//我的点赞
    int LIKES_TO_ME_FRAGMENT = 37;
    int MENTIONS_TO_ME_FRAGMENT = 38;
    int PLUME_FRAGMENT = 39; // 灵羽
    int CHECK_RULES_FRAGMENT = 40; // 签到规则
    int LEVEL_UP_FRAGMENT = 41; // 升级攻略
    int LATEST_UPDATE_FRAGMENT = 50; //更新列表
    int CATEGORY_DETAIL_FRAGMENT = 49;//分类（标签）详情
    int LEVELS_FRAGMENT = 48;//等级
    int ACTIVITY_LIST_FRAGMENT = 51;//往期活动
    int PAY_FRAGMENT = 52;//充值
    int SP_RECORD_FRAGMENT = 53;//灵羽记录
    int SEARCH_FRAGMENT = 54;//搜索
    int RANK_FRAGMENT = 55;//排行榜
    int FANS_LIST_FRAGMENT = 56;//粉丝列表
    int FEEDBACK_FRAGMENT = 57;//反馈
    int INVITE_FRAGMENT= 64;//邀请
    int DOWNLOAD_FRAGMENT = 65;//下载
    int LUCK_DRAW_FRAGMENT = 66;//抽奖
    int MY_PRIZE_FRAGMENT = 67;//我的奖品
    int MY_VOUCHERS_FRAGMENT = 68;//我的兑换劵
    int VOUCHER_RECORD_FRAGMENT = 69;//兑换劵兑换记录
    int REDEEM_FRAGMENT = 70;//兑换
    int REDEEM_RECORD_FRAGMENT = 71;//兑换记录页
    int ACT_LANDINGPAGE_FRAGMENT = 72;//活动链接页面
    int VIP_FREE_BOOK_FRAGMENT = 73;//VIP的时候 免费书库列表
    int READ_LUCK_DRAW_FRAGMENT = 83;//阅读页抽奖
    int VIP_ADVANCE_BOOK_FRAGMENT = 84;//vip  抢先读
    int PAY_VIP_FRAGMENT = 85;//vip 充值
    int THEME_SECTION_FRAGMENT = 86;//专区专题
    int RANKING_FRAGMENT = 87;//排行榜页（最新）
    int NEW_RECOMMEND_NOVEL_FRAGMENT = 88;//推荐小说
    int NOTIFICATIONS_TO_ME_FRAGMENT = 89;//消息通知
    int IMAGE_FRAGMENT = 97;//图片
    int SERVICE_FEEDBACK_FRAGMENT = 96;//服务反馈
    int ACTIVATION_FRAGMENT = 99;//激活
    int VIP_PRIVILEGE_FRAGMENT = 100;
    int FREE_MEMBERSHIP_FREAGMENT=101;
    int BOOLIBRARY_FRAGMENT = 98;//书库页
    /**
     * 80 to 82 are listed after 101, so the 80s range is split between here and 83 to 89 above.
     */
    int ADVANCE_FRAGMENT = 80;
    int RECOMMEND_NOVEL_FRAGMENT = 82; // 推荐小说
    int DOWN_LOAD_FORM_FRAGMENT = 81;

}
