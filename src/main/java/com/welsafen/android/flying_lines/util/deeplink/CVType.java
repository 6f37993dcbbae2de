/*
 * Maps the "page" query value of a link to a destination constant and stores up to two string
 * parameters on that constant. create resolves the page name and sets the parameters, and getP1
 * and getP2 read them back in realJumpPage. Each constant is a single shared instance, so the
 * parameters belong to the constant and not to one link.
 */
package com.welsafen.android.flying_lines.util.deeplink;

public enum CVType {
    none,
    login, // 登录
    home,
    libr, // 书库
    message, // 通知
    my,
    novelDetail, // 小说详情
    readV, // 阅读页
    genre, // 类型
    tag, // 小说标签页
    buy, // 支付（spiritPlume：充值精灵羽、vipMember: VIP会员）
    ranking, // 排行榜
    mySp, // 精灵羽
    spRecord, // 精灵羽记录
    vouchers, // 代金券
    level,
    invite, // 邀请好友页面
    redeemCode, // 兑换中心
    contents, // 专区
    web, // webURL
    readChallenge,
    lottery, // 幸运抽奖
    readDraw, // 读书抽奖
    readAdvance,
    ;

    // 链接携带的参数
    private String param1;
    /**
     * These fields are shared by every holder of the constant, so a later create for the same page
     * replaces the values a previous JumpVCModel sees.
     */
    private String param2;

    /**
     * param0 is stored as p1 and param1 as p2. For page "chapter" with 12 and 3, it returns readV
     * with p1 "12" and p2 "3".
     */
    public static CVType create(String page, String param0, String param1, String deeplink) {
        CVType type = none;
        String value1 = null;
        String value2 = null;
        // A null page makes this string switch throw NullPointerException, and the caller catches
        // it.
        switch (page) {
            case "login": {
                type = login;
            }
            break;
            case "index": {
                type = home;
            }
            break;
            case "library": {
                type = libr;
            }
            break;
            case "message": {
                type = message;
            }
            break;
            case "user": {
                type = my;
            }
            break;
            case "novel": {
                type = novelDetail;
                value1 = param0;
            }
            break;
            case "chapter": {
                type = readV;
                value1 = param0;
                value2 = param1;
            }
            break;
            case "genre": {
                type = genre;
                value1 = param0;
            }
            break;
            case "tag": {
                type = tag;
                value1 = param0;
            }
            break;
            case "buy-sp": {
                type = buy;
                // Both buy pages return the same constant and differ only in p1, which holds the
                // BuyPage name.
                value1 = BuyPage.spiritPlume.name();
            }
            break;
            case "buy-vip": {
                type = buy;
                value1 = BuyPage.vipMember.name();
            }
            break;
            case "ranking": {
                type = ranking;
            }
            break;
            case "spirit-plume": {
                type = mySp;
            }
            break;
            case "spirit-plume-record": {
                type = spRecord;
            }
            break;
            case "vouchers": {
                type = vouchers;
            }
            break;
            case "level": {
                type = level;
            }
            break;
            case "invite-friends": {
                type = invite;
            }
            break;
            case "redeem-code": {
                type = redeemCode;
            }
            break;
            case "contents": {
                type = contents;
                value1 = param0;
            }
            break;
            case "web": {
                type = web;
                // For web, the entire link string is kept as p1 so the web page can load it.
                value1 = deeplink;
            }
            break;
            case "weekly-surprises": {
                type = readChallenge;
            }
            break;
            case "lucky-draw": {
                type = lottery;
            }
            break;
            case "read-draw": {
                type = readDraw;
            }
            break;
            case "read-advance": {
                type = readAdvance;
            }
            break;
            // An unknown page name resolves to none with null parameters.
            default:
                break;
        }
        // Both fields are always overwritten, so values from an earlier call with fewer parameters
        // are cleared to null.
        type.param1 = value1;
        type.param2 = value2;
        return type;
    }

    public String getP1() {
        return param1;
    }

    public String getP2() {
        return param2;
    }
}
