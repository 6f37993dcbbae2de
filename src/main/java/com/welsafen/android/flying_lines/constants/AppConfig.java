package com.welsafen.android.flying_lines.constants;

/**
 * IP_ADDRESS is read only once, when the class initializes. Changing DEBUG later does not update
 * it.
 */
public class AppConfig {
    public static final String READ_INFO = "read_info";
    public static final String LOGIN_INFO = "login_info";
    public static final String GLOBAL_INFO = "global_info";
//    for ranking
    public static final String RANKING_TIME = "ranking_time";
    public static final String READ_TIME = "read_time";

    public static boolean DEBUG = false;
    /** When set, uploads go here (the start and the tests point it at the backend stand-in). */
    public static String UPLOAD_ADDRESS;

    /**
     * Debug builds upload to the test host. The flag is checked on every call, so changing DEBUG
     * at runtime takes effect here.
     */
    public static String getUploadAddress(){
        if (UPLOAD_ADDRESS != null) return UPLOAD_ADDRESS;
        return DEBUG ? "https://testupload.app.example" : "https://upload.app.example";
    }

    /**
     * Both branches return the same host, so DEBUG has no effect on the API address.
     */
    public static String getApiAddress(){
        return DEBUG
            ? "https://japi.app.example"
            : "https://japi.app.example";//线上环境
    }
    public static String getUserFissionH5ApiAddress(){
        return DEBUG ? "http://testm.app.example" : "https://m.app.example";
    }

    /**
     * In debug mode, statistics go to a fixed LAN address over plain HTTP. Read once, when the class
     * initializes; the start and the tests point it at the backend stand-in.
     */
    public static String STATISTICS_ADDRESS = DEBUG ? "http://192.168.1.88:9091" : "https://analysis.app.example";

    public static String getStatisticsAddress(){
        return STATISTICS_ADDRESS;
    }

    /**************************接口地址**********************************/
    public static String IP_ADDRESS = getApiAddress();
    /**************************接口地址**********************************/
}
