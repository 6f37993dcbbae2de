/*
 * Kinds of order upload, each carrying the int code that ProductPay.payScoreType stores.
 */
package com.welsafen.billing.utils;

/**
 * 创建请求类型
 */
public enum PayScoreType {
    /**
     * 正常上传
     */
    NORMAL(1),
    /**
     * 之前丢失的订单
     */
    REPAIR(2),
    /**
     * 从谷歌获取的无法查询后台的订单
     */
    UN_REPAIR(3);

    private final int type;

    PayScoreType(int type) {
        this.type = type;
    }

    /**
     * Linear search over values(); an unmatched code such as 0 or 4 falls back to NORMAL, never
     * null.
     */
    public static PayScoreType create(int type) {
        PayScoreType scoreType = PayScoreType.NORMAL;
        for (PayScoreType value : values()) {
            if (value.type == type) {
                scoreType = value;
                break;
            }
        }
        return scoreType;
    }

    public int getType() {
        return type;
    }
}
