/*
 * Names the cache keys, one string per cached feed card, plus separate keys for novel details and
 * the catalogue.
 */
package com.welsafen.android.flying_lines.view.object;

public interface ObjConstant {
    String HOME_FEED_CARD = "home_feed_card.obj";
    String LIBRARY_FEED_CARD = "library_feed_card.obj";
    String NEW_HOME_FEED_CARD = "new_home_feed_card.obj";
    String MINE_FEED_CARD = "mine_feed_card.obj";
    String MSG_FEED_CARD = "msg_feed_card.obj";

    String NOVEL_DETAILS_CARD = "novel_details_card.obj";
    String NOVEL_CATALOGUE = "novel_catalogue.obj";
}
