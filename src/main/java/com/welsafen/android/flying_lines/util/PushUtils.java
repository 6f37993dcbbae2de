/*
 * Turns a push notification payload into navigation. pushSkip reads a type code and a related
 * content string from a Bundle, matches the code against PushMessageType, and builds an Intent for
 * the matching screen. Most branches target FgtActivity and differ only in the integer id extra
 * and an optional inner bundle, while book details, web pages, login and the main screen use their
 * own activities. The caller decides whether the Intent is started here or only returned. One
 * shared instance supplies the Context for every Intent and start call.
 */
package com.welsafen.android.flying_lines.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.rxbus.BuriedPointDeepLinkRx;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.MainActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.WebActivity;

import java.util.ArrayList;

public class PushUtils {

    /**
     * Codes are compared as strings with the bundle's type value. Only the code is stored; the
     * second constructor argument is a label that is dropped.
     */
    public enum PushMessageType {
        NONE("0", "无跳转"),
        NOVEL_DETAIL("1", "小说详情"),
        TAG("2", "标签"),
        CATEGORY("3", "类目"),
        RANKING_LIST("4", "榜单"),
        HTTP("5", "HTTP跳转"),
        INVITE("6", "邀请好友推送"),
        BUY_SCORE("8", "跳转到购买灵羽"),
        MY_SCORE("9", "跳转到我的灵羽"),
        LUCKY_DRAW("11", "跳转到幸运抽奖"),
        REDEEM("12", "兑换码界面"),
        BUY_SUB("13", "跳转到购买会员"),
        READ_ACTIVITY("14", "跳转新版活动"),
        NEW_DEEPLINK("15", "链接跳转"),
        ACT_LANDING_PAGE("102","活动落地页");

        private final String type;

