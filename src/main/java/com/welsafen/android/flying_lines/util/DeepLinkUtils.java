/*
 * Routes incoming deep links to app screens and reports each handled link to one shared static
 * callback. Facebook links are processed in a task posted to MainHandler: StackJumpUtil parses the
 * Uri first, then the path segments choose a category or tag list, book details, a chapter reader
 * or a web page. The first four of these are logged to EventClickAnalytics. Firebase links are
 * only passed to StackJumpUtil. Callbacks receive the platform, the Uri and JumpPageStatus.YES,
 * and exceptions are logged through Logger instead of being propagated.
 */
package com.welsafen.android.flying_lines.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.constants.DeepLinkPlatform;
import com.welsafen.android.flying_lines.constants.JumpPageStatus;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.WebActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeepLinkUtils {
    /**
     * Static and shared by every link handled. While it is null nobody is notified, and each
     * setCallback call replaces the previous value.
     */
    private static OnDeepLinkHandlerCallback callback;

    public static void setCallback(OnDeepLinkHandlerCallback cb) {
        WeakReference<OnDeepLinkHandlerCallback> callbackWeakReference = new WeakReference<>(cb);
        callback = callbackWeakReference.get();
    }

    /**
     * 打开Facebook deeplink，根据路径跳转到对应的界面
     * 目前支持类型
     * category：类型搜索列表
     * tag：标签搜索列表
     * novelDetails：小说详情页
     * novelReader：章节阅读
     * page=web：网页
     * @param context
     * @param uri
     */
    public static void openFacebookDeepLink(Context context, Uri uri, boolean isAutoPlay) {
        // A null Uri does nothing and fires no callback.
        if (uri != null) {
            try {
                // The routing runs inside the posted task. The outer catch covers only exceptions
                // from getting the handler or posting, while the inner catch covers the routing
                // itself.
                MainHandler.getInstance().post(() -> {
                    try {
                        StackJumpUtil.uriAnalysisToJumpUrI(context, uri);
                        if (callback != null) {
                            // This first notification is sent before any path is checked, so it
                            // fires even when no branch below matches. The callback is notified a
                            // second time after the branch when the segment list is non-null.
                            callback.onHandlerCallback(DeepLinkPlatform.FACE_BOOK, uri, JumpPageStatus.YES);
                        }

                        List<String> paths = uri.getPathSegments();
                        if (paths != null) {
                            // contains matches a segment anywhere in the path, and the branches
                            // are tried in this order, so a path holding both category and tag
                            // goes to the category list.
                            if (paths.contains("category")) {
                                //类型搜索列表
                                String id = paths.get(paths.size() - 1);
                                Bundle arg = new Bundle();
                                arg.putInt("type", 1);
                                // For /category/12 the id is "12", so the list opens with type 1
                                // and id 12. A non-numeric last segment makes parseInt throw,
                                // which the inner catch logs, so no screen opens and the later
                                // callback is skipped.
                                arg.putInt("id", Integer.parseInt(id));
                                // The tag branch uses the same screen code 49 and differs only by
                                // type 2.
                                FgtActivity.startActivity(context, 49, arg);
                                EventClickAnalytics.clickAnalytics(new EventClickBean(
                                        AnalyticsConstants.EVEN_DEEP_LINK,
                                        AnalyticsConstants.MODULE_DEEP_LINK,
                                        "Facebook",
                                        TargetType.CATEGORY.name(),
                                        id,
                                        isAutoPlay));
                            } else if (paths.contains("tag")) {
                                //标签搜索列表
                                String id = paths.get(paths.size() - 1);
                                Bundle arg = new Bundle();
                                arg.putInt("type", 2);
                                arg.putInt("id", Integer.parseInt(id));
                                FgtActivity.startActivity(context, 49, arg);
                                EventClickAnalytics.clickAnalytics(new EventClickBean(
                                        AnalyticsConstants.EVEN_DEEP_LINK,
                                        AnalyticsConstants.MODULE_DEEP_LINK,
                                        "Facebook",
                                        TargetType.TAG.name(),
                                        id,
                                        isAutoPlay));
                            } else if (paths.contains("novelDetails")) {
                                //小说详情页
                                String bookId = paths.get(paths.size() - 1);
                                // The details screen receives a one-element list whose only field
                                // set is the id parsed from the last segment, passed under the
                                // "books" extra.
                                Intent i = new Intent(context, NewBookDetailsActivity.class);
                                ArrayList<BookItemBean> list = new ArrayList<>();
                                BookItemBean item = new BookItemBean();
                                item.setId(Integer.parseInt(bookId));
                                list.add(item);
                                i.putExtra("books", list);
                                context.startActivity(i);
                                EventClickAnalytics.clickAnalytics(new EventClickBean(
                                        AnalyticsConstants.EVEN_DEEP_LINK,
                                        AnalyticsConstants.MODULE_DEEP_LINK,
                                        "Facebook",
                                        TargetType.BOOK.name(),
                                        bookId,
                                        isAutoPlay));
                            } else if (paths.contains("novelReader")) {
                                //章节阅读
                                int bookId = Integer.valueOf(paths.get(paths.size() - 2));
                                // The book id is the second-to-last segment and the chapter id is
                                // the last. For example, /novelReader/34/567 opens book 34 at
                                // chapter 567 and logs the id "34_567". When novelReader is the
                                // only segment there is no second-to-last entry, so the lookup
                                // throws and the exception is logged.
                                int chapterId = Integer.valueOf(paths.get(paths.size() - 1));
                                //进入阅读界面
                                ReadActivity.startActivity(context, bookId, chapterId);
                                EventClickAnalytics.clickAnalytics(new EventClickBean(
                                        AnalyticsConstants.EVEN_DEEP_LINK,
                                        AnalyticsConstants.MODULE_DEEP_LINK,
                                        "Facebook",
                                        TargetType.CHAPTER.name(),
                                        bookId + "_" + chapterId,
                                        isAutoPlay));
                            } else {
                                // An unmatched path opens a WebActivity with the full Uri only
                                // when the query has page=web. Otherwise nothing opens, but both
                                // callbacks still fire.
                                if (TextUtils.equals(uri.getQueryParameter("page"), "web")) {
                                    WebActivity.startActivity(context,uri.toString());
                                }
                            }
                            if (callback != null) {
                                callback.onHandlerCallback(DeepLinkPlatform.FACE_BOOK, uri, JumpPageStatus.YES);
                            }
                        }
                    } catch (Exception e) {
                        Logger.i(e.toString());
                    }
                });
            } catch (Exception e) {
                Logger.i(e.toString());
            }
        }
    }

    /**
     * 打开Firebase deeplink，由StackJumpUtil解析Uri并跳转
     *
     * @param context
     * @param uri
     */
    public static void openFirebaseDeepLink(Context context, Uri uri, boolean isAutoPlay) {
        try {
            // Runs synchronously in the caller and passes the Uri on as given. The callback fires
            // with FIRE_BASE only if StackJumpUtil returns without throwing.
            StackJumpUtil.uriAnalysisToJumpUrI(context, uri);
            if (callback != null) {
                callback.onHandlerCallback(DeepLinkPlatform.FIRE_BASE, uri, JumpPageStatus.YES);
            }
        } catch (Exception e) {
            Logger.i(e.toString());
        }
    }

    /**
     * Deeplink链接跳转回调
     */
    public interface OnDeepLinkHandlerCallback {
        /**
         * pageStatus is JumpPageStatus.YES at every call site in this class.
         */
        void onHandlerCallback(DeepLinkPlatform deepLinkPlatform, Uri uri, JumpPageStatus pageStatus);
    }
}
