/*
 * Keeps a static, process-wide map from a request tag to the content view and chapter and page
 * position recorded for that request. Callers store with cacheCurrentReq, look up with getCacheReq
 * and drop with remove; storing again under the same tag replaces the earlier entry.
 */
package com.welsafen.android.flying_lines.view.newreader.bean;

import com.welsafen.android.flying_lines.view.newreader.BaseBookContentView;

import java.util.HashMap;
import java.util.Map;

public class SwitchViewLoadBean {
    /**
     * A plain HashMap with no synchronization; each entry keeps its view reachable until remove is
     * called for its tag.
     */
    private static final Map<Long, SwitchViewLoadBean> CACHE_MAP = new HashMap<>();

    public BaseBookContentView bookContentView;
    public long tag;
    public int chapterIndex;
    public int pageIndex;

    private SwitchViewLoadBean(BaseBookContentView bookContentView, long tag, int chapterIndex, int pageIndex) {
        this.bookContentView = bookContentView;
        this.tag = tag;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
    }

    public static void cacheCurrentReq(BaseBookContentView bookContentView, long tag, int chapterIndex, int pageIndex) {
        SwitchViewLoadBean switchViewLoadBean = new SwitchViewLoadBean(bookContentView, tag, chapterIndex, pageIndex);
        CACHE_MAP.put(tag, switchViewLoadBean);
    }

    public static void remove(long tag) {
        if (CACHE_MAP.containsKey(tag)) {
            CACHE_MAP.remove(tag);
        }
    }

    public static SwitchViewLoadBean getCacheReq(long tag) {
        // Returns null when nothing is cached under the tag.
        return CACHE_MAP.get(tag);
    }
}
