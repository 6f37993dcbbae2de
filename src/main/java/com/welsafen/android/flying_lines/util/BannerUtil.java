/*
 * Routes taps on home-page activity items to the matching screen, choosing by the item's content
 * type and using its jump URL either as a web address or as a numeric id. bannerJump2 and
 * bannerJump number content types separately, so the same number leads to different screens
 * depending on which one is called. Targets that need a signed-in user read the "login_info"
 * preferences; when no user is found, the item is posted as a BannerJumpRx on the bus and the
 * login screen opens instead. One type in bannerJump sends a check-in request over the network,
 * and SingninDialog then shows the result and may update the cached score.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.bean.rxbus.BannerJumpRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshCheckInStatusRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.view.DialogLevelActivity;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.CheckInListAdapter;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BannerUtil {
    /**
     * Any exception thrown while routing is swallowed by the empty catch, so the tap simply does
     * nothing. Examples are NumberFormatException from a non-numeric jump URL where an id is
     * expected, or ActivityNotFoundException when no app can view a URL. Content types with no
     * case also do nothing. Here the login test reads only the "cache:is_login" flag.
     */
    public static void bannerJump2(HomeActivityItem homePageGetBean, Context context) {
        if (homePageGetBean != null){
            try {
                switch (homePageGetBean.getContentType()) {

                    case 1:
                        FgtActivity.startActivity(context, 39);
                        break;
                    //书籍详情
                    case 7:
                        // The book id is parsed from the jump URL; for "123" the details screen
                        // receives a one-element list whose single bean has id 123 and nothing
                        // else set.
                        List<BookItemBean> arrayList = new ArrayList<>();
                        BookItemBean itemBean = new BookItemBean();
                        itemBean.setId(Integer.parseInt(homePageGetBean.getJumpToUrl()));
                        arrayList.add(itemBean);
                        Intent intent = new Intent(context, NewBookDetailsActivity.class);
                        intent.putExtra("books", (ArrayList) arrayList);
                        context.startActivity(intent);
                        break;
                    //书摘专题2
                    case 6:
                        Bundle bundle5 = new Bundle();
                        bundle5.putInt("type", 2);
                        // Integer.valueOf is unboxed to int for putInt; a non-numeric URL throws
                        // before the page opens.
                        bundle5.putInt("id", Integer.valueOf(homePageGetBean.getJumpToUrl()));
                        FgtActivity.startActivity(context, 49, bundle5);
                        break;
                    //签到2
                    case 3:
                        SPUtils spUtils = SPUtils.getInstance(context, "login_info");
                        if (spUtils.getBoolean("cache:is_login")) {
                            FgtActivity.startActivity(context, 52);
                        } else {
                            // The item is posted before the login screen starts, so a bus
                            // subscriber receives the same HomeActivityItem that was tapped.
                            RxBusTransport.getInstance().post(new BannerJumpRx(homePageGetBean));
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }

                        break;
                    case 8:
                        SPUtils spUtils1 = SPUtils.getInstance(context, "login_info");
                        if (spUtils1.getBoolean("cache:is_login")) {
                            Bundle bundle1 = new Bundle();
                            // Same page as case 3, but with "tabSelect" set to 1 in the bundle.
                            bundle1.putInt("tabSelect", 1);
                            FgtActivity.startActivity(context, 52, bundle1);
                        } else {
                            RxBusTransport.getInstance().post(new BannerJumpRx(homePageGetBean));
                            context.startActivity(new Intent(context, LoginActivity.class));

                        }
                        break;
                    //外链浏览器打开网页
                    case 100:
                        // Hands the URL to whichever app handles ACTION_VIEW; if none does,
                        // startActivity throws ActivityNotFoundException, which the catch absorbs.
                        Uri uri = Uri.parse(homePageGetBean.getJumpToUrl());
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                        break;
                    //内部浏览器跳转
                    case 9:
                        // Unlike case 100, the page is loaded in WebActivity rather than handed to
                        // another app.
                        WebActivity.startActivity(context, homePageGetBean.getJumpToUrl());
                        break;

                    //联系客服
                    case 11:
                        FgtActivity.startActivity(context, 66);
                        break;

                    //VIP活动
                    case 10:
                        SPUtils spUtils2 = SPUtils.getInstance(context, "login_info");

                        if (spUtils2.getBoolean("cache:is_login")){
                            FgtActivity.startActivity(context, 70);
                        }else {
                            RxBusTransport.getInstance().post(new BannerJumpRx(homePageGetBean));
                            context.startActivity(new Intent(context,LoginActivity.class));
                        }
                        break;
                    //离线下载书籍
                    case 102:
                        FgtActivity.startActivity(context, 72);
                        break;

                    case 14:
                        FgtActivity.startActivity(context, 83);
                        break;


                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Uses its own numbering of content types. A user counts as signed in when the
     * "cache:is_login" flag is true or a non-empty "cache:user_id" is stored, so a stored user id
     * with the flag false still passes. Case 7 is the exception and checks the flag alone. As in
     * bannerJump2, exceptions are swallowed and unknown types do nothing.
     */
    public static void bannerJump(HomeActivityItem homePageGetBean, Context context) {
        if (homePageGetBean != null){
            try {
                // Read once here and shared by all the login checks below; case 20 fetches the
                // instance again for the token.
                SPUtils spUtils = SPUtils.getInstance(context, "login_info");

                switch (homePageGetBean.getContentType()) {

                    case 1:
                        WebActivity.startActivity(context, homePageGetBean.getJumpToUrl());

                        break;
                    //书籍详情
                    case 2:
                        Intent intent = new Intent(context, NewBookDetailsActivity.class);
                        List<BookItemBean> arrayList = new ArrayList<>();
                        BookItemBean itemBean = new BookItemBean();
                        // The book id comes from the jump URL; "42" yields a one-element list
                        // holding a bean with id 42.
                        itemBean.setId(Integer.valueOf(homePageGetBean.getJumpToUrl()));
                        arrayList.add(itemBean);
                        intent.putExtra("books", (ArrayList) arrayList);
                        context.startActivity(intent);
                        break;
                    //书籍专题
                    case 3:
                        Bundle bundle3 = new Bundle();
                        // Cases 3 and 4 open the same page 49 and differ only in the "type" value,
                        // 1 here and 2 in case 4.
                        bundle3.putInt("type", 1);
                        bundle3.putInt("id", Integer.valueOf(homePageGetBean.getJumpToUrl()));
                        FgtActivity.startActivity(context, 49, bundle3);
                        break;
                    //书摘专题
                    case 4:
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt("type", 2);
                        bundle4.putInt("id", Integer.valueOf(homePageGetBean.getJumpToUrl()));
                        FgtActivity.startActivity(context, 49, bundle4);
                        break;
                    //原创投稿
                    case 6:
                        if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))){
                            FgtActivity.startActivity(context, 64);
                        }else {
                            RxBusTransport.getInstance().post(new BannerJumpRx(homePageGetBean));
                            context.startActivity(new Intent(context,LoginActivity.class));
                        }
                        break;

                    //签到
                    case 8:
                        if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))){
                            FgtActivity.startActivity(context, 52);
                        }else {
                            RxBusTransport.getInstance().post(new BannerJumpRx(homePageGetBean));
                            context.startActivity(new Intent(context,LoginActivity.class));
                        }
                        break;

                    //星灵记录专题
                    case 9:
                        FgtActivity.startActivity(context, 39);
                        break;

                    // 未登录时只跳转登录
                    case 7:
                        // Acts only when the flag says signed out: it posts the item and opens
                        // login. A signed-in user gets no navigation at all.
                        if (!spUtils.getBoolean("cache:is_login")){
                            RxBusTransport.getInstance().post(new BannerJumpRx(homePageGetBean));
                            context.startActivity(new Intent(context,LoginActivity.class));
                        }
                        break;
                    //每日积分
                    case 16:

                        // Only posts the event; unlike type 4 in ActivityBtnJumpUtils, the
                        // activity stack is left as it is.
                        RxBusTransport.getInstance().post(new MainRx(2));
                        break;
                    case 12:
                        if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                            FgtActivity.startActivity(context, 70);
                        }else {
                            RxBusTransport.getInstance().post(new BannerJumpRx(homePageGetBean));
                            context.startActivity(new Intent(context,LoginActivity.class));
                        }
                        break;

                    case 11:
                        FgtActivity.startActivity(context, 66);
                        break;

                    //uri分析跳到书籍详情   分享作者（type1 跳书籍详情   type2跳作家详情）id=0跳自己的主页
                    case 15:
                            // The whole jump URL is passed on unparsed, and StackJumpUtil decides
                            // where it leads.
                            StackJumpUtil.uriAnalysisToJumpUrl(context, homePageGetBean.getJumpToUrl());
                        break;

                    //签到
                    case 13:
                        if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("tabSelect", 1);
                            FgtActivity.startActivity(context, 52, bundle1);
                        }
                        else {
                            RxBusTransport.getInstance().post(new BannerJumpRx(homePageGetBean));
                            context.startActivity(new Intent(context,LoginActivity.class));
                        }
                        break;

                    //外链浏览器打开网页
                    case 100:
                        Uri uri2 = Uri.parse(homePageGetBean.getJumpToUrl());
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri2));

                        break;
                    //内部浏览器跳转
                    case 18:
                        // Same WebActivity as case 1, but through the overload that takes an extra
                        // true flag.
                        WebActivity.startActivity(context, homePageGetBean.getJumpToUrl(),true);
                        break;
                    case 102:
                        FgtActivity.startActivity(context, 72);
                        break;
                    case 20:
                        // Sends the check-in request with the cached token. The dialog appears
                        // later, when the response arrives, so failures while showing it fall
                        // outside this try block.
                        SigninActivity(context,SPUtils.getInstance(context,"login_info").getString("cache:token"));
                        break;
                    case 14:
                        FgtActivity.startActivity(context, 83);
                        break;

                    case 17:
                        Bundle bundle = new Bundle();
                        // Page 87 receives a fixed string extra under the key
                        // "BookDetailsActivity".
                        bundle.putString("BookDetailsActivity","NewHomeTypeAdapter");
                        FgtActivity.startActivity(context, 87,bundle);
                        break;
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Builds the API service for AppConfig.IP_ADDRESS, runs toSignIn on a new thread and delivers
     * the result on the main thread, where dialogs can be shown. Only a response with non-null
     * data reaches SingninDialog; any other response shows nothing.
     */
    private static void SigninActivity(Context context,String token){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).toSignIn(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SignInSucBean>() {
                    @Override
                    public void accept(SignInSucBean signInSucBean) throws Exception {
                        if (signInSucBean != null && signInSucBean.getData() != null) {
                            SingninDialog(context,signInSucBean);
                        }

                    }
                });
    }

    private static void SingninDialog(Context context, SignInSucBean signInSucBean){
        // The context must be a FragmentActivity because both dialogs are shown from it. This cast
        // runs in the asynchronous callback, so a ClassCastException here is not caught by
        // bannerJump.
        FragmentActivity activity = (FragmentActivity) context;
        SignInSucBean.SignInSucData signInData = signInSucBean.getData();
        if (signInData == null) {
            return;
        }

        //动画弹窗
        if (signInData.getActivityStatus() == 1) {
            NiceDialog.init()
                    .setLayoutId(R.layout.inflate_dialog_check_in_result)     //设置dialog布局文件
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            RecyclerView rvCheckInList = holder.getView(R.id.rv_check_in_list);
                            TextView tvCheckInResultInfo = holder.getView(R.id.tv_check_in_result_info);
                            TextView tvCheckInResultTip = holder.getView(R.id.tv_check_in_result_tip);
                            if (signInData != null) {
                                String activityBoxContent = signInData.getActivityBoxContent();
                                if (!TextUtils.isEmpty(activityBoxContent)) {
                                    // The result text is styled only when content is present;
                                    // otherwise the layout's own text stays.
                                    ViewUtil.adTvSpecialStyle(tvCheckInResultInfo, activityBoxContent, true, Color.parseColor("#C93F4F"), 13);
                                }

                                // The date list scrolls horizontally, showing one item for each
                                // entry of getDateList().
                                rvCheckInList.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), RecyclerView.HORIZONTAL, false));
                                CheckInListAdapter checkInListAdapter = new CheckInListAdapter(R.layout.item_check_in_list, signInData.getDateList());
                                rvCheckInList.setAdapter(checkInListAdapter);
                                // The tip line is hidden when there is no extra content, so both
                                // null and an empty string collapse it.
                                if (TextUtils.isEmpty(signInData.getActivityBoxExtraContent())) {
                                    tvCheckInResultTip.setVisibility(View.GONE);
                                } else {
                                    tvCheckInResultTip.setVisibility(View.VISIBLE);
                                    tvCheckInResultTip.setText(signInData.getActivityBoxExtraContent());
                                }
                            }

                            TextView tvConfirm = holder.getView(R.id.tv_confirm);
                            ImageView ivClose = holder.getView(R.id.iv_close);
                            // The close icon and the confirm button behave the same: each only
                            // dismisses the dialog.
                            ivClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setWidth(UIUtil.getScreenWidth(activity))
                    .setDimAmount(0.5f)     //调节灰色背景透明度[0-1]
                    .setAnimStyle(R.style.anim_center_menu)    //设置dialog动画效果
                    .setPosition(Gravity.CENTER)
                    .setOutCancel(false)
                    .show(activity.getSupportFragmentManager());
            // This runs right after show() without waiting for the user. The cached score grows by
            // twice the returned score, e.g. a cached 100 and a score of 5 give 110, and
            // RefreshCheckInStatusRx is then posted. The other branch leaves the cached score
            // unchanged.
            SPUtils spUtils1 = SPUtils.getInstance(context, "login_info");
            int userScore = spUtils1.getInt("cache:user_score");
            spUtils1.put("cache:user_score",userScore + signInSucBean.getData().getScore() * 2);
            RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
        } else {
            Dialog dialog = DialogUtil.showCenterDialog(activity, R.layout.custom_check_in_view);
            // If showCenterDialog returns null, nothing is shown and the level dialog is never
            // opened.
            if (dialog != null) {
                TextView tvCheckInDay = (TextView) dialog.findViewById(R.id.tv_check_in_day);
                TextView tvCheckInExp = (TextView) dialog.findViewById(R.id.tv_check_in_exp);
                TextView tvCheckInSp = (TextView) dialog.findViewById(R.id.tv_check_in_sp);
                TextView tvCheckInExtra = (TextView) dialog.findViewById(R.id.tv_check_in_extra);
                // The singular is used for any count of 1 or less: 3 gives "3 days", 1 gives "1
                // day", and 0 also gives "0 day".
                if (signInData.getCheckInDays() > 1){
                    tvCheckInDay.setText("Continuous check-in for "+ signInData.getCheckInDays() + " days");
                }else {
                    tvCheckInDay.setText("Continuous check-in for "+ signInData.getCheckInDays() + " day");
                }
                // Both values get a leading plus, e.g. a score of 5 reads "+5".
                tvCheckInExp.setText("+"+signInData.getGrowValue());
                tvCheckInSp.setText("+"+signInData.getScore());
                if (TextUtils.isEmpty(signInData.getSignDownloadMySpiritPlumeBoxContent())){
                    tvCheckInExtra.setVisibility(View.GONE);
                }else {
                    tvCheckInExtra.setVisibility(View.VISIBLE);
                    tvCheckInExtra.setText(signInData.getSignDownloadMySpiritPlumeBoxContent());
                }

                View confirm = dialog.findViewById(R.id.tv_confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The level dialog follows only after confirm is tapped, and only when the
                        // level is above 0.
                        if (signInData.getLevel() > 0) {
                            DialogLevelActivity.startDialogActivity(activity, signInData.getLevel());
                        }
                    }
                });
            }
        }
    }


}
