/*
 * String keys for promotions: first purchase, Mother's Day single and batch unlock, and the
 * recharge lottery, whose value ends in _package.
 */
package com.welsafen.android.flying_lines.constants;

public class ActivityKey {
    //首充活动
    public static final String ACT_FIRST_PURCHASE = "act_first_purchase";
    //    母亲节活动-解锁
    public static final String MOTHER_DAY_UNLOCK = "mother_day_unlock";
    //    母亲节活动-批量解锁
    public static final String MOTHER_DAY_UNLOCK_BATCH = "mother_day_unlock_batch";
    //充值转盘抽奖活动
    public static final String RECHARGE_LOTTERY = "recharge_lottery_package";
}
