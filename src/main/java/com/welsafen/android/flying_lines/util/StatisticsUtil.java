package com.welsafen.android.flying_lines.util;

import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.bean.StatisticsBean;

/**
 * Page and action statistics (page, source page, book, chapter, user). No endpoint that takes
 * them appears in the app, so they go to the log.
 */
public class StatisticsUtil {

    public static void putCollectData(StatisticsBean statisticsBean) {
        if (statisticsBean != null) {
            Logger.i("statistics: " + GsonUtil.GsonString(statisticsBean));
        }
    }
}
