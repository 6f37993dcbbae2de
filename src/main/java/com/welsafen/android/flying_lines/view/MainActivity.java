/*
 * Hosts the app's three-tab main screen and serves as the view for MainPresenter. It builds the
 * home, book and profile fragments, switches between them from a bottom bar, and keeps the tab
 * badges and a floating shortcut image in step with server data. On startup, initView reads the
 * cached login state and first-run flags. initData then registers a token-refresh provider,
 * subscribes to many event-bus messages, starts Google Play Billing, reads Firebase and Facebook
 * deep links, and fires presenter requests whose results come back through the IMainView callbacks
 * below. Payments run from a bus event to GoogleBilling, back through MyBillingCallback, then to
 * server redemption and a success dialog, while bus subscriptions, timers and the billing callback
 * are released in onDestroy.
 */
package com.welsafen.android.flying_lines.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.retrofit.UserProvider;
import com.selvenor.tool.PhoneUtils;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.facebook.bolts.AppLinks;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.ActivityBoxListBean;
import com.welsafen.android.flying_lines.bean.ActivityPopupBean;
import com.welsafen.android.flying_lines.bean.AlertDataItem;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CollectionData;
import com.welsafen.android.flying_lines.bean.CustomUpdateBean;
import com.welsafen.android.flying_lines.bean.DialogDataBean;
import com.welsafen.android.flying_lines.bean.FloatWindowBean;
import com.welsafen.android.flying_lines.bean.GiftShowBean;
import com.welsafen.android.flying_lines.bean.GoogleOrderInfoBean;
import com.welsafen.android.flying_lines.bean.GooglePaySucBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.IndexSignIn;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.MainDialogBean;
import com.welsafen.android.flying_lines.bean.NewUserCacheBean;
import com.welsafen.android.flying_lines.bean.NewUserGiftBean;
import com.welsafen.android.flying_lines.bean.PayDefaultTab;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PayProductStyleBean;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.bean.SinglesAwardBoxBean;
import com.welsafen.android.flying_lines.bean.TurkeyRecordBean;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.bean.UpdateRewardsBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.flying_lines.bean.rxbus.BannerJumpRx;
import com.welsafen.android.flying_lines.bean.rxbus.BillRx;
import com.welsafen.android.flying_lines.bean.rxbus.BookLibraryRx;
import com.welsafen.android.flying_lines.bean.rxbus.BookUpdateRx;
import com.welsafen.android.flying_lines.bean.rxbus.BuriedPointDeepLinkRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisplayTurkeyRx;
import com.welsafen.android.flying_lines.bean.rxbus.FlushReadProRx;
import com.welsafen.android.flying_lines.bean.rxbus.InviteSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LogoutSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.bean.rxbus.MsgNotReadRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.PaySuccessRx;
import com.welsafen.android.flying_lines.bean.rxbus.ReceiveRx;
import com.welsafen.android.flying_lines.bean.rxbus.RechargeRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshCheckInStatusRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshFirebaseToken;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshTokenSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshTurkeyRx;
import com.welsafen.android.flying_lines.bean.rxbus.SubscribeBookRx;
import com.welsafen.android.flying_lines.bean.rxbus.ToPayRx;
import com.welsafen.android.flying_lines.bean.rxbus.ToPayRx2;
import com.welsafen.android.flying_lines.bean.rxbus.VoucherRx;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.clickanalytics.UserEventAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.UserEventBean;
import com.welsafen.android.flying_lines.clickanalytics.UserStage;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.presenter.MainPresenter;
import com.welsafen.android.flying_lines.reader.helper.BookNewRecordHelper;
import com.welsafen.android.flying_lines.reader.helper.ComicRecordHelper;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.CustomCountDownTimer;
import com.welsafen.android.flying_lines.util.DeepLinkUtils;
import com.welsafen.android.flying_lines.util.DeviceUtils;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.SignUtil;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.adapter.CheckInListAdapter;
import com.welsafen.android.flying_lines.view.adapter.OffLineCheckInListAdapter;
import com.welsafen.android.flying_lines.view.bisdialog.MainDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.RechargeDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.SubDialogUtil;
import com.welsafen.android.flying_lines.view.frgment.BookFragment;
import com.welsafen.android.flying_lines.view.frgment.DialogNewUserRegisterFragment;
import com.welsafen.android.flying_lines.view.frgment.MyFragment;
import com.welsafen.android.flying_lines.view.frgment.NewHomeFragment;
import com.welsafen.android.flying_lines.view.iview.IMainView;
import com.welsafen.android.flying_lines.widget.BottomBar;
import com.welsafen.android.flying_lines.widget.BottomBarTab;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;
import com.welsafen.billing.GoogleBilling;
import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.callback.BillingCallback;
import com.welsafen.billing.utils.PayScoreType;
import com.welsafen.billing.utils.RespError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends MySupportActivity<IMainView, MainPresenter> implements IMainView {
    /**
     * Tab indices. They must match the order in which initBottomBar adds the tabs and the slots of
     * mFragments, because onTabSelected indexes mFragments directly with the bar position.
     */
    public static final int HOME_FRAGMENT_POSITION = 0;
    public static final int BOOK_FRAGMENT_POSITION = 1;
    public static final int MY_FRAGMENT_POSITION = 2;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.iv_float)
    ImageView iv_float;
    @BindView(R.id.stub_profile_guide)
    ViewStub stub_profile_guide;
    private BaseNiceDialog dialog_activity;
    /**
     * One root fragment per tab. initBottomBar fills these either with new instances or with the
     * ones the fragment manager kept after recreation.
     */
    private MySupportFragment[] mFragments = new MySupportFragment[3];
    /**
     * Decides what onTabSelected stores in mPosition: the previous tab when true, the newly
     * selected tab otherwise.
     */
    private boolean isLogin = false;
    /**
     * Set once an invite-registration event arrives. From then on, showMainDialog skips the index
     * sign-in popup and signInSuccess only dismisses the offline check-in dialog.
     */
    private boolean isInViteSuc = false;
    /**
     * Banner delivered by BannerJumpRx. It is held until the next successful login, then opened
     * once and cleared.
     */
    private HomeActivityItem homeActivityItem;
    private HomeActivityItem mHomeActivityItem;
    /**
     * Last floating-window response that carried data. While it is null, the floating image stays
     * hidden on every tab.
     */
    private FloatWindowBean floatWindowBean;
    private boolean updateHomePagePopup = false;
    private BaseNiceDialog dialog_check_in;
    private String enName;
    /**
     * True only in the run that finds and clears the cache:is_first flag. It gates caching of the
     * Facebook deep link and the index sign-in popup.
     */
    private boolean firstOpen = false;
    /**
     * Marks an action to take after login. The login handler signs in only when the value is 2 and
     * then resets it to 0; the offline check-in dialog sets 4 before opening the login screen.
     */
    private int loginSucGo;
    /**
     * Tab that the login handler selects again after sign-in. It is set in onTabSelected.
     */
    private int mPosition;
    private SPUtils spUtils;
    private BaseNiceDialog checkInDialog;
    private CustomCountDownTimer singleDayCountDownTimer;
    /**
     * List inside the currently open offline check-in dialog. It is kept so toShowIndexSignIn can
     * replace the list's adapter while the dialog is still showing.
     */
    private RecyclerView rv_check_in_list;
    /**
     * Tab currently selected. showFloatWindow reads it to decide visibility when a response
     * arrives after the user has changed tabs.
     */
    private int mFloatPosition;
    private boolean isFacebookDeepLink;
    private boolean isFirstBaseDeepLink;
    private MyBillingCallback myBillingCallback;
    /**
     * Price multiplier of the chosen voucher, where 1 means no voucher. It is sent to the
     * presenter to load products, and showVoucherList turns it into a percentage label.
     */
    private float goodsType = 1f;
    /**
     * Id of the selected voucher passed to payPrepare; null when no voucher applies.
     */
    String discountCardId = null;
    /**
     * Voucher choices for the recharge dialog. Each showVoucherList call rebuilds it and appends a
     * trailing no-voucher entry.
     */
    private VoucherListBean mVoucherList = new VoucherListBean();
    /**
     * Activity-box data from the latest main-dialog response. activityDialog assigns it and
     * showMainDialog reads it back.
     */
    private ActivityBoxListBean activityBoxListBean;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Tab last stored by onTabSelected, the same value the login handler restores.
     */
    public int getPosition() {
        return mPosition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent so fragment content can draw beneath it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        initBottomBar();
        // Activity key sent with every getActivityPopup request; showActivityPopup reads the
        // matching entry of the response.
        enName = "recharge_lottery_package";
        spUtils = SPUtils.getInstance(this, "login_info");
        // A user counts as known when either the login flag is set or a user id is cached. In that
        // case analytics gets the id and the registered stage; otherwise the analytics user id is
        // cleared.
        if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
            //用户id
            FirebaseAnalytics.getInstance(this).setUserId(spUtils.getString("cache:user_id"));
            //已注册
            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.REGISTERED.getUserStage());
        } else {
            FirebaseAnalytics.getInstance(this).setUserId(null);
        }
        //第一次打开app
        if (SPUtils.getInstance(MyApplication.getContext()).getBoolean("cache:is_first", true)) {
            firstOpen = true;
            // The flag is cleared straight away, so only this launch reports the anonymous stage
            // and the first-open event and sets firstOpen.
            SPUtils.getInstance(MyApplication.getContext()).put("cache:is_first", false);
            //未注册——安装但未注册用户
            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.ANNONYMOUS.getUserStage());
            //第一次打开事件
            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_OPEN));
        }
        //第一次提示用户填充资料
        if (SPUtils.getInstance(this).getBoolean("profile_guide", true)) {
            // The guide flag is cleared before the login check, so a user who is already logged in
            // on first launch never gets the delayed guide check later.
            SPUtils.getInstance(this).put("profile_guide", false);
            if (!spUtils.getBoolean("cache:is_login")) {
                // Runs one second later on the main handler. The page opens only when the cached
                // guide source is 13 or 14; any other value does nothing.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int guideSelectFrom = SPUtils.getInstance(MyApplication.getContext()).getInt("cache:guide_select_from");
                        if (guideSelectFrom == 13 || guideSelectFrom == 14) {
                            FgtActivity.startActivity(MainActivity.this, 82);
                        }
                        new Bundle().putBoolean("guide", true);
                    }
                }, 1000);
            }
        }
    }


    /**
     * Asks Firebase Dynamic Links to resolve the current intent. The listeners are bound to this
     * activity, so they are removed when it stops. A resolved link is opened through DeepLinkUtils
     * and sets isFirstBaseDeepLink; failures are ignored.
     */
    private void getFireBaseDeepLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            if (deepLink != null) {
                                DeepLinkUtils.openFirebaseDeepLink(MainActivity.this, deepLink, false);
                                isFirstBaseDeepLink = true;
                            } else {
                                isFirstBaseDeepLink = false;
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    /**
     * Reads a Facebook App Link from the launch intent synchronously. Without a target_url, the
     * flag is cleared and nothing opens. With one, the link is cached on first open for later
     * attribution and then opened immediately.
     */
    private void getFacebookDeepLink() {
        Bundle appLinkData = AppLinks.getAppLinkData(getIntent());
        if (appLinkData == null || appLinkData.getString("target_url") == null) {
            isFacebookDeepLink = false;
            return;
        }
        Uri deepLink = Uri.parse(appLinkData.getString("target_url"));
        Logger.i("Facebook_DeepLink---:" + deepLink);
        if (deepLink != null) {
            if (firstOpen) {
                // The cached type and URL are sent by the login handler through bindUserSource,
                // and removed once showBindUserSource gets a response.
                SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_type", "facebook");
                SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_url", deepLink + "");
            }
            isFacebookDeepLink = true;
            DeepLinkUtils.openFacebookDeepLink(this, deepLink, false);
        }
    }

    /**
     * Handles a relaunch of the already running activity. The new intent is stored first so that
     * getFireBaseDeepLink resolves it rather than the original one. The home tab is then shown and
     * the activity popup is requested again. Only the Firebase link is re-read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (bottomBar != null)
            bottomBar.setCurrentItem(HOME_FRAGMENT_POSITION);
        ((MainPresenter) mPresenter).getActivityPopup(spUtils.getString("cache:token"), enName);

        getFireBaseDeepLink();
    }

    /**
     * Adds the three tabs in home, book, profile order, which fixes the position constants, then
     * attaches the fragments.
     */
    private void initBottomBar() {
        BottomBarTab home = new BottomBarTab(this, R.mipmap.tab_btn_1_normal, R.mipmap.tab_btn_1_select, "");
        BottomBarTab book = new BottomBarTab(this, R.mipmap.tab_btn_2_normal, R.mipmap.tab_btn_2_select, "");
        BottomBarTab mine = new BottomBarTab(this, R.mipmap.tab_btn_4_normal, R.mipmap.tab_btn_4_select, "");
        bottomBar.addItem(home);
        bottomBar.addItem(book);
        bottomBar.addItem(mine);
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int position, int prevPosition) {
                // Every tab switch refreshes the unread-message counts.
                if (mPresenter != null)
                    ((MainPresenter) mPresenter).getUnreadMessage();
                mFloatPosition = position;
                if (isLogin) {
                    mPosition = prevPosition;
                } else {
                    mPosition = position;
                }
                // Both slots must be filled, because their classes are read on the next two lines.
                showHideFragment(mFragments[position], mFragments[prevPosition]);
                // The page stack gains the new fragment's simple name and loses the previous
                // one's. For example, switching from tab 0 to tab 2 pushes MyFragment and removes
                // NewHomeFragment.
                ConfigConstants.pageStackList.push(mFragments[position].getClass().getSimpleName());
                ConfigConstants.pageStackList.remove(mFragments[prevPosition].getClass().getSimpleName());
                //显示与隐藏悬浮窗
                if (floatWindowBean == null || floatWindowBean.getData() == null) {
                    iv_float.setVisibility(View.GONE);
                } else {
                    // The floating image appears only on the home and book tabs, and only while
                    // floatWindowBean holds data; showFloatWindow applies the same rule.
                    if (position == 0 || position == 1) {
                        iv_float.setVisibility(View.VISIBLE);
                    } else {
                        iv_float.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // After recreation the fragment manager still holds the old fragments, so they are looked
        // up instead of loading a second set. On a fresh start, all three are created and loaded
        // into container_fl with home visible.
        NewHomeFragment firstFragment = findFragment(NewHomeFragment.class);
        if (firstFragment == null) {
            mFragments[HOME_FRAGMENT_POSITION] = new NewHomeFragment();
            mFragments[BOOK_FRAGMENT_POSITION] = new BookFragment();
            mFragments[MY_FRAGMENT_POSITION] = new MyFragment();
            loadMultipleRootFragment(R.id.container_fl, HOME_FRAGMENT_POSITION, mFragments);
        } else {
            mFragments[HOME_FRAGMENT_POSITION] = firstFragment;
            mFragments[BOOK_FRAGMENT_POSITION] = findFragment(BookFragment.class);
            mFragments[MY_FRAGMENT_POSITION] = findFragment(MyFragment.class);
        }
    }


    @Override
    protected void initData() {
        // spUtils is created in initView. Without it no cached login data can be read, so setup
        // stops here.
        if (spUtils == null) {
            return;
        }
        // For a logged-in user, the start tab depends on the cached library size for that id: 0
        // books opens home, while, for example, 3 books opens the book tab.
        if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
            if (spUtils.getInt("cache:user_book_size" + spUtils.getString("cache:user_id")) < 1) {
                bottomBar.setCurrentItem(0);
            } else {
                bottomBar.setCurrentItem(1);
            }
        }
        // The refresh-token provider is in place before any request below is issued.
        initProvider();
        // Seeds the page stack with the home fragment's name after a 500 ms delay on the bottom
        // bar's handler.
        bottomBar.postDelayed(() -> {
            ConfigConstants.pageStackList.push(mFragments[HOME_FRAGMENT_POSITION].getClass().getSimpleName());
        }, 500);
        //rx订阅
        rxBusSubscribe();
        ((MainPresenter) mPresenter).getActivityPopup(spUtils.getString("cache:token"), enName);
        getFirebaseToken();
        // Subscribes to reading-progress and bookshelf events, then starts the billing client with
        // its callback.
        initReaderData();
        initBillClient();

        //获取Firebase深层链接
        getFireBaseDeepLink();
        //获取Facebook深层链接
        getFacebookDeepLink();

        ((MainPresenter) mPresenter).addOpenRecord();
        ((MainPresenter) mPresenter).floatingWindow();
        //获取支付默认Tab
        ((MainPresenter) mPresenter).getPayDefaultTab();
        //主界面弹窗内容
        ((MainPresenter) mPresenter).getMainDialog();

        if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") == 1
                && SPUtils.getInstance(this).getInt("infoNum") == 1
                && SPUtils.getInstance(this).getInt("isFirstLogin") == 1
                && !isFacebookDeepLink && !isFirstBaseDeepLink) {
            SPUtils.getInstance(this).put("isInfoSplashActivity", -1);
        }
        // Profile fetch with the cached token; the getUser callback then caches the avatar.
        String token = spUtils.getString("cache:token");
        ((MainPresenter) mPresenter).getUser(token);
    }

    /**
     * Gives the shared UserProvider a way to refresh the access token. Any token_wait marker left
     * from an earlier run is removed first, so getTokenWait does not report a refresh that is no
     * longer running.
     */
    private void initProvider() {
        spUtils.remove("cache:token_wait");
        UserProvider.getInstance().setRefreshTokenProvider(new UserProvider.RefreshTokenProvider() {
            // Runs a blocking refresh call on the caller's thread, so it must not run on the main
            // thread. All four provider methods synchronize on this provider instance, so
            // concurrent callers refresh one at a time. token_wait holds "wait" for the duration
            // and is cleared in finally, together with the timestamp that isRefreshFast reads.
            // Returns true only for status 200, after storing both tokens.
            @Override
            public synchronized boolean toRefreshToken() {
                try {
                    spUtils.put("cache:token_wait", "wait");

                    String[] params = StringUtils.getRefreshTokenParam();
                    Call<LoginBean> loginBeanCall = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).refreshToken(params[0], params[1], params[2]);
                    Logger.e("UserProvider before refreshToken");
                    Response<LoginBean> loginBeanResponse = loginBeanCall.execute();
                    final LoginBean body = loginBeanResponse.body();
                    if (body != null) {
                        if (body.getStatus() == 200) {
                            Logger.e("UserProvider  after refreshToken success");
                            spUtils.put("cache:token", body.getData().getAccessToken());
                            spUtils.put("cache:refresh_token", body.getData().getRefreshToken());
                            // Bus posts and toasts go through the main handler because this method
                            // runs on the request thread.
                            MainHandler.getInstance().post(() -> {
                                RxBusTransport.getInstance().post(new RefreshTokenSucRx());
                            });
                            return true;
                        } else {
                            Logger.e("UserProvider  after error = "+body.getStatus());
                            MainHandler.getInstance().post(() -> {
                                // Status 644 and an empty body both post BillRx(3) plus a logout
                                // event; the BillRx handler then clears login_info and opens the
                                // login screen. Any other non-200 status only shows the server
                                // message.
                                if (body.getStatus() == 644) {
                                    BillRx billRx = new BillRx(3);
                                    RxBusTransport.getInstance().post(billRx);
                                    RxBusTransport.getInstance().post(new LogoutSucRx());
                                } else {
                                    ToastUtil.show(MyApplication.getContext(), body.getMessage());
                                }
                            });
                        }
                    } else {
                        MainHandler.getInstance().post(() -> {
                            BillRx billRx = new BillRx(3);
                            RxBusTransport.getInstance().post(billRx);
                            RxBusTransport.getInstance().post(new LogoutSucRx());
                        });
                    }
                    // A non-200 status or an empty body returns false. An IOException is printed
                    // and also ends in false, and the finally block still runs in every case.
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    spUtils.remove("cache:token_wait");
                    spUtils.put("cache:refresh_token_time", System.currentTimeMillis());
                }
                return false;
            }

            // Both getters read the preferences on each call under the same lock as
            // toRefreshToken, so they wait while a refresh is running.
            @Override
            public synchronized String getTokenWait() {
                return spUtils.getString("cache:token_wait");
            }

            @Override
            public synchronized String getAccessToken() {
                return spUtils.getString("cache:token");
            }

            // True when the last refresh attempt ended less than 60 s ago. For example, 30 000 ms
            // since the stored time gives true and 90 000 ms gives false. Failed attempts also
            // update the time, because it is written in finally.
            @Override
            public synchronized boolean isRefreshFast() {
                long refreshTokenTime = spUtils.getLong("cache:refresh_token_time");
                return System.currentTimeMillis() - refreshTokenTime < 60 * 1000;
            }
        });

    }

    /**
     * 获取Firebase token
     */
    private void getFirebaseToken() {
        // Fetches the messaging token, caches it under cache:global_firebase_token and registers
        // it with the device's unique id. The login handler and the RefreshFirebaseToken
        // subscription send whatever value this call last stored.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task != null && !task.isSuccessful()) {
                Log.w("FlyingLines", "getInstanceId failed", task.getException());
                return;
            }
            String token = task.getResult();
            SPUtils.getInstance(MyApplication.getContext()).put("cache:global_firebase_token", token);
            if (mPresenter != null) {
                ((MainPresenter) mPresenter).addFirebaseToken(PhoneUtils.getUniqueId(MyApplication.getContext()), SPUtils.getInstance(MyApplication.getContext()).getString("cache:global_firebase_token"));
            }
        });
    }

    /**
     * rx订阅
     */
    private void rxBusSubscribe() {
        //退出登录或登录异常
        RxBusTransport.getInstance().subscribe(this, BillRx.class, billRx -> {
            // Type 2 closes the screen; type 3 wipes login_info and opens the login screen; other
            // types are ignored.
            if (billRx.getType() == 2) {
                finish();
            } else if (billRx.getType() == 3) {
                SPUtils.getInstance(this, "login_info").clear();
                startIntent(LoginActivity.class);
            }
        }, throwable -> {
        });
        //跳转到对应fragment
        RxBusTransport.getInstance().subscribe(this, MainRx.class, mainRx -> {
            // Type 1 selects home, 2 the book tab and 4 the profile tab; any other value leaves
            // the current tab unchanged.
            if (mainRx.getType() == 1) {
                bottomBar.setCurrentItem(HOME_FRAGMENT_POSITION);
            } else if (mainRx.getType() == 2) {
                bottomBar.setCurrentItem(BOOK_FRAGMENT_POSITION);
            } else if (mainRx.getType() == 4) {
                bottomBar.setCurrentItem(MY_FRAGMENT_POSITION);
            }
        }, throwable -> {

        });
        //跳转h5横幅
        RxBusTransport.getInstance().subscribe(this, BannerJumpRx.class, bannerJumpRx -> {
            // Only stores the banner; the login handler opens it.
            homeActivityItem = bannerJumpRx.getItem();
        }, throwable -> {

        });
        //登录成功
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, sucRx -> {
            // On login, this handler refreshes, in order: the analytics id, the tab, the messaging
            // token, the open record, the pending banner, the floating window, rewards, main
            // dialogs and the purchase state.
            FirebaseAnalytics.getInstance(this).setUserId(spUtils.getString("cache:user_id"));
            // Returns to the tab recorded in mPosition before login.
            bottomBar.setCurrentItem(mPosition);
            //用户登录上报token
            ((MainPresenter) mPresenter).addFirebaseToken(PhoneUtils.getUniqueId(MyApplication.getContext()), SPUtils.getInstance(MyApplication.getContext()).getString("cache:global_firebase_token"));
            //登录之后去签到
            if (loginSucGo == 2) {
                ((MainPresenter) mPresenter).toSignIn(spUtils.getString("cache:token"));
            }
            // Cleared whatever its value, so a post-login action runs at most once per login.
            loginSucGo = 0;

            ((MainPresenter) mPresenter).addOpenRecord();
            //登录后跳转横幅
            if (homeActivityItem != null) {
                BannerUtil.bannerJump(homeActivityItem, MainActivity.this);
                homeActivityItem = null;
            }
            //登录的时候去请求悬浮窗信息，退出登录的时候去清除
            ((MainPresenter) mPresenter).floatingWindow();
            //更新奖励
            ((MainPresenter) mPresenter).updateReward();
            //登录之后获取主页弹窗
            ((MainPresenter) mPresenter).getMainDialog();
            // Re-queries all purchases now that the account has changed.
            GoogleBilling.getInstance().queryAllPurchases();

            String deepLinkType = SPUtils.getInstance(MyApplication.getContext()).getString("cache:deep_link_type");
            // A cached deep-link source is bound to the new user with its cached URL: type
            // "google" is sent as 1 and any other type as 0.
            if (!TextUtils.isEmpty(deepLinkType)) {
                ((MainPresenter) mPresenter).bindUserSource(deepLinkType.equals("google") ? 1 : 0, spUtils.getString("cache:user_id"), SPUtils.getInstance(MyApplication.getContext()).getString("cache:deep_link_url"));
            }
        }, throwable -> {

        });
        //退出登录成功，更新UI
        RxBusTransport.getInstance().subscribe(this, LogoutSucRx.class, logoutSucRx -> {
            // Logout clears the analytics id, drops local novel and comic reading records, zeroes
            // the book tab badge, and reloads the main dialogs and floating window for a
            // logged-out user.
            FirebaseAnalytics.getInstance(this).setUserId("");
            BookNewRecordHelper.getsInstance().removeAllBook();
            ComicRecordHelper.getsInstance().removeAllComic();
            bottomBar.getItem(1).setUnreadNotify(0);
            //退出登录后刷新主页弹窗
            ((MainPresenter) mPresenter).getMainDialog();
            ((MainPresenter) mPresenter).floatingWindow();

        }, throwable -> {

        });
        //更新书架小红点
        RxBusTransport.getInstance().subscribe(this, BookUpdateRx.class, bookUpdateRx -> {
            // Tab 1 is the book tab; its badge shows the update count.
            bottomBar.getItem(1).setUnreadNotify(bookUpdateRx.getUpdateNum());
        }, throwable -> {

        });

        //更新消息通知小红点
        RxBusTransport.getInstance().subscribe(this, MsgNotReadRx.class, msgNotReadRx -> {
            // Tab 2 is the profile tab; its badge shows the unread message count.
            bottomBar.getItem(2).setUnreadNotify(msgNotReadRx.getNum());
        }, throwable -> {

        });
        //邀请注册
        RxBusTransport.getInstance().subscribe(this, InviteSucRx.class, inviteSucRx -> {
            // If the new-user cache holds entries, the invite dialog opens now. Otherwise the code
            // and award are saved as one comma-joined string, so code X with award 50 becomes
            // "X,50".
            isInViteSuc = true;
            String inviteCode = inviteSucRx.getInviteCode();
            int invitedAwardSp = inviteSucRx.getInvitedAwardSp();
            if (!NewUserCacheBean.isEmpty()) {
                DialogInviteActivity.startDialogActivity(MainActivity.this, inviteCode, invitedAwardSp);
            } else {
                SPUtils.getInstance(this).put("cache:dialog_invite_code", inviteCode + "," + invitedAwardSp);
            }
        }, throwable -> {
        });
        //Firebase消息注册
        RxBusTransport.getInstance().subscribe(this, RefreshFirebaseToken.class, refreshFirebaseToken -> {
            ((MainPresenter) mPresenter).addFirebaseToken(PhoneUtils.getUniqueId(MyApplication.getContext()), SPUtils.getInstance(MyApplication.getContext()).getString("cache:global_firebase_token"));
        }, throwable -> {
        });
        //任务弹窗
        RxBusTransport.getInstance().subscribe(this, BaseBean.class, baseBean -> {
            // A message carrying collection data shows the reward box dialog after 2 s, and that
            // dialog's right button later runs showDialogTask. Any other message runs the task
            // dialog at once and asks listeners to refresh the score with type 5.
            if (baseBean != null && baseBean.getCollectionData() != null) {
                CollectionData collectionData = baseBean.getCollectionData();
                MainHandler.getInstance().postDelayed(() -> {
                    showActivityLgbtDo(collectionData, baseBean);
                }, 2000);
            } else {
                showDialogTask(baseBean);
                //刷新sp
                RxBusTransport.getInstance().post(new RefreshScoreRx(5));
            }
        }, throwable -> {
        });
        //发起谷歌支付
        RxBusTransport.getInstance().subscribe(this, ToPayRx.class, toPayRx -> {
            // Starts a Google Play purchase only when the prepared order data is present. It
            // passes the SKU type, order number, goods id, product id and the SKU being replaced,
            // then logs a PAY_FEE click with the order number.
            if (toPayRx != null && toPayRx.getBean() != null && toPayRx.getBean().getData() != null) {
                PayPrepareBean.DataBean data = toPayRx.getBean().getData();
                String orderNo = data.getOrderNo();
                String goodsId = data.getGoodId() + "";
                String productId = data.getProductId();
                String skuType = data.getSkuType();
                String oldSku = data.getOldSku();
                GoogleBilling.getInstance().toPay(skuType, orderNo, goodsId, productId, oldSku);
                EventClickAnalytics.clickFaceBookAnalytics(new EventClickBean("PAY_FEE", TargetType.BUY.name(), orderNo));
            }
        }, throwable -> {
        });
        //发起谷歌支付
        RxBusTransport.getInstance().subscribe(this, ToPayRx2.class, toPayRx -> {
            // Same as the ToPayRx handler, except that the purchase starts through toPay2.
            if (toPayRx != null && toPayRx.getBean() != null && toPayRx.getBean().getData() != null) {
                PayPrepareBean.DataBean data = toPayRx.getBean().getData();
                String orderNo = data.getOrderNo();
                String goodsId = data.getGoodId() + "";
                String productId = data.getProductId();
                String skuType = data.getSkuType();
                String oldSku = data.getOldSku();
                GoogleBilling.getInstance().toPay2(skuType, orderNo, goodsId, productId, oldSku);
                EventClickAnalytics.clickFaceBookAnalytics(new EventClickBean("PAY_FEE", TargetType.BUY.name(), orderNo));
            }
        }, throwable -> {
        });
        // 展示我的金火鸡活动
        RxBusTransport.getInstance().subscribe(this, RefreshTurkeyRx.class, refreshTurkeyRx -> {
            // showTurkeyRecord rebroadcasts a received record as DisplayTurkeyRx.
            if (mPresenter != null)
                ((MainPresenter) mPresenter).getTurkeyRecord();
        }, throwable -> {
        });
        //Deep_link_download EVENT
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, bannerJumpRx -> {
            // Each of these BuriedPointDeepLinkRx subscriptions gets the same event. sellingPoints
            // reports only when the event type equals its second argument, and those strings all
            // differ, so only the matching subscription sends statistics.
            sellingPoints(bannerJumpRx.getType(), "下载APP的人数", 1, 11, "下载APP的人数", 2, "");
        }, throwable -> {
        });

        //Open_the_popup_window EVENT
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, bannerJumpRx -> {
            sellingPoints(bannerJumpRx.getType(), "show_index_popup_window", 1, 2, "show_index_popup_window", 1, "");
        }, throwable -> {
        });

        //Click_the_popup_window EVENT
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, bannerJumpRx -> {
            sellingPoints(bannerJumpRx.getType(), "click_index_popup_window", 1, 2, "click_index_popup_window", 2, "");
        }, throwable -> {
        });

        //Click_push EVENT
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, bannerJumpRx -> {
            sellingPoints(bannerJumpRx.getType(), "click_push_pushtitle", 1, 5, "click_push_pushtitle", 2, "");
        }, throwable -> {
        });

        //点击首页横幅
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, bannerJumpRx -> {
            sellingPoints(bannerJumpRx.getType(), "click_index_banner_1", bannerJumpRx.getHomePosition(), 4, bannerJumpRx.getTitle(), 2, bannerJumpRx.getBannerName());
        }, throwable -> {
        });
        //点击首页横幅
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, bannerJumpRx -> {
            sellingPoints(bannerJumpRx.getType(), "click_index_banner_2", bannerJumpRx.getHomePosition(), 4, bannerJumpRx.getTitle(), 2, bannerJumpRx.getBannerName());
        }, throwable -> {
        });
        //点击首页横幅
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, bannerJumpRx -> {
            // The third banner reports position 1 instead of the event's home position.
            sellingPoints(bannerJumpRx.getType(), "click_index_banner_3", 1, 4, bannerJumpRx.getTitle(), 2, bannerJumpRx.getBannerName());
        }, throwable -> {
        });
        //首页接口埋点
        RxBusTransport.getInstance().subscribe(this, NewHomeFragmentBuriedRx.class, rx -> {
            newHomeSellingPoints(rx.getLocationName(), rx.getStatisticsName(), rx.getNameStatus(), rx.getTitle(), rx.getType(), rx.getRemark(), rx.getPositionNumber());
        }, throwable -> {
        });
        //显示充值弹窗
        RxBusTransport.getInstance().subscribe(this, RechargeRx.class, rechargeRx -> {
            // For type 1, stores the event's goods type as the price multiplier and opens the
            // recharge dialog, whose buy action prepares an order with the current discountCardId.
            // It then requests products for that multiplier. Other types are ignored.
            if (rechargeRx.getType() == 1) {
                goodsType = rechargeRx.getGoodsType();
                RechargeDialogUtil.getInstance().showRecharge(MainActivity.this, new RechargeDialogUtil.RechargeCall() {
                    @Override
                    public void toRecharge(int goodsId, String productId) {
                        MainActivity.this.showNetWorkDialog();
                        ((MainPresenter) mPresenter).payPrepare(goodsId, productId, discountCardId);
                    }
                });
                ((MainPresenter) mPresenter).RechargeDialog(goodsType);
            }
        }, throwable -> {
        });

        //刷新优惠卷数
        RxBusTransport.getInstance().subscribe(this, DisCountRx.class, disCountRx -> {
            // Order type 1 refreshes available vouchers and product styles; their results arrive
            // in showVoucherList and showPayProductStyleBean.
            if (disCountRx != null && disCountRx.getOrderType() == 1) {
                ((MainPresenter) mPresenter).getAvailableVouchers();
                ((MainPresenter) mPresenter).getProductStyle();
            }
        }, throwable -> {
        });

        // 是否展示优惠券
        RxBusTransport.getInstance().subscribe(this, VoucherRx.class, voucherRx -> {
            // Hands the current voucher list to the recharge dialog, so the dialog reflects the
            // last showVoucherList call.
            if (voucherRx.getType() == 1) {
                RechargeDialogUtil.getInstance().isVoucher(mVoucherList, MainActivity.this);
            }
        }, throwable -> {
        });
        //刷新悬浮窗
        RxBusTransport.getInstance().subscribe(this, ReceiveRx.class, receiveRx -> {
            ((MainPresenter) mPresenter).floatingWindow();
        }, throwable -> {
        });
    }

    /**
     * Packs home-page statistics into the key map that locationStatistics receives, including
     * remark, which sellingPoints does not send.
     */
    private void newHomeSellingPoints(String locationName, String statisticsName, int nameStatus, String title, int type, String remark, int positionNumber) {
        Map<String, Object> worth = new HashMap<>();
        worth.put("locationName", locationName);
        worth.put("positionNumber", positionNumber);
        worth.put("statisticsName", statisticsName);
        worth.put("statisticsNameNumeric", nameStatus);
        worth.put("title", title);
        worth.put("type", type);
        worth.put("remark", remark);
        ((MainPresenter) mPresenter).locationStatistics(worth);
    }

    /**
     * Reports one statistic only when type equals eventType. Banner events use the banner name for
     * both locationName and statisticsName, so click_index_banner_2 for a banner named Sale sends
     * Sale twice. Other events use the event type itself.
     */
    private void sellingPoints(String type, String eventType, int positionNumber, int statisticsNameNumeric, String title, int bannerType, String bannerName) {
        if (TextUtils.equals(type, eventType)) {
            Map<String, Object> worth = new HashMap<>();
            if (TextUtils.equals(eventType, "click_index_banner_1")
                    || TextUtils.equals(eventType, "click_index_banner_2")
                    || TextUtils.equals(eventType, "click_index_banner_3")) {
                worth.put("locationName", bannerName);
                worth.put("statisticsName", bannerName);
            } else {
                worth.put("locationName", eventType);
                worth.put("statisticsName", eventType);
            }
            worth.put("positionNumber", positionNumber);
            worth.put("statisticsNameNumeric", statisticsNameNumeric);
            worth.put("title", title);
            worth.put("type", bannerType);
            ((MainPresenter) mPresenter).locationStatistics(worth);
        }
    }


    /**
     * Initialises the billing singleton with this activity and registers the callback that
     * onDestroy removes.
     */
    private void initBillClient() {
        GoogleBilling.getInstance().init(this);
        myBillingCallback = new MyBillingCallback();
        GoogleBilling.getInstance().addCallback(myBillingCallback);
    }

    /**
     * Chooses between the task reward dialog and the level dialog using data1.
     */
    private void showDialogTask(BaseBean bean) {
        if (bean == null || bean.getData1() == null) {
            return;
        }
        DialogDataBean dialogBean = bean.getData1();
        boolean isValue = false;
        // With alert items, the task dialog opens only if some item has a positive score or value:
        // items scoring 0 and 5 open it, while all zeros show nothing and the level is never
        // checked. With no alert items, a level above 0 opens the level dialog.
        if (dialogBean.getAlertData() != null && dialogBean.getAlertData().size() > 0) {
            for (AlertDataItem item :
                    dialogBean.getAlertData()) {
                if (item.getScore() > 0 || item.getValue() > 0) {
                    isValue = true;
                    break;
                }
            }
            if (isValue) {
                DialogTaskActivity.startDialogActivity(MyApplication.getContext(), dialogBean, 0);
            }
        } else if (dialogBean.getLevel() > 0) {
            DialogLevelActivity.startDialogActivity(MyApplication.getContext(), dialogBean.getLevel());
        }
    }

    /**
     * Forwards reading-progress updates and bookshelf additions to the presenter with the cached
     * token. addCollectionSuc and updateProgressSuc then post library refresh events.
     */
    private void initReaderData() {
        RxBusTransport.getInstance().subscribe(this, UpdateReadProgressRe.class, re -> {
            if (re != null) {
                ((MainPresenter) mPresenter).updateProgress(re, spUtils.getString("cache:token"));
            }
        }, throwable -> {
        });
        RxBusTransport.getInstance().subscribe(this, SubscribeBookRx.class, collectionBookRx -> {
            if (collectionBookRx != null) {
                ((MainPresenter) mPresenter).addCollection(collectionBookRx.getNovelId(), spUtils.getString("cache:token"));
            }
        }, throwable -> {
        });
    }

    @Override
    protected void onResume() {
        // Each return to the foreground refreshes unread counts, writes recharge=1 and asks Play
        // services to resolve its availability, which can show a system prompt.
        super.onResume();
        if (mPresenter != null)
            ((MainPresenter) mPresenter).getUnreadMessage();
        spUtils.put("recharge", 1);
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
    }

    /**
     * Factory used by createPresenter; a subclass can override it to supply another MainPresenter.
     */
    protected MainPresenter newPresenter() {
        return new MainPresenter();
    }

    //谷歌支付对账
    private void toRedeemGoods(PayScoreType type, ProductPay productPay) {
        //购买过用户
        FirebaseAnalytics.getInstance(this).setUserProperty("purchased_user", "1");
        //收费用户
        UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.PURCHASED.getUserStage());
        //收费用户事件
        UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_PURCHASE));
        // Subscription analytics are sent only when the product id has a name in PRODUCT_MAP.
        if (productPay != null) {
            String productName = AnalyticsConstants.PRODUCT_MAP.get(productPay.productId);
            if (!TextUtils.isEmpty(productName)) {
                UserEventAnalytics.analyticsUserEvent(new UserEventBean(AnalyticsConstants.FL_SUBSCRIBED, productName));
            }
        }
        // This goodsType is local to the method and separate from the voucher multiplier field: 1
        // for "inapp" SKUs and 2 for anything else, such as a subscription.
        int goodsType = "inapp".equals(productPay.skuType) ? 1 : 2;
        // SignUtil combines the order number (empty when absent), goods id, purchase JSON,
        // signature, score type and goods type into one encrypted string. The presenter sends that
        // string for redemption.
        String encrypt = SignUtil.encrypt(productPay.orderNo == null ? "" : productPay.orderNo,
                productPay.goodId + "",
                productPay.purchase.getOriginalJson(),
                productPay.purchase.getSignature(),
                type.getType() + "",
                goodsType);
        // Redemption is skipped when the presenter or preferences are gone, since the token comes
        // from spUtils.
        if (mPresenter != null && spUtils != null) {
            Log.i("TAG", "paySuccess: 购买回调  1：" + encrypt);
            ((MainPresenter) mPresenter).paySuccess(encrypt, productPay, spUtils.getString("cache:token"), type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every bus subscription made under this activity, cancels the activity-box and
        // countdown timers, and detaches the billing callback, so the singletons no longer call
        // into a destroyed screen.
        RxBusTransport.getInstance().unSubscribe(this);
        if (MainDialogUtil.getInstance().getActivityTimer() != null) {
            /*防止行动榜不退出*/
            MainDialogUtil.getInstance().getActivityTimer().cancel();
            MainDialogUtil.getInstance().setActivityTimer(null);
        }
        if (singleDayCountDownTimer != null) {
            singleDayCountDownTimer.cancel();
            singleDayCountDownTimer = null;
        }

        if (myBillingCallback != null) {
            GoogleBilling.getInstance().removeCallback(myBillingCallback);
        }

    }


    @Override
    public void paySuccess(GooglePaySucBean googlePaySucBean) {
        if (googlePaySucBean == null || googlePaySucBean.getData() == null)
            return;
        // Whether the token belongs to a subscription upgrade is read before the purchase is
        // acknowledged, and it decides which subscription dialog follows.
        boolean isUpGradeSub = GoogleBilling.getInstance().isUpGradeSub(googlePaySucBean.getData().getPurchaseToken());
        //刷新sp
        RxBusTransport.getInstance().post(new RefreshScoreRx(4));
        //支付成功拉起
        Log.e("222", "main__paysuc");
        // Listeners learn the order type, then the purchase is acknowledged.
        RxBusTransport.getInstance().post(new PaySuccessRx(googlePaySucBean.getData().getOrderType()));
        GoogleBilling.getInstance().acknowledgePurchase(googlePaySucBean.getData().getPurchaseToken());
        // Order type 2 shows the VIP dialogs and type 3 the chapter-subscription dialogs, each in
        // an upgrade or a new form. Any other type shows the generic pay-success dialog.
        if (googlePaySucBean.getData().getOrderType() == 2) {
            if (isUpGradeSub) {
                SubDialogUtil.getInstance().showSubUpgradeVipSuccessDialog(this);
            } else {
                SubDialogUtil.getInstance().showSubVipSuccessDialog(this);
            }
        } else if (googlePaySucBean.getData().getOrderType() == 3) {
            if (isUpGradeSub) {
                SubDialogUtil.getInstance().showSubUpgradeSuccessDialog(this, googlePaySucBean);
            } else {
                SubDialogUtil.getInstance().showSubChapterSuccessDialog(this, googlePaySucBean);
            }
        } else {
            showPaySuccessDialog(googlePaySucBean);
        }
    }

    @Override
    public void showGiftData(GiftShowBean giftShowBean) {
        // Opens the gift dialog only when the response's data says isShow.
        if (giftShowBean == null || giftShowBean.getData() == null || !giftShowBean.getData().isShow())
            return;
        DialogGiftActivity.startDialogActivity(MainActivity.this);
    }

    @Override
    public void showActivityPopup(ActivityPopupBean activityPopupBean) {
        // Both activity flags are reset to false on each response. recharge_lottery_package is
        // then set true, and its item stored on the application, only when its activity status is
        // 1, so an ended activity does not leave a stale true.
        if (activityPopupBean != null && activityPopupBean.getData() != null) {
            SPUtils.getInstance(this).put("mother_day_unlock", false);
            SPUtils.getInstance(this).put("recharge_lottery_package", false);
            ActivityPopupBean.DataBean.ActivityItemBean rechargeLotteryPackage = activityPopupBean.getData().getRecharge_lottery_package();
            if (rechargeLotteryPackage != null) {
                if (rechargeLotteryPackage.getActivityStatus() == 1) {
                    SPUtils.getInstance(this).put("recharge_lottery_package", true);
                    MyApplication.getContext().setActivityBean(rechargeLotteryPackage);
                }
            }
        }
    }

    @Override
    public void signInSuccess(SignInSucBean signInSucBean) {
        // Listeners refresh check-in status first. Then either the activity-box result or the
        // simple check-in dialog is shown, followed by the offline download-box dialogs unless an
        // invite registration happened.
        if (signInSucBean != null && signInSucBean.getData() != null) {
            RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
            if (signInSucBean.getData().getActivityStatus() == 1) {
                if (checkInDialog != null) {
                    checkInDialog.dismissAllowingStateLoss();
                    checkInDialog = null;
                }
                showCheckInResult(signInSucBean.getData());
            } else {
                //签到成功
                Dialog centerDialog = DialogUtil.showCenterDialog(MainActivity.this, R.layout.custom_check_in_view);

                if (centerDialog != null) {
                    final TextView tv_check_in_day = centerDialog.findViewById(R.id.tv_check_in_day);
                    final TextView tv_check_in_exp = centerDialog.findViewById(R.id.tv_check_in_exp);
                    final TextView tv_check_in_sp = centerDialog.findViewById(R.id.tv_check_in_sp);
                    final TextView tv_check_in_extra = centerDialog.findViewById(R.id.tv_check_in_extra);

                    // Singular wording is used unless the count exceeds 1: 1 gives "1 day", 3
                    // gives "3 days", and 0 also gets "day".
                    if (signInSucBean.getData().getCheckInDays() > 1) {
                        tv_check_in_day.setText("Continuous check-in for " + signInSucBean.getData().getCheckInDays() + " days");
                    } else {
                        tv_check_in_day.setText("Continuous check-in for " + signInSucBean.getData().getCheckInDays() + " day");
                    }
                    tv_check_in_exp.setText("+" + signInSucBean.getData().getGrowValue());
                    tv_check_in_sp.setText("+" + signInSucBean.getData().getScore());
                    //粉羽宝箱内容
                    if (TextUtils.isEmpty(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent())) {
                        tv_check_in_extra.setVisibility(View.GONE);
                    } else {
                        tv_check_in_extra.setVisibility(View.VISIBLE);
                        tv_check_in_extra.setText(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent());
                    }

                    // Confirm closes the dialog, and opens the level dialog when the result
                    // carries a level above 0.
                    centerDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                        centerDialog.dismiss();
                        if (signInSucBean.getData().getLevel() > 0)
                            DialogLevelActivity.startDialogActivity(MainActivity.this, signInSucBean.getData().getLevel());
                    });
                }
            }
            //非邀请注册
            if (!isInViteSuc) {
                // The download-box dialog follows only when its content is non-empty. Five or more
                // consecutive days show the success version; fewer show the offline check-in list
                // built from the sign-in data.
                if (!TextUtils.isEmpty(signInSucBean.getData().getSignDownloadBoxContent())) {
                    if (checkInDialog != null) {
                        checkInDialog.dismiss();
                        checkInDialog = null;
                    }
                    if (signInSucBean.getData().getCheckInDays() >= 5) {
                        showOfflineCheckInSuccess(signInSucBean.getData());
                    } else {
                        showOfflineCheckIn(null, signInSucBean.getData());
                    }
                }
            } else {
                // After an invite registration, the check-in dialog is only dismissed.
                if (checkInDialog != null) {
                    checkInDialog.dismissAllowingStateLoss();
                    checkInDialog = null;
                }
            }
        }
    }

    @Override
    public void addCollectionSuc() {
        RxBusTransport.getInstance().post(new BookLibraryRx(1));
    }

    @Override
    public void updateProgressSuc() {
        RxBusTransport.getInstance().post(new FlushReadProRx());
        RxBusTransport.getInstance().post(new BookLibraryRx(3));
    }

    @Override
    public void showFloatWindow(FloatWindowBean floatWindowBean) {
        // Stores and shows the floating image. A click opens the banner target and records three
        // analytics entries: a Firebase event named by the element, a click event whose target
        // falls back to the jump URL when the content type has no description, and a location
        // statistic. A response without data clears the bean and hides the image.
        if (floatWindowBean != null && floatWindowBean.getData() != null) {
            this.floatWindowBean = floatWindowBean;
            // Visible only on tabs 0 and 1, matching onTabSelected.
            if (mFloatPosition == 0 || mFloatPosition == 1) {
                iv_float.setVisibility(View.VISIBLE);
            } else {
                iv_float.setVisibility(View.GONE);
            }
            ImageLoadHelper.loadImage(floatWindowBean.getData().getImgUrl(), iv_float);
            iv_float.setOnClickListener(v -> {
                BannerUtil.bannerJump(this.floatWindowBean.getData(), MainActivity.this);
                Bundle params = new Bundle();
                params.putString("Element", this.floatWindowBean.getData().getEnName());
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_floating_btn_click", params);
                String targetContent = TargetType.getTargetDes(floatWindowBean.getData().getContentType());
                if (TextUtils.isEmpty(targetContent)) {
                    targetContent = this.floatWindowBean.getData().getJumpToUrl();
                }
                EventClickAnalytics.clickAnalytics(new EventClickBean("HOME_FLOATING_WINDOW", "1", TargetType.getTargetType(floatWindowBean.getData().getContentType()), targetContent));
                Map<String, Object> worth = new HashMap<>();
                worth.put("locationName", "click_floating_window");
                worth.put("positionNumber", 1);
                worth.put("statisticsName", "click_floating_window");
                worth.put("statisticsNameNumeric", 3);
                worth.put("title", "click_floating_window");
                worth.put("type", 2);
                ((MainPresenter) mPresenter).locationStatistics(worth);
            });
        } else {
            this.floatWindowBean = null;
            iv_float.setVisibility(View.GONE);
        }
    }

    /*
     * 展示更新奖励弹窗
     */
    @Override
    public void showUpdateRewardBean(UpdateRewardsBean updateRewardsBean) {
        if (updateRewardsBean == null || updateRewardsBean.getData() == null) {
            return;
        }
        // Sets updateHomePagePopup, then shows the reward dialog 2 s later on the main handler.
        updateHomePagePopup = true;
        MainHandler.getInstance().postDelayed(() -> showUpdateReward(), 2000);

    }

    @Override
    public void showGoogleOrderInfo(GoogleOrderInfoBean googlePaySucBean, PayScoreType type, ProductPay productPay) {

        // Acts only when the server reports statusX 1 and an acknowledgement state of 0. For
        // "inapp" SKUs, purchase state 0 redeems the goods and state 1 only acknowledges the
        // token; for other SKUs, only state 1 redeems. Every other combination does nothing.
        if (googlePaySucBean != null && googlePaySucBean.getData() != null &&
                googlePaySucBean.getData().getStatusX() == 1
                //如果已经确认，不在处理(getAcknowledgementState谷歌定义为0未确定收货 1 以确定收货)
                && googlePaySucBean.getData().getAcknowledgementState() == 0) {
            int goodsType = "inapp".equals(productPay.skuType) ? 1 : 2;
            //如果是消耗型
            if (goodsType == 1) {
                if (googlePaySucBean.getData().getPurchaseState() == 0) {
                    //去调用兑换
                    toRedeemGoods(type, productPay);
                } else if (googlePaySucBean.getData().getPurchaseState() == 1) {
                    //确认购买
                    GoogleBilling.getInstance().acknowledgePurchase(productPay.purchase.getPurchaseToken());
                }
            } else {
                //订阅
                if (googlePaySucBean.getData().getPurchaseState() == 1) {
                    toRedeemGoods(type, productPay);
                }
            }
        }
    }

    @Override
    public void showPayDefaultTab(PayDefaultTab payDefaultTab) {
        if (payDefaultTab == null || payDefaultTab.getData() == null) {
            return;
        }
        //默认为1否则为0
        int isDefault = "1".equals(payDefaultTab.getData()) ? 1 : 0;
        // Any value other than "1" stores 0.
        MyApplication.getContext().setPayTab(isDefault);
    }

    @Override
    public void showMainDialog(MainDialogBean mainDialogBean) {
        // Walks through the popups in priority order. An update dialog or a new-user gift ends the
        // walk; the singles box may be followed by the activity box; the index sign-in comes last,
        // and only when nothing else blocks it.
        if (mainDialogBean == null) {
            return;
        }
        CustomUpdateBean customUpdateBean = mainDialogBean.getCustomUpdateBean();
        // The update dialog wins only when the server asks for a home popup and its version code
        // is higher than the installed one, for example 120 against an installed 118. It then
        // stops every later popup.
        if (customUpdateBean != null && customUpdateBean.getData() != null && customUpdateBean.getData().getHomePagePopup() == 1 && customUpdateBean.getData().getCurrentVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())) {
            MainDialogUtil.getInstance().showUpdateDialog(MainActivity.this, customUpdateBean.getData());
            return;
        }

        NewUserGiftBean mNewUserGiftBean = mainDialogBean.getNewUserGiftBean();
        if (mNewUserGiftBean != null && mNewUserGiftBean.getData() != null) {
            // NewUserCacheBean remembers the box URLs already shown, and the URL is recorded right
            // after showing it, so each gift box appears once.
            if(NewUserCacheBean.isShow(mNewUserGiftBean.getData().getBoxUrl())){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", mNewUserGiftBean.getData().getBoxUrl());
            bundle.putInt("packRecordType", mNewUserGiftBean.getData().getPackRecordType());
            CustomDialogActivity.showCustomDialog(this, DialogNewUserRegisterFragment.class, bundle);
            NewUserCacheBean.put(mNewUserGiftBean.getData().getBoxUrl());
            return;
        }


        SinglesAwardBoxBean mSinglesAwardBoxBean = mainDialogBean.getSinglesAwardBoxBean();
        if (mSinglesAwardBoxBean != null && mSinglesAwardBoxBean.getData() != null) {
            //双11
            SinglesAwardBoxBean.DataBean dataBean = mSinglesAwardBoxBean.getData();
            //弹窗倒计时
            if (singleDayCountDownTimer != null) {
                // Any earlier countdown is cancelled, so a repeated response does not leave two
                // timers running.
                singleDayCountDownTimer.cancel();
                singleDayCountDownTimer = null;
            }
            if (dataBean.isCountDown()) {

                // The new countdown starts from the server's value and re-requests the main
                // dialogs when it completes, which runs this method again.
                singleDayCountDownTimer = new CustomCountDownTimer(mSinglesAwardBoxBean.getData().getCustomCountDown(), 0x01);

                singleDayCountDownTimer.setCallback(new CustomCountDownTimer.OnAbstractCountDown() {
                    @Override
                    public void onComplete() {
                        //活动
                        ((MainPresenter) mPresenter).getMainDialog();
                    }
                });
                singleDayCountDownTimer.start();
            }
            //显示领奖
            if (dataBean.isShowDialog()) {
                MainDialogUtil.getInstance().showSingleDayDialog(this, mSinglesAwardBoxBean.getData());
            }
            //如果活动不结束，则不展示行动榜
            if (dataBean.isActivityDoing()) {
                // While the singles activity is running, the rest of the chain is skipped,
                // including the activity box.
                return;
            }
        }
        // activityDialog assigns activityBoxListBean from this same response, so the loop below
        // checks the current items.
        activityDialog(mainDialogBean);

        //判断行动榜弹窗是否已展示
        if (MainDialogUtil.getInstance().getActivityBoxDialog() != null) {
            // The chain stops before the index sign-in if any of these holds: an activity-box
            // dialog is already on screen, an activity-box item is flagged to show, the floating
            // image is visible, an invite registration happened, or this is not the first launch.
            return;
        }
        //行动榜有展示项则不再继续
        if (activityBoxListBean != null && activityBoxListBean.getData() != null
                && activityBoxListBean.getData().getActivityBoxList() != null) {
            for (int i = 0; i < mainDialogBean.getActivityBoxListBean().getData().getActivityBoxList().size(); i++) {
                if (mainDialogBean.getActivityBoxListBean().getData().getActivityBoxList().get(i).isShow()) {
                    return;
                }
            }
        }

        //悬浮窗展示
        if (iv_float.getVisibility() == View.VISIBLE) {
            return;
        }

        if (isInViteSuc || !firstOpen) {
            return;
        }
        IndexSignIn indexSignIn = mainDialogBean.getIndexSignIn();
        if (indexSignIn != null && indexSignIn.getData() != null) {
            toShowIndexSignIn(indexSignIn);
        }
    }

    /**
     * Stores this response's activity-box data, and shows the dialog only when its list has at
     * least one item.
     */
    private void activityDialog(MainDialogBean mainDialogBean) {
        activityBoxListBean = mainDialogBean.getActivityBoxListBean();
        if (activityBoxListBean != null && activityBoxListBean.getData() != null
                && activityBoxListBean.getData().getActivityBoxList() != null && !activityBoxListBean.getData().getActivityBoxList().isEmpty()) {
            MainDialogUtil.getInstance().showActivityBoxDialog(activityBoxListBean.getData());
        }
    }

    @Override
    public void showTurkeyRecord(TurkeyRecordBean turkeyRecordBean) {
        RxBusTransport.getInstance().post(new DisplayTurkeyRx(turkeyRecordBean));
    }

    @Override
    public void showUnreadMessage(UnreadMessageBean unreadMessageBean) {
        // The profile tab badge shows one source, in priority order: a feedback count; otherwise
        // likes, mentions or system messages as a notify badge; otherwise setUnread. The full data
        // also goes to MyFragment when it exists.
        if (unreadMessageBean.getData() != null) {
            UnreadMessageBean.DataDTO data = unreadMessageBean.getData();
            BottomBarTab item = bottomBar.getItem(2);
            if (data.getFeedback() != 0) {
                item.setUnreadCount(data.getFeedback());
            } else if (data.getLikes() != 0) {
                item.setUnreadNotify(data.getLikes());
            } else if (data.getMentions() != 0) {
                item.setUnreadNotify(data.getMentions());
            } else if (data.getSysMessages() != 0) {
                item.setUnreadNotify(data.getSysMessages());
            } else {
                item.setUnread();
            }
            MyFragment fragment = (MyFragment) mFragments[MY_FRAGMENT_POSITION];
            if (fragment != null) {
                fragment.showUnreadMessage(data);
            }
        }
    }

    @Override
    public void getUser(UserInfoBean userInfoBean) {
        // Caches the avatar only when the response has one; otherwise the previous value is kept.
        if (userInfoBean.getData() != null) {
            if (!TextUtils.isEmpty(userInfoBean.getData().getAvatar()))
                spUtils.put("avatar", userInfoBean.getData().getAvatar());
        }
    }

    /**
     * An open offline check-in dialog gets a fresh list adapter first. With popup status 1, the
     * dialog opens only when the formatted server time differs from the value stored for this
     * user, and the new value is saved before showing. Any other status closes an open dialog.
     */
    private void toShowIndexSignIn(IndexSignIn indexSignIn) {
        if (checkInDialog != null) {
            if (indexSignIn.getData().getDateList() != null && rv_check_in_list != null) {
                rv_check_in_list.setAdapter(new OffLineCheckInListAdapter(R.layout.item_offline_check_in_list, indexSignIn.getData().getDateList()));
            }
        }
        if (indexSignIn.getData().getPopupStatus() == 1) {
            String format = TimeUtils.millis2String((indexSignIn.getData().getNowTime()));
            if (!format.equals(SPUtils.getInstance(this).getString("cache:check_in_now_time_" + spUtils.getString("cache:user_id")))) {
                SPUtils.getInstance(this).put("cache:check_in_now_time_" + spUtils.getString("cache:user_id"), format);
                showOfflineCheckIn(indexSignIn, null);
            }
        } else {
            if (checkInDialog != null) {
                checkInDialog.dismissAllowingStateLoss();
                checkInDialog = null;
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void showBindUserSource(BaseBean baseBean) {
        // Any response clears the cached deep-link source, so the next login does not send it
        // again.
        if (baseBean != null) {
            SPUtils.getInstance(MyApplication.getContext()).remove("cache:deep_link_type");
            SPUtils.getInstance(MyApplication.getContext()).remove("cache:deep_link_url");
        }
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * 购点异常提示
     */
    private void showPayErrorDialog(final String currentMessage) {
        // Non-cancelable tip dialog with the billing error text; confirm closes it and logs an
        // analytics event.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        tv_intro.setText(currentMessage);
                        tv_confirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            Bundle params = new Bundle();
                            params.putString("Element", "OkBtn");
                            FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_paymentError_confirm", params);
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(this));
    }

    @Override
    public void getDataErr(String message, Object code) {
        // code must be an Integer, since it is unboxed by this cast. 606 closes an open check-in
        // dialog; other codes are ignored.
        if ((int) code == 606) {
            if (checkInDialog != null) {
                checkInDialog.dismissAllowingStateLoss();
                checkInDialog = null;
            }
        }
    }

    /**
     * 弹框领取成功
     */
    private void showCheckInResult(final SignInSucBean.SignInSucData signInData) {
        // Shows the activity-box result dialog when its style is 1, then credits the cached score
        // and asks listeners to refresh check-in status.
        if (signInData == null) {
            return;
        }
        if (signInData.getActivityBoxStyle() == 1) {
            NiceDialog.init()
                    .setLayoutId(R.layout.inflate_dialog_check_in_result)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            final RecyclerView rv_check_in_list = holder.getView(R.id.rv_check_in_list);
                            TextView tv_check_in_result_info = holder.getView(R.id.tv_check_in_result_info);
                            TextView tv_check_in_result_tip = holder.getView(R.id.tv_check_in_result_tip);
                            if (signInData != null) {
                                String activityBoxContent = signInData.getActivityBoxContent();
                                if (!TextUtils.isEmpty(activityBoxContent)) {
                                    ViewUtil.adTvSpecialStyle(tv_check_in_result_info, activityBoxContent, true, Color.parseColor("#C93F4F"), 13);
                                }
                                rv_check_in_list.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(),
                                        LinearLayoutManager.HORIZONTAL, false));
                                rv_check_in_list.setAdapter(new CheckInListAdapter(R.layout.item_check_in_list, signInData.getDateList()));
                                if (TextUtils.isEmpty(signInData.getActivityBoxExtraContent())) {
                                    tv_check_in_result_tip.setVisibility(View.GONE);
                                } else {
                                    tv_check_in_result_tip.setVisibility(View.VISIBLE);
                                    tv_check_in_result_tip.setText(signInData.getActivityBoxExtraContent());
                                }

                            }
                            TextView tv_confirm = holder.getView(R.id.tv_confirm);
                            ImageView iv_close = holder.getView(R.id.iv_close);
                            iv_close.setOnClickListener(v -> dialog.dismiss());
                            tv_confirm.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                        }
                    })
                    .setWidth(UIUtil.getScreenWidth(this))
                    .setDimAmount(0.5f)
                    .setAnimStyle(R.style.anim_center_menu)
                    .setPosition(Gravity.CENTER)
                    .setOutCancel(false)
                    .show(getSupportFragmentManager());
        } else {
            signInData.getActivityBoxStyle();
        }

        //签到的粉羽刷新
        SPUtils sp = SPUtils.getInstance(this, "login_info");
        // The cached score grows by twice the sign-in score: a cached 100 plus a score of 10
        // becomes 120.
        sp.put("cache:user_score", sp.getInt("cache:user_score") + signInData.getScore() * 2);
        //将签到信息刷新
        RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
    }

    //签到展示弹窗
    private void showOfflineCheckIn(IndexSignIn indexSignIn, SignInSucBean.SignInSucData signInSucData) {
        // Replaces any open check-in dialog. Exactly one argument is expected to be non-null:
        // indexSignIn builds the prompt shown before signing in, and signInSucData builds the
        // download-box list shown afterwards.
        if (checkInDialog != null) {
            checkInDialog.dismissAllowingStateLoss();
            checkInDialog = null;
        }
        checkInDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_offline_check_in)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_check_in_info = holder.getView(R.id.tv_check_in_result_info);
                        ImageView iv_check_in_help = holder.getView(R.id.iv_check_in_help);
                        // Kept in the field so toShowIndexSignIn can refresh this list while the
                        // dialog is open.
                        rv_check_in_list = holder.getView(R.id.rv_check_in_list);
                        iv_check_in_help.setOnClickListener(v -> {
                            FgtActivity.startActivity(MainActivity.this, 40);

                        });
                        rv_check_in_list.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(),
                                LinearLayoutManager.HORIZONTAL, false));
                        if (indexSignIn != null) {
                            if (indexSignIn.getData().getDateList() != null) {
                                rv_check_in_list.setAdapter(new OffLineCheckInListAdapter(R.layout.item_offline_check_in_list, indexSignIn.getData().getDateList()));
                            }
                            tv_check_in_info.setText(indexSignIn.getData().getBoxContent());
                            TextView tv_confirm = holder.getView(R.id.tv_confirm);
                            ImageView iv_close = holder.getView(R.id.iv_close);
                            iv_close.setOnClickListener(v -> dialog.dismiss());
                            tv_confirm.setOnClickListener(v -> {
                                // A user counts as logged out only when the login flag is false
                                // and no user id is cached. In that case the login screen opens
                                // and loginSucGo becomes 4; otherwise sign-in is requested
                                // straight away.
                                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                                    startIntent(LoginActivity.class);
                                    loginSucGo = 4;
                                } else {
                                    //已登录直接签到
                                    ((MainPresenter) mPresenter).toSignIn(spUtils.getString("cache:token"));
                                }
                            });
                        } else {
                            if (signInSucData.getSignDownloadDateList() != null) {
                                rv_check_in_list.setAdapter(new OffLineCheckInListAdapter(R.layout.item_offline_check_in_list, signInSucData.getSignDownloadDateList()));
                            }
                            tv_check_in_info.setText(signInSucData.getSignDownloadBoxContent());
                            TextView tv_confirm = holder.getView(R.id.tv_confirm);
                            ImageView iv_close = holder.getView(R.id.iv_close);
                            iv_close.setOnClickListener(v -> dialog.dismiss());
                            // Button type 1 labels and routes the button to the library tab. Any
                            // other value opens the reading page with type 1 and id -1.
                            if (signInSucData.getSignDownloadBoxButton() == 1) {
                                tv_confirm.setText("Back to Library");
                            } else {
                                tv_confirm.setText("Start Reading");
                            }
                            tv_confirm.setOnClickListener(v -> {
                                dialog.dismiss();
                                if (signInSucData.getSignDownloadBoxButton() == 1) {
                                    bottomBar.setCurrentItem(1);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    bundle.putInt("id", -1);
                                    FgtActivity.startActivity(MainActivity.this, 49, bundle);

                                }
                            });
                        }

                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getSupportFragmentManager());

    }

    //连续签到达到5天及以上
    private void showOfflineCheckInSuccess(SignInSucBean.SignInSucData signInSucData) {
        // Success variant of the download box for 5 or more consecutive days. Its button follows
        // the same rule as in showOfflineCheckIn: type 1 goes to the library, anything else to the
        // reading page.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_offline_check_in_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_check_in_result_info = holder.getView(R.id.tv_intro);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        ImageView iv_close = holder.getView(R.id.iv_close);
                        tv_check_in_result_info.setText(signInSucData.getSignDownloadBoxContent());
                        iv_close.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                        if (signInSucData.getSignDownloadBoxButton() == 1) {
                            tv_confirm.setText("Back to Library");
                        } else {
                            tv_confirm.setText("Start Reading");
                        }
                        tv_confirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            if (signInSucData.getSignDownloadBoxButton() == 1) {
                                bottomBar.setCurrentItem(1);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putInt("id", -1);
                                FgtActivity.startActivity(MainActivity.this, 49, bundle);
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    //lgbt活动 宝箱领取成功
    private void showActivityLgbtDo(final CollectionData collectionData, final BaseBean baseBean) {
        // Reward box dialog shown 2 s after a BaseBean with collection data. The right button runs
        // showDialogTask for the same bean. The left button's label and image follow the prize
        // type, and its target follows the jump type. The dialog attaches to the foreground
        // activity's fragment manager when one exists, otherwise to this activity's.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_activity_lgbt)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_title, collectionData.getBoxTitle());
                        TextView tvContent = holder.getView(R.id.tv_content);
                        ImageView iv_activity_do_img = holder.getView(R.id.iv_activity_do_img);
                        if (!TextUtils.isEmpty(collectionData.getBoxContent())) {
                            ViewUtil.adTvSpecialStyle(tvContent, collectionData.getBoxContent(),
                                    true, Color.parseColor("#ECB02A"), 16);
                        }
                        holder.setOnClickListener(R.id.tv_right, v -> {
                            dialog.dismissAllowingStateLoss();
                            //进行弹窗展示
                            showDialogTask(baseBean);
                        });
                        //1积分，3优惠券，4查看详情
                        switch (collectionData.getPrizeType()) {
                            // Prize types 1, 3 and 4 set the label and image; other types keep the
                            // layout defaults.
                            case 1:
                                holder.setText(R.id.tv_left, "View My SP");
                                iv_activity_do_img.setImageResource(R.mipmap.act_lgbt_do_img_2);
                                break;
                            case 3:
                                holder.setText(R.id.tv_left, "Use Voucher");
                                iv_activity_do_img.setImageResource(R.mipmap.act_lgbt_do_img_1);
                                break;
                            case 4:
                                holder.setText(R.id.tv_left, "View Details");
                                iv_activity_do_img.setImageResource(R.mipmap.act_lgbt_do_img_3);
                                break;
                        }
                        holder.setOnClickListener(R.id.tv_left, v -> {
                            // Jump type 4 selects the book tab and returns to this screen; types 1
                            // to 3 open numbered pages; any other type only closes the dialog.
                            switch (collectionData.getBoxJumpType()) {
                                case 4:
                                    RxBusTransport.getInstance().post(new MainRx(2));
                                    AppManager.getAppManager().finishToMainActivity();
                                    break;
                                case 1:
                                    FgtActivity.startActivity(MainActivity.this, 39);
                                    break;
                                case 2:
                                    FgtActivity.startActivity(MainActivity.this, 68);
                                    break;
                                case 3:
                                    FgtActivity.startActivity(MainActivity.this, 52);
                                    break;
                            }
                            dialog.dismissAllowingStateLoss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.6f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().currentActivity() != null ?
                        AppManager.getAppManager().currentActivity().getSupportFragmentManager() : getSupportFragmentManager());
    }

    //更新
    private void showUpdateReward() {
        // Update-reward dialog. Tapping anywhere on its root selects the profile tab, returns to
        // this screen and closes the dialog.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_activity_update)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_close, v -> dialog.dismissAllowingStateLoss());
                        holder.setOnClickListener(R.id.cl_root, v -> {
                            RxBusTransport.getInstance().post(new MainRx(4));
                            AppManager.getAppManager().finishToMainActivity();
                            dialog.dismissAllowingStateLoss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.6f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().currentActivity() != null ?
                        AppManager.getAppManager().currentActivity().getSupportFragmentManager() : getSupportFragmentManager());

    }

    /**
     * 支付成功后弹框
     */
    private void showPaySuccessDialog(final GooglePaySucBean paySucBean) {
        // A showing recharge dialog is closed first, so the success dialog is not layered over it.
        // The text uses the activity box content when present, otherwise the formatted purchased
        // score. A named activity turns the button into a link to its URL; otherwise the button
        // reads Got It. Both buttons log fl_payment_complete.
        if (RechargeDialogUtil.getInstance().isShowing()) {
            RechargeDialogUtil.getInstance().dismiss();
        }
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_pay_success)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_pay_success_intro = holder.getView(R.id.tv_pay_success_intro);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        //积分充值有活动则为返回字段
                        if (!TextUtils.isEmpty(paySucBean.getData().getActivityBoxContent())) {
                            tv_pay_success_intro.setText(paySucBean.getData().getActivityBoxContent());
                        } else {
                            tv_pay_success_intro.setText(Html.fromHtml(getString(R.string.pay_success_tip, paySucBean.getData().getPurchasedScore())));
                        }
                        //判断 跳转自定义还是默认
                        if (!TextUtils.isEmpty(paySucBean.getData().getActivityEnName())) {
                            holder.setText(R.id.tv_confirm, paySucBean.getData().getActivityButtonName());
                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                dialog.dismiss();
                                WebActivity.startActivity(MainActivity.this, paySucBean.getData().getActivityButtonUrl());
                                Bundle bundle = new Bundle();
                                bundle.putString("Element", "GotItBtn");
                                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_payment_complete", bundle);
                            });
                        } else {
                            holder.setText(R.id.tv_confirm, "Got It");
                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("Element", "GotItBtn");
                                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_payment_complete", bundle);
                            });
                        }

                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(this));
    }


    /**
     * 无商品提示
     */
    private void showPayNoProductDialog() {
        // Tip dialog for the NO_PRODUCT_ERROR billing case.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        tv_intro.setText(Html.fromHtml(getString(R.string.google_pay_no_product)));
                        tv_confirm.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(this));
    }

    @Override
    public void RechargeDialog(ProductListBean bean) {
        // Refreshes the recharge dialog only when the product list has data.
        if (bean.getData() != null) {
            RechargeDialogUtil.getInstance().refresh(bean);
        }
    }

    @Override
    public void showVoucherList(VoucherListBean bean) {
        //是否展示优惠券弹窗
        RechargeDialogUtil.getInstance().isDisCount(bean);
        // When the response has vouchers, the list is emptied in place; otherwise it is replaced
        // with a new list. The response's vouchers are then copied in.
        if (mVoucherList != null && mVoucherList.getData() != null && bean.getData().size() > 0) {
            mVoucherList.getData().clear();
        } else {
            mVoucherList.setData(new ArrayList<>());
        }
        mVoucherList.getData().addAll(bean.getData());
        // A no-voucher entry with id -1 and multiplier 1 is appended last, so the list is not
        // empty afterwards and its last index is the no-voucher choice.
        VoucherListBean.DataBean dataBean = new VoucherListBean.DataBean();
        dataBean.setName("No Voucher Used");
        dataBean.setId("-1");
        dataBean.setDenomination(1f);
        mVoucherList.getData().add(dataBean);

        if (mVoucherList.getData().size() > 0) {

            // A server default card is matched by id and sets the multiplier and card id; if no
            // entry matches, both keep their previous values. Without a default, the trailing
            // no-voucher entry is selected.
            if (bean.getDefaultCard() != null) {
                for (VoucherListBean.DataBean data : mVoucherList.getData()) {
                    if (data.getId().equals(bean.getDefaultCard().getId())) {
                        data.setSelect(true);
                        goodsType = data.getDenomination();
                        discountCardId = data.getId();
                        break;
                    }
                }
            } else {
                //默认选中最后一项(不使用优惠券)
                int i = mVoucherList.getData().size() - 1;
                mVoucherList.getData().get(i).setSelect(true);
                goodsType = mVoucherList.getData().get(i).getDenomination();
                discountCardId = mVoucherList.getData().get(i).getId();
            }

            // Multiplier 1 means no discount, so the card id is cleared and the -1 entry is not
            // passed on from here. Otherwise the label is the percentage off: 0.75 gives 100 - 75,
            // that is "25% Voucher".
            if (goodsType == 1) {
                RechargeDialogUtil.getInstance().isText("No Voucher Used");
                discountCardId = null;
            } else {
                RechargeDialogUtil.getInstance().isText(100 - (int) (goodsType * 100) + "% Voucher");
            }
            // Opens the recharge dialog with the chosen voucher and requests products for the
            // multiplier. The buy action reads discountCardId only when tapped, so it uses the
            // value current at that moment.
            RechargeDialogUtil.getInstance().showRecharge(MainActivity.this, new RechargeDialogUtil.RechargeCall() {
                @Override
                public void toRecharge(int goodsId, String productId) {
                    MainActivity.this.showNetWorkDialog();
                    ((MainPresenter) mPresenter).payPrepare(goodsId, productId, discountCardId);
                }
            });
            ((MainPresenter) mPresenter).RechargeDialog(goodsType);
        }
    }

    @Override
    public void showPayProductStyleBean(PayProductStyleBean bean) {
        RechargeDialogUtil.getInstance().isActivity(bean);
    }

    @Override
    public void showPayPrepare(PayPrepareBean bean, int i) {
        // A prepared order is marked as an "inapp" SKU with the goods id, then posted as ToPayRx.
        // This activity's own subscription turns that event into a Google Play purchase.
        if (bean != null && bean.getData() != null) {
            bean.getData().setSkuType("inapp");
            bean.getData().setGoodId(i);
            RxBusTransport.getInstance().post(new ToPayRx(bean));
        }
    }

    /**
     * Receives results from the billing singleton while this activity is registered. Errors go to
     * dialogs, completed purchases to redemption, and restored purchases to server reconciliation.
     */
    public class MyBillingCallback implements BillingCallback {
        @Override
        public void responseError(final RespError error) {
            // NO_PRODUCT_ERROR gets the fixed no-product text; any other error shows its own
            // message.
            if (RespError.NO_PRODUCT_ERROR.equals(error)) {
                showPayNoProductDialog();
            } else {
                showPayErrorDialog(error.getMsg());
            }
        }

        @Override
        public void completeOrderRecord(PayScoreType scoreType, ProductPay productPay) {
            toRedeemGoods(scoreType, productPay);
        }

        @Override
        public void replenishOrderRecord(PayScoreType scoreType, ProductPay productPay) {
            // Reports the purchase's first SKU, time, order id and JSON for the current user, then
            // asks the server for the order's state. showGoogleOrderInfo takes a score type and
            // purchase of the same kind and decides whether to redeem or to acknowledge.
            if (mPresenter != null && spUtils != null) {
                ((MainPresenter) mPresenter).replenishOrderRecord(spUtils.getString("cache:user_id"),
                        productPay.purchase.getSkus().get(0),
                        productPay.purchase.getPurchaseTime() + "",
                        productPay.purchase.getOrderId(),
                        productPay.purchase.getOriginalJson());
                ((MainPresenter) mPresenter).getGoogleOrderInfo(scoreType, productPay);

            }
        }

        @Override
        public void acknowledgePurchase(String token) {
            // Acknowledgement results are only logged.
            Logger.i("购买订单兑付完成：" + token);
        }

        @Override
        public void onUserCancel() {

        }
    }

    @Override
    public void locationStatisticsSuccess() {
    }
}
