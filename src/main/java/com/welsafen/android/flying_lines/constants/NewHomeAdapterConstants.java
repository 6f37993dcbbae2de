/*
 * Section type names for the home list. Every value is the same text as its constant name, so
 * matching is by exact string.
 */
package com.welsafen.android.flying_lines.constants;

/**
 * NEW_ARRIVAIS is spelled that way in both name and value, so any code matching it must use that
 * spelling.
 */
public interface NewHomeAdapterConstants {
    //推荐小说
    String RECOMMENDED = "RECOMMENDED";
    //为你精选
    String TOP_PICKS_FOR_YOU = "TOP_PICKS_FOR_YOU";
    //新书上架
    String NEW_ARRIVAIS = "NEW_ARRIVAIS";
    //热门小说
    String POPULAR = "POPULAR";
    //完结小说
    String COMPLETE = "COMPLETE";
    //今日免费
    String TODAY_FREE = "TODAY_FREE";
    //热门标签
    String POPULAR_TAGS = "POPULAR_TAGS";
    String MTL = "MTL";
    //排行榜
    String RANKING = "RANKING";
    //招募翻译
    String RECRUIT_TRANSLATORS = "RECRUIT_TRANSLATORS";
    //TRENDING正在上升
    String TRENDING = "TRENDING";
    //尾部小说
    String FOOTER_LIST = "FOOTER_LIST";
    //轮播图
    String APPBANNER = "APPBANNER";
    //你的专属精选
    String YOU_VIP_BOOK_LIST = "YOU_VIP_BOOK_LIST";
    //批量解锁8折
    String MASS_UNLOCK_20_OFF = "MASS_UNLOCK_20_OFF";
    //专区专题
    String THEME_SECTION = "THEME_SECTION";

    String BL_OR_ROMANCE = "BL_OR_ROMANCE";
    //VIP免费书库
    String FREE_VIP_LIBRARY = "FREE_VIP_LIBRARY";
}
