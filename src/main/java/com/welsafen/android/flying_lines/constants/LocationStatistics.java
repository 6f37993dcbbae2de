/*
 * Holds statistics field names and event names. Some values are Chinese labels, while others are
 * snake_case event keys such as click_index_banner_1.
 */
package com.welsafen.android.flying_lines.constants;

/**
 * Interface fields are public, static and final anyway, so the modifiers written on each add
 * nothing.
 */
public interface LocationStatistics {

    //分享页面UV
    public static final String INFO_SHARE_UV = "进入分享页面UV";
    //下载APP人数
    public static final String USER_FISSION_DOWNLOAD_NUMBERS ="下载APP的人数";

    //统计type
    public static final String  TYPE = "type";
    //point
    public static final String LOCATION_NAME = "locationName";
    //remark
    public static final String REMARK = "remark";

    public static final String TITLE = "title" ;

    public static final String POSITION_NUMBER= "positionNumber";
    /**
     * The only int here; by its name it goes with POSITION_NUMBER as the value 1.
     */
    public static final int POSITION_NUMBER_value= 1;

    public static final String STATISTICS_NAME= "statisticsName";
    /**
     * Differs from STATISTICS_NAME only by the Numeric suffix, in both the name and the value.
     */
    public static final String STATISTICS_NAME_NUMERIC= "statisticsNameNumeric";

    //首页主弹窗
    /**
     * 点击主弹窗
     */
    public static final String CLICK_MAIN_DIALOG="click_index_popup_window";

    /**
     * 展示主弹窗
     */
    public static final String SHOW_MAIN_DIALOG="show_index_popup_window";

    //推送
    public static final String CLICK_PUSH="click_push_pushtitle";

    //首页轮播图1
    public static final String CLICK_1_BANNER="click_index_banner_1";


    //首页轮播图2
    public static final String CLICK_2_BANNER="click_index_banner_2";

    //首页轮播图3
    public static final String CLICK_3_BANNER="click_index_banner_3";

}
