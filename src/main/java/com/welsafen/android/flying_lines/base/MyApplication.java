/*
 * Application entry point that sets up process-wide services in onCreate and keeps a static
 * reference to itself. It configures Logger, the base library, the Twitter SDK, mobile ads, screen
 * adaptation and Firebase Analytics. It also runs a one-time purge of the chapter cache, loads the
 * reading typeface and installs a global RxJava error handler. As ApiClient's
 * RefreshClientListener it supplies the stored token and cached device info. It also holds two
 * cross-screen values, a pay tab and a selected activity item.
 */
package com.welsafen.android.flying_lines.base;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.selvenor.app.BaseApplication;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.PhoneUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.welsafen.android.flying_lines.bean.ActivityPopupBean;
import com.welsafen.android.flying_lines.reader.utils.BookSaveUtils;
import com.welsafen.android.flying_lines.util.CustomLoggerStrategy;
import com.welsafen.android.flying_lines.util.DeviceUtils;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.twitter.sdk.android.core.Twitter;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public class MyApplication extends MultiDexApplication implements ApiClient.RefreshClientListener {

    /**
     * Set at the start of onCreate and null before then, so getContext returns null if called
     * earlier.
     */
    public static MyApplication sContext;
    public static final String TAG = "FlyingLines";
    private String mDeviceInfo;
    private Typeface mReadTypeFace;
    /**
     * The typeface is loaded once from assets in onCreate and is null before that.
     */
    public Typeface getReadTypeFace() {
        return mReadTypeFace;
    }
    //活动页点击跳转内容
    private int payTab;
    /**
     * Cross-screen values set and read through the getters below; they last only as long as the
     * process.
     */
    private ActivityPopupBean.DataBean.ActivityItemBean activityItemBean;

    public static MyApplication getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // Logger is set up first so later Logger calls already have an adapter.
        initLogger();
        BaseApplication.init(sContext, false);
        Twitter.initialize(this);
        //設定Token刷新監聽器
        ApiClient.setRefreshClientListener(this);
        // The flag lets the purge run only while it is unset: the first launch sets it and deletes
        // all chapter info, and later launches skip the purge.
        if (!SPUtils.getInstance(this).getBoolean("clean_book_cache_two")) {
            SPUtils.getInstance(this).put("clean_book_cache_two", true);
            BookSaveUtils.getInstance().deleteAllChapterInfo();
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // These ids are registered as test devices in the global ad request configuration.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("AB300879AAC78F009B8B3A4BB6C3137D", "0A52EE178B82C5B60956970109E775F7", "0EEF3A74533F80D07B46F566DFD57115", "A7933408E83C1A9D472821C6A14307DA", "FC1ECC6E89B1DBCA0F56DA852AAE0C4F", "3B56C70F497B8E8FC00F7D92B2875450", "E8611BA94B4904686569DB5A2362DFD1"))
                .build();
        MobileAds.setRequestConfiguration(configuration);
        //屏幕适配
        initAutoSize();
        // 获取Firebase Analytics 实例
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The unique id is attached to Analytics as a user property.
        String deviceId = PhoneUtils.getUniqueId(this);
        firebaseAnalytics.setUserProperty("device_no_user", deviceId);

        mReadTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Lora-Regular.ttf");

        // 忽略网络与中断异常，其余程序错误交给未捕获异常处理器
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // An undeliverable error is first unwrapped to its cause. IO and interrupt errors
                // are dropped. NullPointer, IllegalArgument and IllegalState errors go to the
                // current thread's uncaught handler as if they had been thrown. Anything else,
                // including a null cause, is only logged.
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                if ((e instanceof IOException)) {
                    return;
                }
                if (e instanceof InterruptedException) {
                    return;
                }
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
                if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }

                Logger.i("Undeliverable exception");
            }
        });
    }

    /**
     * Writes the full stack trace into a string, wraps it in banner lines and sends it to
     * Logger.e.
     */
    private static void logUncaughtException(Thread t, Throwable e) {
        StringWriter stackTraceWriter = new StringWriter();
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(stackTraceWriter);
            e.printStackTrace(printWriter);
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
        String msg = "\n\n======================exception catch start=======================" +
                stackTraceWriter.toString() +
                "======================exception catch end=======================\n\n";
        Logger.e(msg);
    }

    /**
     * 屏幕适配初始化
     */
    private void initAutoSize() {
        // AutoSize is initialised before its config is set below, and the config applies to the
        // whole app.
        AutoSize.initCompatMultiProcess(this);
        //注入AutoSize配置信息
        AutoSizeConfig.getInstance()
                //是否让框架支持自定义 Fragment 的适配参数
                .setCustomFragment(true)
                //是否屏蔽系统字体大小对 AndroidAutoSize 的影响
                .setExcludeFontScale(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                    }
                });
    }

    /**
     * 初始化Logger
     */
    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy
                .newBuilder()
                .showThreadInfo(false)
                .methodCount(1)
                .methodOffset(0)
                .logStrategy(new CustomLoggerStrategy())
                .tag("FlyingLines")
                .build();
        // isLoggable always returns false, so output through this adapter is suppressed.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                //不打印日志
                return false;
            }
        });
    }

    /**
     * 是否应该推荐书籍
     */
    public boolean isBackRmdBooks() {
        //查询是否有保存轨迹
        long lastSelectTime = SPUtils.getInstance(getContext()).getLong("cache:guide_select_time");
        // The result is true only if a time was saved and at most three days (259,200,000 ms) have
        // passed since. For example, a save 86,400,000 ms ago gives true, and one 300,000,000 ms
        // ago gives false.
        long presentTime = System.currentTimeMillis();
        //轨迹的存在性
        return lastSelectTime > 0
                //超过了3天不推荐
                && (presentTime - lastSelectTime) <= 3 * 24 * 60 * 60 * 1000L;
    }

    public int getPayTab() {
        return payTab;
    }

    public void setPayTab(int payTab) {
        this.payTab = payTab;
    }

    public ActivityPopupBean.DataBean.ActivityItemBean getActivityBean() {
        return activityItemBean;
    }

    public void setActivityBean(ActivityPopupBean.DataBean.ActivityItemBean activityItemBean) {
        this.activityItemBean = activityItemBean;
    }

    @Override
    public String refreshToken() {
        // Reads the token from the login_info preferences; ApiClient reaches this through the
        // listener registered in onCreate.
        SPUtils loginSPUtils = SPUtils.getInstance(this, "login_info");
  return loginSPUtils.getString("cache:token");
    }

    @Override
    public String deviceInfo() {
        // Computed from the current activity on the first call and then cached. Later calls reuse
        // it even if the activity changes, and an empty result is computed again next time.
        if(TextUtils.isEmpty(mDeviceInfo)) {
            mDeviceInfo = DeviceUtils.getDeviceInfo(this, AppManager.getAppManager().currentActivity());
        }
        return mDeviceInfo;
    }
}
