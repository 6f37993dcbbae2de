package com.welsafen.billing.utils;

/**
 * Google pay sdk 异常状态
 */
public enum RespError {
    /**
     * 请求时间过长
     */
    SERVICE_TIMEOUT(-3, "service time out, please try again later."),
    /**
     * 当前手机不支持
     */
    FEATURE_NOT_SUPPORTED(-2, "The purchase function is not available in your phone, please check the Install requirements or update the app to the latest version."),
    /**
     * 连接google play 失败
     */
    SERVICE_DISCONNECTED(-1, "Your Google Play Service is not connected, please check again."),
    /**
     * network connection is down
     */
    SERVICE_UNAVAILABLE(2, "No network connection, please try again with a better network connection."),
    /**
     * Billing API version is not supported for the type requested
     */
    BILLING_UNAVAILABLE(3, "Your billing service is not supported in your phone, please update your Google Play to the latest version."),
    /**
     * Requested product is not available for purchase
     */
    ITEM_UNAVAILABLE(4, "Sorry, the item you choose is not available right now, please try other offers."),
    /**
     * Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for in-app billing in Google Play, or does not have the necessary permissions in its manifest
     */
    DEVELOPER_ERROR(5, "Sorry, error occurred, please try to reinstall the app or update the app to the latest version."),
    /**
     * Fatal error during the API action
     */
    ERROR(6, "Sorry, error occurred, please try again later."),
    /**
     * Failure to purchase since item is already owned
     */
    ITEM_ALREADY_OWNED(7, "Failure to purchase, the item is already owned."),
    /**
     * Failure to consume since item is not owned
     */
    ITEM_NOT_OWNED(8, "Failure to consume, the item is not owned."),
    /**
     * The backend server retry error
     */
    RETRY_ERROR(-100, "Server error, please try again"),
    /**
     * 从谷歌获取不到本地产品信息
     */
    NO_PRODUCT_ERROR(-200, "The corresponding product information in Google Play is not obtained. Please try it again."),
    /**
     * 默认未知异常
     */
    DEFAULT_ERROR(-1000, "Sorry,Something went wrong. Please try it again. errCode=%d");

    // 未知错误码的消息模板，DEFAULT_ERROR 的 msg 会被覆盖，因此单独保留
    private static final String DEFAULT_ERROR_MSG = "Sorry,Something went wrong. Please try it again. errCode=%d";

    private int errorCode;
    private String msg;

    RespError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    /**
     * Looks up the constant whose errorCode matches; codes such as 1 or 0 that have no match map
     * to DEFAULT_ERROR.
     */
    public static RespError create(int errorCode) {
        RespError error = null;
        for (RespError value : values()) {
            if (value.errorCode == errorCode) {
                error = value;
                break;
            }
        }
        // DEFAULT_ERROR is a single shared enum instance, so setting its code and message here
        // changes it for every holder. Two unknown codes at once can overwrite each other; e.g.
        // after create(12) the message reads "...errCode=12" until the next unknown code.
        if (error == null) {
            error = DEFAULT_ERROR;
            error.setErrorCode(errorCode);
            // Formats from DEFAULT_ERROR_MSG, not from msg, because msg was already replaced by an
            // earlier formatted text that has no %d left.
            error.setMsg(String.format(DEFAULT_ERROR_MSG, errorCode));
        }
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
