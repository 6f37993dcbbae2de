/*
 * Names the two purchase targets that a buy link can carry.
 */
package com.welsafen.android.flying_lines.util.deeplink;

public enum BuyPage {
    spiritPlume,//充值精灵羽
    vipMember, //VIP会员
}
