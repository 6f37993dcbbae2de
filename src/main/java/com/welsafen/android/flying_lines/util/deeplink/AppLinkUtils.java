/*
 * Turns a link string into a JumpVCModel and then opens the matching screen. parsingJumpLink
 * filters by scheme and host, reads the page, param1, param2 and deepLinkSource query parameters,
 * and passes them to CVType.create. realJumpPage switches on the resulting type to start an
 * activity. For pages that need login it posts the model on RxBusTransport and opens login
 * instead. toLinkPage runs both steps in order.
 */
package com.welsafen.android.flying_lines.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.rxbus.AppLinkRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.MainActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.WebActivity;

import java.util.ArrayList;

public class AppLinkUtils {
    private AppLinkUtils() { }

    /**
     * Always returns a model and never null. Its type stays null when the link is rejected or
     * parsing throws.
     */
    public static JumpVCModel parsingJumpLink(String deepLink) {
        JumpVCModel jumpPage = new JumpVCModel();
        try {
            Uri uri = Uri.parse(deepLink);
            String scheme = uri.getScheme();
            boolean isAppLink = TextUtils.equals(scheme, "actflyinglines") || TextUtils.equals(scheme, "facebook");
            boolean isDeepLink = scheme.contains("http") && uri.getHost() != null && uri.getHost().contains("flying-lines");
            // Rejected links return a model whose type is null, which realJumpPage ignores.
            if (!isAppLink && !isDeepLink) {
                return jumpPage;
            }
            String page = uri.getQueryParameter("page");
            String param1 = uri.getQueryParameter("param1");
            String param2 = uri.getQueryParameter("param2");
            jumpPage.deepLinkSource = uri.getQueryParameter("deepLinkSource");
            // A link with no "page" parameter makes the string switch in create throw. The catch
            // below then leaves type null.
            jumpPage.type = CVType.create(page, param1, param2, deepLink);
            // 邀请链接未带来源时默认为用户分享
            if (jumpPage.type != null && CVType.invite.equals(jumpPage.type)
                    && TextUtils.isEmpty(jumpPage.deepLinkSource)) {
                jumpPage.deepLinkSource = "Usershare";
            }
        } catch (Exception ex) {
            // Any parsing failure, such as a null scheme reaching contains, is logged and
            // swallowed.
            ex.printStackTrace();
        }

        return jumpPage;
    }

    public static void realJumpPage(Context context, JumpVCModel jumpVCModel) {
        // Nothing happens for a null model or an unresolved type.
        if (jumpVCModel == null || jumpVCModel.type == null) {
            return;
        }
        CVType type = jumpVCModel.type;
        try {
        switch (type) {
            case login: {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
            break;
            case home: {
                // If a MainActivity already exists, the activities above it are finished instead
                // of starting a second one.
                if (AppManager.getAppManager().isHasMainActivity()) {
                    AppManager.getAppManager().finishToMainActivity();
                } else {
                    context.startActivity(new Intent(context, MainActivity.class));
                }
            }
            break;
            case novelDetail: {
                Intent intent = new Intent(context, NewBookDetailsActivity.class);
                ArrayList<BookItemBean> items = new ArrayList<>();
                BookItemBean bookItemBean = new BookItemBean();
                // A null or non-numeric p1 throws NumberFormatException. The catch at the end
                // stops the jump, and nothing is opened.
                bookItemBean.setId(Integer.parseInt(type.getP1()));
                items.add(bookItemBean);
                intent.putExtra("books", items);
                context.startActivity(intent);
            }
            break;
            case readV: {
                ReadActivity.startActivity(context,
                        Integer.parseInt(type.getP1()),
                        Integer.parseInt(type.getP2()));
            }
            break;
            case genre: {
                Bundle data = new Bundle();
                data.putInt("type", 1);
                data.putInt("id", Integer.valueOf(type.getP1()));
                FgtActivity.startActivity(context, 49, data);
            }
            break;
            case tag: {
                Bundle data = new Bundle();
                data.putInt("type", 2);
                data.putInt("id", Integer.parseInt(type.getP1()));
                FgtActivity.startActivity(context, 49, data);
            }
            break;
            case buy: {
                // Login state comes from the cached "cache:is_login" flag in the "login_info"
                // preferences.
                boolean isLogin = SPUtils.getInstance(context, "login_info").getBoolean("cache:is_login");
                if (isLogin) {
                    FgtActivity.startActivity(context, 52);
                } else {
                    // Before opening login, the model is posted on the bus as an AppLinkRx so the
                    // pending jump travels with the event. p1, which tells spiritPlume from
                    // vipMember, is not read in this case.
                    RxBusTransport.getInstance().post(new AppLinkRx(jumpVCModel));
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
            break;
            case invite: {
                boolean isLogin = SPUtils.getInstance(context, "login_info").getBoolean("cache:is_login");
                if (isLogin) {
                    FgtActivity.startActivity(context, 64);
                } else {
                    RxBusTransport.getInstance().post(new AppLinkRx(jumpVCModel));
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
            break;
            case web: {
                // For web, p1 holds the whole original link, not a parameter.
                WebActivity.startActivity(context, type.getP1());
            }
            break;
            case lottery: {
                FgtActivity.startActivity(context, 66);
            }
            break;
            case readDraw: {
                FgtActivity.startActivity(context, 83);
            }
            break;
            // Types without a case, such as libr, message, ranking, level or none, open nothing.
            default:
                break;
        }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 写死app内部跳转
     */
    public static void toLinkPage(Context context, String appLink) {
        // Parsing must come first, because realJumpPage reads only the parsed type and its
        // parameters.
        JumpVCModel jumpPage = parsingJumpLink(appLink);
        realJumpPage(context, jumpPage);
    }
}