        PushMessageType(String type, String msg) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }

    }

    /**
     * Context used to build every Intent and to start activities.
     */
    private Context mContext;
    private static PushUtils instance;

    private PushUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The Context passed on the first call is kept in the static field for the life of the
     * process, and the arguments of later calls are ignored.
     */
    public static PushUtils getInstance(Context mContext) {
        if (instance == null) {
            instance = new PushUtils(mContext);
        }
        return instance;
    }

    /**
     * @param bundle 字典
     * @param isLock 为 true 时只返回 Intent，不启动页面
     */
    public Intent pushSkip(Bundle bundle, boolean isLock) {
        try {
            // The tracking event is posted on every call, before the payload is read, so it fires
            // even when the payload turns out to be unusable.
            RxBusTransport.getInstance().post(new BuriedPointDeepLinkRx("click_push_pushtitle"));
            // If type is missing, the equals calls below throw. The catch at the end turns that
            // into a null return, and nothing is started.
            String type = bundle.getString("type");
            String content = bundle.getString("relatedContent");

            // isLock only decides whether startActivity is called here; every branch except
            // NEW_DEEPLINK returns the Intent it built either way.
            if (type.equals(PushMessageType.NOVEL_DETAIL.getType())) {
                //书籍详情
                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                ArrayList<BookItemBean> books = new ArrayList<>();
                BookItemBean bookItemBean = new BookItemBean();
                // relatedContent must be a decimal integer here; otherwise Integer.valueOf throws
                // and the whole call returns null.
                bookItemBean.setId(Integer.valueOf(content));
                books.add(bookItemBean);
                intent.putExtra("books", books);
                // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context
                // that is not an Activity, such as the application Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            } else if (type.equals(PushMessageType.TAG.getType())) {
                // tag里进入
                Bundle b1 = new Bundle();
                // The TAG and CATEGORY branches build the same FgtActivity Intent with id 49 and
                // differ only in the inner bundle's type, 2 versus 1. For relatedContent "15", a
                // tag push carries the inner bundle type 2, id 15.
                b1.putInt("type", 2);
                b1.putInt("id", Integer.valueOf(content));
                Intent intent = new Intent();
                intent.setClass(mContext, FgtActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", 49);
                intent.putExtra("bundle", b1);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            }else if (type.equals(PushMessageType.CATEGORY.getType())) {
                Bundle b1 = new Bundle();
                b1.putInt("type", 1);
                b1.putInt("id", Integer.valueOf(content));
                Intent intent = new Intent();
                intent.setClass(mContext, FgtActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", 49);
                intent.putExtra("bundle", b1);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            } else if (type.equals(PushMessageType.RANKING_LIST.getType())) {
                // The ranking list takes no content, so relatedContent is ignored here.
                Intent intent = new Intent();
                intent.setClass(mContext, FgtActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", 87);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            } else if (type.equals(PushMessageType.HTTP.getType())) {
                Intent intent = new Intent(mContext, WebActivity.class);
                // The content string is passed to WebActivity unchanged as the url extra.
                intent.putExtra("url", content);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            } else if (type.equals(PushMessageType.INVITE.getType())) {
                Intent intent = new Intent();
                // Login state is read from the "login_info" preferences. A logged-out user gets
                // LoginActivity instead, and that Intent carries nothing about the screen the push
                // pointed to.
                if (SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login")) {
                    intent.setClass(mContext, FgtActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", 64);
                    if (!isLock) {
                        mContext.startActivity(intent);
                    }
                } else {
                    intent.setClass(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!isLock) {
                        mContext.startActivity(intent);
                    }
                }
                return intent;
            } else if (type.equals(PushMessageType.MY_SCORE.getType())) {
                Intent intent = new Intent();
                intent.setClass(mContext, FgtActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", 39);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            } else if (type.equals(PushMessageType.BUY_SCORE.getType())) {
                Intent intent = new Intent();
                // Follows the same login check as INVITE, but the FgtActivity id is 52.
                if (SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login")) {
                    intent.setClass(mContext, FgtActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", 52);
                    if (!isLock) {
                        mContext.startActivity(intent);
                    }
                } else {
                    intent.setClass(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!isLock) {
                        mContext.startActivity(intent);
                    }
                }
                return intent;
            } else if (type.equals(PushMessageType.LUCKY_DRAW.getType())) {
                Intent intent = new Intent();
                intent.setClass(mContext, FgtActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", 66);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            }  else if (type.equals(PushMessageType.ACT_LANDING_PAGE.getType())) {
                Intent intent = new Intent();
                intent.setClass(mContext, FgtActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", 72);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            }  else if (type.equals(PushMessageType.REDEEM.getType())) {
                Intent intent = new Intent();
                intent.setClass(mContext, FgtActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", 70);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            }  else if (type.equals(PushMessageType.BUY_SUB.getType())) {
                Intent intent = new Intent();
                // Uses the same id 52 as BUY_SCORE, plus an inner bundle with tabSelect 1. Here
                // one start call after the if covers both login outcomes.
                if (SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login")) {
                    intent.setClass(mContext, FgtActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", 52);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("tabSelect", 1);
                    intent.putExtra("bundle", bundle1);
                } else {
                    intent.setClass(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            }  else if (type.equals(PushMessageType.READ_ACTIVITY.getType())) {
                Intent intent = new Intent();
                intent.setClass(mContext, FgtActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", 83);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            } else if (type.equals(PushMessageType.NEW_DEEPLINK.getType())) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // StackJumpUtil parses the content and performs the navigation itself. The method
                // then returns null, so the jump happens whatever isLock is, and a caller gets no
                // Intent back.
                StackJumpUtil.uriAnalysisToJumpUrl(mContext, content);
                return null;
            } else {
                // Fallback for every code not matched above, including NONE ("0"): the main screen
                // is opened.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!isLock) {
                    mContext.startActivity(intent);
                }
                return intent;
            }
        } catch (Exception ex) {
            // Any failure in the branches above is logged at info level, and the method falls
            // through to return null.
            Logger.i(ex.toString());
        }
        return null;

    }
}
