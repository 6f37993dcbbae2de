/*
 * Runs the launch screen and decides where the app goes next. On each start it increments a stored
 * launch count. On the first launch it reads the advertising ID on a worker thread, reports it
 * through the presenter, then requests configuration, and navigation follows that response. On
 * later launches it requests a splash ad at most once per calendar day, and an 8-second timer
 * covers a slow load. The presenter reports back through the ISplashView callbacks, which show the
 * ad or move on. Every path ends in startActivity(), which picks the next screen, hands any push
 * extras on and finishes this activity.
 */
package com.welsafen.android.flying_lines.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ConfigurationBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.bean.SplashBean;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.SplashPresenter;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.DeviceUtils;
import com.welsafen.android.flying_lines.util.PushUtils;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StackJumpUtil;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.iview.ISplashView;
import com.welsafen.android.flying_lines.view.newreader.ReadMode;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The presenter calls back into this activity through the ISplashView methods; the network
 * feedback hooks are left empty so nothing is shown during launch.
 */
public class SplashActivity extends MySupportActivity<ISplashView, SplashPresenter> implements ISplashView {
    @BindView(R.id.parent_cl)
    ConstraintLayout mParentCl;
    @BindView(R.id.tv_splash)
    TextView tv_splash;
    @BindView(R.id.cl_splash)
    ConstraintLayout cl_splash;
    @BindView(R.id.iv_splash_img)
    ImageView iv_splash_img;
    @BindView(R.id.tv_splash_skip)
    TextView tv_splash_skip;
    /**
     * Delay in milliseconds before the splash ad is shown, or before navigation when no ad is
     * shown.
     */
    private final int DELAY = 1000;
    /**
     * Set only when the first-launch s2s response carries data; when it is non-null,
     * startActivity() sends a user who is not logged in through toMain() instead of the guide.
     */
    private S2sJumpBean s2sJumpBean;

    /**
     * Skip countdown of 6 seconds, ticking once a second; it is started only after the ad image
     * has loaded.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4300 ms left shows "Skip 4s".
            tv_splash_skip.setText("Skip " + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tv_splash_skip.setText("Skip 0s");
            // When the countdown runs out, the app navigates on as if Skip were tapped.
            startActivity();
        }
    };
    //添加广告展示超时处理,超过8秒直接进入Main
    CountDownTimer adTimeoutTimer = new CountDownTimer(8000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            startActivity();
        }
    };

    private int isOpenRegistration = 0;

    @Override
    protected MvpPresenter createPresenter() {
        return createSplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        // Launch counter kept in preferences: 0 when absent, so the first launch stores 1, the
        // next 2, and so on. num keeps the value for startActivity().
        num = SPUtils.getInstance(this).getInt("infoNum", 0) + 1;
        SPUtils.getInstance(this).put("infoNum", num);
        // Date string in yyyy-MM-dd form, written by showSplashAd() whenever an ad is about to be
        // shown.
        String isTime = SPUtils.getInstance(this).getString("IsTime");
        tv_splash.setText("\u00a9 2021 Example Studio");
        //游客登陆
        ((SplashPresenter) mPresenter).tourist();
        // A count of 1 means the first launch: no splash ad, only the s2s request followed by
        // configuration.
        if (SPUtils.getInstance(this).getInt("infoNum") == 1) {
            getAppS2sAd();
        } else {
            if (!TextUtils.isEmpty(isTime)) {
                long timeMillis = System.currentTimeMillis();
                SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(timeMillis);
                String today = simpleDateFormatDay.format(date);
                // An ad is requested only when the last ad date is not today; the stored
                // 2024-01-01 against today 2024-01-02 triggers a request, while an equal date
                // skips it.
                if (!today.equals(isTime)) {
                    ((SplashPresenter) mPresenter).getSplashInfo();
                    adTimeoutTimer.start();
                } else {
                    // The ad was already shown today, so the app navigates after the delay without
                    // any request.
                    mParentCl.postDelayed(() -> startActivity(), DELAY);
                }
            } else {
                ((SplashPresenter) mPresenter).getSplashInfo();
                adTimeoutTimer.start();
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Reports this screen to Firebase Analytics each time it comes to the foreground.
        mFirebaseAnalytics.setCurrentScreen(this, "开屏页", "LaunchPage");
    }

    protected SplashPresenter createSplashPresenter() {
        return new SplashPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the launch screen before navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_splash_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_splash_skip:
                startActivity();
                break;
        }
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    /**
     * 跳转
     */
    private void startActivity() {
        // The login flag lives in the separate "login_info" preferences file, the same file the
        // token callbacks write to.
        boolean is_login = SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login");
        if (is_login) {
            //用户是否已登录
            startIntent(MainActivity.class);
        } else {
            // A stored s2s response takes precedence over the guide for users who are not logged
            // in.
            if (null != s2sJumpBean) {
                toMain();
            } else {
                // The first run goes through the guide (tags, where the app came from) to MainActivity.
                startIntent(num == 1 ? GuideActivity.class : MainActivity.class);
            }
        }

        //FireBase推送
        getFireBasePush();
        // Finishing removes the launch screen from the back stack, so Back from the next screen
        // does not return here.
        finish();

    }


