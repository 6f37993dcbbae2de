/*
 * Two entry points, one for a string and one for a Uri, both hand the link text to
 * AppLinkUtils.toLinkPage.
 */
package com.welsafen.android.flying_lines.util;

import android.content.Context;
import android.net.Uri;

import com.welsafen.android.flying_lines.util.deeplink.AppLinkUtils;

/**
 * Opens the screen an app link names (push messages, banners, splash jump, deep links); the
 * link is parsed by AppLinkUtils, and links of other schemes or web hosts open nothing.
 */
public class StackJumpUtil {

    public static void uriAnalysisToJumpUrl(Context context, String url) {
        AppLinkUtils.toLinkPage(context, url);
    }

    public static void uriAnalysisToJumpUrI(Context context, Uri uri) {
        // uri must not be null; its full text is passed on, scheme and query included.
        AppLinkUtils.toLinkPage(context, uri.toString());
    }
}