    /**
     * Launch count set in initView(); startActivity() opens GuideActivity only when it is 1.
     */
    private int num = 0;


    private void initReaderConfig() {
        ReaderSettingUtils.getInstance(this).setLineSpace(ConfigConstants.LINES_SPACE[1]);
        ReaderSettingUtils.getInstance(this).setLightProgress(100);
        ReaderSettingUtils.getInstance(this).setFontSize(ConfigConstants.FONT_SIZE[2]);
        ReaderSettingUtils.getInstance(this).setKeepScreenOn(true);
        ReaderSettingUtils.getInstance(this).setReadMode(ReadMode.SCROLL);
    }

    @Override
    public void showSplashInfo(SplashBean infoBean) {
        // With a null bean or null data nothing is scheduled here, and only the timeout timer
        // leads on after 8 seconds.
        if (infoBean != null && infoBean.getData() != null) {
            if (!TextUtils.isEmpty(infoBean.getData().getImageUrl()) &&
                    !TextUtils.isEmpty(infoBean.getData().getJumpType())) {
                // An ad is shown only when both the image URL and the jump type are present;
                // otherwise the app navigates after the same delay.
                mParentCl.postDelayed(() -> showSplashAd(infoBean), DELAY);
            } else {
                mParentCl.postDelayed(() -> startActivity(), DELAY);
            }
        }
    }

    @Override
    public void showRefreshTokenAsyn(LoginBean loignResBean) {
        // Stores the tokens returned by the asynchronous refresh that showRefreshToken() starts.
        if (loignResBean != null && loignResBean.getData() != null) {
            SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");
            //登录成功,缓存相关信息
            spUtils.put("cache:token", loignResBean.getData().getAccessToken());
            spUtils.put("cache:refresh_token", loignResBean.getData().getRefreshToken());
        }
    }

    @Override
    public void showRefreshToken(LoginBean loignResBean) {
        // Caches the new tokens, then starts a second, asynchronous refresh whose result arrives
        // in showRefreshTokenAsyn().
        if (loignResBean != null && loignResBean.getData() != null) {
            SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");
            //登录成功,缓存相关信息
            spUtils.put("cache:refresh_token", loignResBean.getData().getRefreshToken());
            spUtils.put("cache:token", loignResBean.getData().getAccessToken());
            //如果已登录，获取refresh_token,谷歌登录，姓名，登录方式等
            String[] param = StringUtils.getRefreshTokenParam();
            // The second refresh runs only when the first two stored parameters are non-empty; the
            // third is passed through unchecked.
            if (!TextUtils.isEmpty(param[0]) && !TextUtils.isEmpty(param[1])) {
                ((SplashPresenter) mPresenter).refreshTokenAsyn(param[0], param[1], param[2]);
            }
        }
    }

    @Override
    public void getConfiguration(ConfigurationBean configurationBean) {
        // Reached on first launch, after the s2s request. The app navigates on from here even
        // when the data is null.
        startActivity();
    }

    /**
     * 加载广告及点击跳转
     *
     * @param infoBean
     */
    private void showSplashAd(final SplashBean infoBean) {
        // The listener decides the flow: a failed load navigates at once, and a successful one
        // shows the ad and hands control to the countdown.
        ImageLoadHelper.loadImageRequestListener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

                startActivity();
                // Returning false lets Glide continue its normal handling of the target after this
                // listener.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                //显示布局
                cl_splash.setVisibility(View.VISIBLE);
                //计时器开启
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
                //关闭广告加载超时计时器
                if (adTimeoutTimer != null) {
                    adTimeoutTimer.cancel();
                    // Nulling the timer lets onDestroy() skip it and keeps it from navigating
                    // while the ad is on screen.
                    adTimeoutTimer = null;
                }
                //记录展示广告时间
                SPUtils.getInstance(SplashActivity.this).put("adShowTime", System.currentTimeMillis());
                return false;
            }
        }, infoBean.getData().getImageUrl(), iv_splash_img);
        //点击事件处理
        iv_splash_img.setOnClickListener(v -> {
            // startActivity() has already opened the next screen and finished this one, so each
            // jump below opens on top of it. Any exception, such as a non-numeric jump config, is
            // swallowed and the user stays on that next screen.
            try {
                //跳转相应广告，结束当前页
                startActivity();
                Bundle bundle = new Bundle();
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
                mFirebaseAnalytics.logEvent("fl_launchPage_check", bundle);

                //数据上传

                Map<String, Object> parms = new HashMap<>();
                // Payload for the click statistic reported for the launch ad.
                parms.put("locationName", "click_open_page");
                parms.put("positionNumber", 1);
                parms.put("statisticsName", "click_open_page");
                parms.put("statisticsNameNumeric", 1);
                parms.put("title", "click_open_page");
                parms.put("type", 2);

                ((SplashPresenter) mPresenter).locationStatistics(parms);
                SPUtils sp = SPUtils.getInstance(SplashActivity.this, "login_info");
                // The jump type is a numeric string; an unknown value only leaves the user on the
                // screen startActivity() opened.
                switch (infoBean.getData().getJumpType()) {
                    case "1":
                    case "15":
                        // Type "15" treats the config as a URI and hands it to StackJumpUtil
                        // instead of opening the web page.
                        if (infoBean.getData().getJumpType().equals("15")) {
                            StackJumpUtil.uriAnalysisToJumpUrl(SplashActivity.this, infoBean.getData().getJumpConfig());
                            return;
                        }
                        //外链h5
                        WebActivity.startActivity(SplashActivity.this, infoBean.getData().getJumpConfig());
                        finish();
                        break;
                    case "2":
                        //榜单
                    case "3":
                        //活动
                        Bundle bundle1 = new Bundle();
                        // The jump config must be a decimal integer id here; Integer.valueOf
                        // throws otherwise, and the outer catch ends the click.
                        bundle1.putInt("id", Integer.valueOf(infoBean.getData().getJumpConfig()));
                        // "2" 对应 type 1，"3" 对应 type 2
                        bundle1.putInt("type", infoBean.getData().getJumpType().equals("2") ? 1 : 2);
                        FgtActivity.startActivity(SplashActivity.this, 49, bundle1);
                        finish();
                        break;
                    case "4":
                        //书籍详情

                        BookItemBean bookItemBean = new BookItemBean();
                        bookItemBean.setId(Integer.valueOf(infoBean.getData().getJumpConfig()));
                        // The book detail screen expects a list under "books", so the single id is
                        // wrapped in a one-item list.
                        ArrayList<BookItemBean> bookList = new ArrayList<>(); //books集合传一个值
                        bookList.add(bookItemBean);
                        Intent intent = new Intent(SplashActivity.this, NewBookDetailsActivity.class);
                        intent.putExtra("books", bookList);
                        startActivity(intent);
                        finish();
                        break;
                    case "8":
                        // The login screen is opened only when the login flag is false and no user
                        // id is cached; either one alone counts as logged in.
                        if (!sp.getBoolean("cache:is_login") && TextUtils.isEmpty(sp.getString("cache:user_id"))) {
                            startIntent(LoginActivity.class);
                        } else {
                            FgtActivity.startActivity(this, 52);
                        }

                        break;
                    case "11":
                        //分佣
                        FgtActivity.startActivity(SplashActivity.this, 66);
                        break;
                    case "12":
                        //签到
                        if (!sp.getBoolean("cache:is_login") && TextUtils.isEmpty(sp.getString("cache:user_id"))) {
                            startIntent(LoginActivity.class);
                        } else {
                            FgtActivity.startActivity(SplashActivity.this, 70);
                        }

                        break;
                    case "13":
                        if (!sp.getBoolean("cache:is_login") && TextUtils.isEmpty(sp.getString("cache:user_id"))) {
                            startIntent(LoginActivity.class);
                        } else {
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("tabSelect", 1);
                            FgtActivity.startActivity(this, 52, bundle2);
                        }
                        break;
                    case "14":
                        FgtActivity.startActivity(this, 83);
                        break;
                    case "6":
                        //听书页
                        if (!sp.getBoolean("cache:is_login") && TextUtils.isEmpty(sp.getString("cache:user_id"))) {
                            startIntent(LoginActivity.class);
                        } else {
                            FgtActivity.startActivity(this, 64);
                        }
                        break;
                    case "102":
                        FgtActivity.startActivity(SplashActivity.this, 72);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

            }

        });
        // Today's date is stored whether or not the image later loads, so no further ad request is
        // made on another launch the same day.
        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timeMillis);
        String today = simpleDateFormatDay.format(date);
        SPUtils.getInstance(SplashActivity.this).put("IsTime", today);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both timers stops their onFinish() from navigating after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (adTimeoutTimer != null) {
            adTimeoutTimer.cancel();
            adTimeoutTimer = null;
        }
    }

    @Override
    public void getDataErr(String msg, Object returnCode) {
        // Any presenter error still moves the user on after the usual delay.
        mParentCl.postDelayed(() -> startActivity(), DELAY);
    }

    /**
     * FireBase推送
     */
    public void getFireBasePush() {
        // Extras on the launch intent, such as those of a notification, are passed to PushUtils so
        // it can open the pushed target.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            PushUtils pushUtils = PushUtils.getInstance(SplashActivity.this);
            pushUtils.pushSkip(bundle, false);
        }
    }

    /**
     * 描述：在另一线程中获取内容
     */
    private void getAppS2sAd() {
        // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not be called on the main
        // thread, so the request is built on a new thread.
        new Thread(() -> {
            AdvertisingIdClient.Info Info;
            Map<String, Object> parms = new HashMap<String, Object>();
            try {
                Info = AdvertisingIdClient.getAdvertisingIdInfo(MyApplication.getContext());

                // Milliseconds become seconds with six decimals: 1234 ms gives "1.234000".
                double currentTime = System.currentTimeMillis() * 1.0 / 1000;
                //timestamp	时间戳，精确到毫秒
                parms.put("timestamp", new BigDecimal(currentTime).setScale(6, BigDecimal.ROUND_HALF_UP).toPlainString());
                //rdid	广告标识符
                parms.put("rdid", Info.getId());
                // sdk_version	终端SDK版本
                parms.put("sdk_version", DeviceUtils.getVersionName(MyApplication.getContext()));
                //id_type	广告标识符类型
                parms.put("id_type", "advertisingid");
                //os_version	操作系统版本
                parms.put("os_version", DeviceUtils.getSystemVersion());
                //app_version	广告主的app版本
                parms.put("app_version", DeviceUtils.getVersionName(MyApplication.getContext()));
                //User_Agent
                String sb = "Android" + " " + Build.VERSION.RELEASE +
                        ";" + Locale.getDefault() + ";" + Build.MODEL +
                        ";" + "Build/" + Build.ID;
                // Built as "Android <release>;<locale>;<model>;Build/<build id>", for example
                // "Android <release>;en_US;<model>;Build/<id>".
                parms.put("User_Agent", sb);
                //lat	是否追踪
                parms.put("lat", Info.isLimitAdTrackingEnabled() ? 1 : 0);
                //app_event_type
                parms.put("app_event_type", "first_open");
                //发起请求
                ((SplashPresenter) mPresenter).appAdS2sJump(parms);
            } catch (IOException e) {
                // Unrecoverable error connecting to Google Play services (e.g.,
                // the old version of the service doesn't support getting AdvertisingId).
                e.printStackTrace();
                //直接进入APP
                ((SplashPresenter) mPresenter).getConfiguration();
            } catch (GooglePlayServicesRepairableException e) {
                // Each failure to read the advertising ID falls back to requesting configuration,
                // so the first launch still reaches getConfiguration() and navigates.
                e.printStackTrace();
                //直接进入APP
                ((SplashPresenter) mPresenter).getConfiguration();
            } catch (GooglePlayServicesNotAvailableException e) {
                // Google Play services is not available entirely.
                e.printStackTrace();
                //直接进入APP
                ((SplashPresenter) mPresenter).getConfiguration();
            }
        }).start();

    }


    @Override
    public void showS2sJumpBean(S2sJumpBean s2sJumpBean) {
        //s2s广告回调接口访问完成后，获取配置
        ((SplashPresenter) mPresenter).getConfiguration();
        // The response is kept only when it has data, which is what later routes startActivity()
        // to toMain().
        if (s2sJumpBean != null && s2sJumpBean.getData() != null) {
            this.s2sJumpBean = s2sJumpBean;
            // The campaign id is cached as the deep-link URL with the type "google".
            SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_type", "google");
            SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_url", this.s2sJumpBean.getData().getCampaignId());
        }
    }

    @Override
    public void showS2sJumpFaild() {
        //s2s失败回调接口访问完成后，获取配置
        ((SplashPresenter) mPresenter).getConfiguration();
    }

    /**
     * s2s广告回调成功后跳转
     */
    private void toMain() {
        // MainActivity is started first so the deep-link target from bannerJump opens above it.
        startToMain();
        if (this.s2sJumpBean != null) {
            HomeActivityItem mActivityItem = new HomeActivityItem();
            mActivityItem.setContentType(this.s2sJumpBean.getData().getJumpType());
            mActivityItem.setJumpToUrl(this.s2sJumpBean.getData().getJumpContent());
            //进行跳转
            BannerUtil.bannerJump(mActivityItem, this);
            // When the content type has no known description, the raw jump content is reported as
            // the click target.
            String targetDes = TargetType.getTargetDes(mActivityItem.getContentType());
            if (TextUtils.isEmpty(targetDes)) {
                targetDes = this.s2sJumpBean.getData().getJumpContent();
            }
            //跳转点击
            EventClickBean click = new EventClickBean(AnalyticsConstants.EVEN_DEEP_LINK, AnalyticsConstants.MODULE_DEEP_LINK,
                    "Google",
                    TargetType.getTargetType(mActivityItem.getContentType()), targetDes, true);
            EventClickAnalytics.clickAnalytics(click);
        }
    }

    /**
     * Opens MainActivity and removes this screen from the back stack.
     */
    private void startToMain() {
        startIntent(MainActivity.class);
        finish();
    }
}
