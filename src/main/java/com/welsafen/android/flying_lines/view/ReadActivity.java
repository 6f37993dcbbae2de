/*
 * Runs the reading screen. It places a comic or novel reader fragment chosen from the launching
 * bundle; when it is started with only a book id and chapter id, it asks the presenter for book
 * details and then starts itself again with a full bundle. While the screen is resumed and a user
 * id is cached, a Timer counts reading seconds, uploads them through the presenter once 120 have
 * built up, and saves the unsent rest when the screen is destroyed. Event-bus subscriptions handle
 * sharing, back navigation and first-purchase prompts, and the IReadView callbacks turn presenter
 * results into dialogs and toasts. onDestroy drops the subscriptions, cancels the timer and clears
 * pending MainHandler posts.
 */
package com.welsafen.android.flying_lines.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.bean.ActivityJumpDataBean;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.FirstPurchaseBean;
import com.welsafen.android.flying_lines.bean.GoogleRatingBean;
import com.welsafen.android.flying_lines.bean.HomeActivityDoBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.LimitFreeBean;
import com.welsafen.android.flying_lines.bean.StatisticsBean;
import com.welsafen.android.flying_lines.bean.UpdateReadTimeBean;
import com.welsafen.android.flying_lines.bean.rxbus.BookBackRx;
import com.welsafen.android.flying_lines.bean.rxbus.LockingRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.bean.rxbus.ShareRx;
import com.welsafen.android.flying_lines.bean.rxbus.SubscribeBookRx;
import com.welsafen.android.flying_lines.presenter.ReadPresenter;
import com.welsafen.android.flying_lines.util.ActivityBtnJumpUtils;
import com.welsafen.android.flying_lines.util.GoogleUtils;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.OSUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatisticsUtil;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.adapter.BookDialogRmdAdapter;
import com.welsafen.android.flying_lines.view.frgment.ComicReadFragment;
import com.welsafen.android.flying_lines.view.interfaces.IOnBackPressed;
import com.welsafen.android.flying_lines.view.interfaces.MyTouchListener;
import com.welsafen.android.flying_lines.view.iview.IReadView;
import com.welsafen.android.flying_lines.view.newreader.NewNovelReadFragment;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读界面
 */
public class ReadActivity extends MySupportActivity<IReadView, ReadPresenter> implements IReadView {
    /**
     * Fragment manager taken in initView and also used by several dialogs that are shown on this
     * activity.
     */
    private FragmentManager fm;
    /**
     * Transaction begun once in initView; it is committed there only on the path where the launch
     * bundle exists.
     */
    private FragmentTransaction ft;
    private ArrayList<BookItemBean> books1;
    /**
     * Reader fragment placed into R.id.fgt_id, a ComicReadFragment or a NewNovelReadFragment
     * depending on the book type.
     */
    private Fragment fragment;
    private Bundle bundle;
    /**
     * Book being read, taken from the bundle's "bookItem" key; it is null on an id-only launch, so
     * the timer, the share buttons and initData check it before use.
     */
    private BookItemBean bookItemBean;
    /**
     * Link shared by every share button; each share branch does nothing while it is empty or null.
     */
    private String sharePath;
    private com.welsafen.android.flying_lines.util.SPUtils spUtils;
    /**
     * Both ids come from plain intent extras and default to 0 when they are absent; mChapterId is
     * passed on in the bundle built by showBookDetails.
     */
    private int bookId;
    private int mChapterId;
    /**
     * When true, showLimitFreeBean skips the limited-time-free toast.
     */
    private boolean reCreate;
    /**
     * Listeners that receive every touch event of the activity before normal dispatch.
     */
    private List<MyTouchListener> myTouchListeners = new ArrayList<>();
    /**
     * Bottom share dialog created on each ShareRx event; onShareClick dismisses it after any
     * button.
     */
    private Dialog shareDialog;
    /**
     * Single Timer created in initView and cancelled and set to null in onDestroy; readTimeStart
     * schedules work only while it is non-null.
     */
    private Timer timer;
    /**
     * All values are in seconds except period, which is milliseconds: each tick adds period / 1000
     * = 1 second, uploads happen at readPeriod * 2 = 120 seconds, and the rating check fires at
     * ratingPeriod = 1200 seconds.
     */
    private long ratingPeriod = 20 * 60, readPeriod = 60, period = 1000;
    /**
     * Non-null only while reading time is being counted; readTimeEnd cancels it and sets it to
     * null so the next resume schedules a fresh task.
     */
    private TimerTask timerTask;
    /**
     * Read-reward dialog kept so the delayed post in updateReadDurationSuc can dismiss it after 3
     * seconds.
     */
    private BaseNiceDialog dialog_read_time;
    /**
     * Filled in place by showReadingFavoriteBooks and handed directly to the adapter of the
     * recommendation dialog.
     */
    private List<BookItemBean> mRmdBooks = new ArrayList<>();
    /**
     * Never reset, so it keeps counting across pause and resume within this activity instance.
     */
    private long timerDuration;//计时总时长
    /**
     * Also saved in the "read_time" store on destroy and restored by readTimeStart.
     */
    private int currentReadDuration;//当前没用来刷新阅读接口的时长
    /**
     * Created only by the Facebook share button; until then onActivityResult returns at once.
     */
    private CallbackManager callbackManager;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to createReadPresenter, which is protected and so can be overridden to supply
        // another ReadPresenter.
        return createReadPresenter();
    }

    public static void startActivity(Context context, Bundle bundle) {
        // The bundle travels under the "bundle" extra, which initView reads back; it must contain
        // "bookItem" for a reader fragment to be shown.
        Intent intent = new Intent();
        intent.setClass(context, ReadActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    // 直接从链接跳转
    public static void startActivity(Context context, int bookId, int chapterId) {
        // No "bundle" extra is set here, so initView takes the book-details path and a second
        // ReadActivity is started once showBookDetails receives the data.
        Intent intent = new Intent();
        intent.setClass(context, ReadActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        // Backed by an ArrayList, so the same listener can be added twice and is then called twice
        // per event; unRegisterMyTouchListener removes one occurrence at a time.
        myTouchListeners.add(listener);
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners are called in registration order and cannot consume the event, since
        // super.dispatchTouchEvent always runs afterwards. Registering or unregistering from
        // inside onTouchEvent would make this loop throw ConcurrentModificationException.
        for (MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_root;
    }

    @Override
    protected void initView() {
        // The "login_info" store supplies cache:user_id, cache:token, cache:is_login and
        // cache:userIsBuy to the rest of the activity.
        spUtils = SPUtils.getInstance(this,"login_info" );
        timer = new Timer();
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // A present bundle means a full launch; an absent one means the id-only launch from the
        // second startActivity overload.
        bundle = getIntent().getBundleExtra("bundle");
        bookId = getIntent().getIntExtra("bookId", 0);
        mChapterId = getIntent().getIntExtra("chapterId", 0);
        // With a bundle, the reader fragment is set up right away; without one, the else branch
        // requests book details by bookId with the cached token, and showBookDetails then starts a
        // fully configured ReadActivity.
        if (bundle != null) {
            reCreate = bundle.getBoolean("reCreate", false);
            bookItemBean = (BookItemBean) bundle.getSerializable("bookItem");
            sharePath = bundle.getString("sharePath");
            books1 = (ArrayList<BookItemBean>) bundle.getSerializable("books");
            if (bookItemBean != null) {
                // Type 2 selects the comic reader and any other value selects the novel reader;
                // both get the whole launch bundle as their arguments.
                if (bookItemBean.getType() == 2) {
                    fragment = new ComicReadFragment();
                    fragment.setArguments(bundle);
                    ft.replace(R.id.fgt_id, fragment);
                } else {
                    fragment = new NewNovelReadFragment();
                    fragment.setArguments(bundle);
                    ft.replace(R.id.fgt_id, fragment);
                }
            }
            // Committed even when "bookItem" is missing, which leaves the fragment container
            // empty.
            ft.commit();
        } else {
            ((ReadPresenter) mPresenter).getBookDetails(bookId,SPUtils.getInstance(ReadActivity.this,"login_info" ).getString("cache:token"));
        }
        // Each ShareRx event builds a new bottom share dialog and stores it in the field; errors
        // from the stream are swallowed.
        RxBusTransport.getInstance().subscribe(this, ShareRx.class,shareRx->{
            // The dialog is built inside post(...) rather than directly in the event callback.
            post(() -> {
            //底部分享dialog

            shareDialog=DialogUtil.showBottomDialog(this,R.layout.custom_share_view   );
        });},throwable -> {});
    }

    /**
     * 分享回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Until a Facebook share has created callbackManager, every result returns here, including
        // request 100 from the Pinterest chooser, and the statistics step is not reached.
        if (callbackManager==null)return;
        callbackManager.onActivityResult(requestCode,resultCode,data);
        // Request code 100 is the one used by the Pinterest chooser in onShareClick; any other
        // code or result is only logged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Logger.i("分享成功" + data);
            shareStatistics();
        } else {
            Logger.i("分享失败" + data);
        }
    }
//Statistics 分享统计
    public void shareStatistics(){
        // Reads bookItemBean without a null check; the only share branch that starts request 100
        // already requires it to be non-null.
        StatisticsBean statisticsBean =new StatisticsBean();
        statisticsBean.setFunc("分享");
        statisticsBean.setFromPage("小说详情");
        statisticsBean.setNovelId(bookItemBean.getId());
        statisticsBean.setNovel(bookItemBean.getName());
        StatisticsUtil.putCollectData(statisticsBean);
    }

    public void onShareClick(View view) {
        // Each branch requires bookItemBean and a non-empty sharePath; if either is missing
        // nothing is shared, but the share dialog is still dismissed at the end.
        switch (view.getId()) {
            case R.id.iv_share_facebook:
                if (bookItemBean != null &&!TextUtils.isEmpty( sharePath)) {
                    // A new CallbackManager is created on each click and replaces the old one, so
                    // onActivityResult always forwards to the latest.
                    callbackManager = CallbackManager.Factory.create();

                    // This local ShareDialog hides the field of the same name; the field dismissed
                    // at the end is still the bottom share dialog.
                    ShareDialog  shareDialog = new ShareDialog(this);
                    shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            ToastUtil.show(MyApplication.getContext(),"Success") ;
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException error) {

                        }
                    });
                    // If the link dialog cannot be shown nothing is posted, but the analytics
                    // event below is still logged.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(sharePath))
                                .build();
                        shareDialog.show(linkContent);
                    }

                    Bundle bundle2 = new Bundle();
                    bundle2.putString("content_type", "facebook分享");
                    bundle2.putString("item_id", "小说详情");
                    FirebaseAnalytics.getInstance(this).logEvent("share", bundle2);
                }
                break;
            case R.id.iv_share_pinterest:
                if (bookItemBean != null &&!TextUtils.isEmpty( sharePath)) {
                    // Checks for the Pinterest package before sending; otherwise only a toast is
                    // shown and no event is logged.
                    if (OSUtils.checkInstall("com.pinterest")) {
                        Intent share_intent = new Intent();//创建分享的Intent
                        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                        share_intent.setType("text/plain");//设置分享内容的类型
                        share_intent.putExtra(Intent.EXTRA_TEXT, sharePath);//添加分享内容
                        share_intent.setPackage("com.pinterest");
                        // The chooser is started with request code 100, which onActivityResult
                        // checks.
                        share_intent = Intent.createChooser(share_intent, "");
                        startActivityForResult(share_intent, 100);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("content_type", "pinterest分享");
                        bundle2.putString("item_id", "小说详情");
                        FirebaseAnalytics.getInstance(this).logEvent("share", bundle2);
                    } else {
                        ToastUtil.show(MyApplication.getContext(),"Please install Pinterest");
                    }
                }
                break;
            case R.id.iv_share_twitter:
                if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                    // A malformed sharePath makes new URL throw, so no tweet composer opens, yet
                    // the share event is still logged.
                    try {
                        TweetComposer.Builder builder = new TweetComposer.Builder(this)
                                .url(new URL(sharePath));
                        builder.show();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("content_type", "twitter分享");
                    bundle2.putString("item_id", "小说详情");
                    FirebaseAnalytics.getInstance(this).logEvent("share", bundle2);
                }
                break;

        }
        // Runs for every click, including ids that match no branch.
        if (shareDialog!=null){
            shareDialog.dismiss();
        }

    }

    @Override
    protected void initData() {
        // A MainRx event of type 1 closes the reader; other types are ignored.
        RxBusTransport.getInstance().subscribe(this, MainRx.class,rx->{
                if(rx.getType()==1){
                    finish();
                }
        },throwable -> {});
        // Order of checks for a back event: the early-chapter recommendation comes first, then the
        // add-to-library prompt, then a plain finish. For example, chapterPos 2 while unsubscribed
        // shows the recommendation; chapterPos 5 while unsubscribed with a book shows the library
        // prompt; a subscribed book simply finishes.
        RxBusTransport.getInstance().subscribe(this, BookBackRx.class,rx->{
                if (rx != null) {
                    if (rx.getUpdateReadProgressRe()!=null) {
                        //刷新书籍阅读进度
                        if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                            RxBusTransport.getInstance().post(rx.getUpdateReadProgressRe());
                        }
                        // Returning here keeps the activity open behind the dialog; its buttons
                        // decide whether to finish.
                        if (rx.getUpdateReadProgressRe().getChapterPos() <= 2 && !rx.isSubscribed()) {
                            showRecommendBook();
                            return;
                        }
                        if (rx.getBookItemBean() != null&&!rx.isSubscribed()) {
                            showBackDialog(rx.getBookItemBean());
                            return;
                        }


                    }
                    // Reached when there is no progress info or when neither dialog applies.
                    finish();
                }
        },throwable -> {});
        // When the next chapter is being unlocked, the first-purchase guide is requested only for
        // a logged-in user whose cached userIsBuy flag is false; showFirstPurchaseBean keeps that
        // flag up to date.
        RxBusTransport.getInstance().subscribe(this, LockingRx.class, rx -> {
            //解锁下一话时
            if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                if (!spUtils.getBoolean("cache:userIsBuy", false)) {
                    if (mPresenter != null) {
                        ((ReadPresenter) mPresenter).firstPurchaseGuide();
                    }
                }
            }
        },throwable -> {});

        // On an id-only launch bookItemBean is still null here, so these two requests are made
        // only by the ReadActivity that showBookDetails starts.
        if (bookItemBean != null) {
            //阅读页的时候是否展示推荐小说弹窗
            ((ReadPresenter) mPresenter).getReadingFavorite(bookItemBean.getId());
            // 获取限时免费
            ((ReadPresenter) mPresenter).limitedTimeFreeNovel(bookItemBean.getId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored and then used to restart the screen, so a fresh instance runs
        // initView with the new extras; the alpha animations replace the default transition.
        setIntent(intent);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onBackPressedSupport() {
        // The current reader fragment handles back first; the activity goes back only when the
        // fragment does not implement IOnBackPressed or its onBackPressed returns false.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fgt_id);
        if (!(fragment instanceof IOnBackPressed) || !((IOnBackPressed) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    protected ReadPresenter createReadPresenter() {
        // Factory behind createPresenter; the activity casts mPresenter to ReadPresenter
        // everywhere, so an override must return that type or a subclass.
        return new ReadPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer also stops any scheduled tick task, so no upload runs after
        // destroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        RxBusTransport.getInstance().unSubscribe(this);
        // Passing null removes every pending MainHandler callback, including the 3-second
        // dismissal of the read-reward dialog.
        MainHandler.getInstance().removeCallbacksAndMessages(null);
        // Saves the seconds not yet uploaded; readTimeStart reads them back on the next start
        // while its in-memory count is 0.
        com.welsafen.android.flying_lines.util.SPUtils.getInstance(this, "read_time")
                .put("cache:last_time_read_time", currentReadDuration);
    }

    @Override
    public void onResume() {
        super.onResume();
        //计算阅读时长
        if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
            // Time is counted only for a user with a cached user id; onPause uses the same check
            // to stop counting.
            readTimeStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
            readTimeEnd();
        }
    }


    /**
     * 开始计时，
     */
    private void readTimeStart() {
        // Restores the seconds left from earlier sessions. A count already held in memory is kept
        // as it is.
        if (currentReadDuration == 0) {
            currentReadDuration = SPUtils.getInstance(MyApplication.getContext(), "read_time")
                    .getInt("cache:last_time_read_time");
        }
        Logger.i("lastTime:" + currentReadDuration);
        // The null check on timerTask stops a second task from being scheduled on repeated
        // resumes; a null timer after onDestroy stops any scheduling.
        if (timer != null && timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // run() executes on the Timer's own background thread, so the presenter calls
                    // below are made off the main thread.
                    timerDuration += (period / 1000);
                    currentReadDuration += (period / 1000);
                    // With the 120-second threshold, a count of 100 restored from storage reaches
                    // 120 after 20 ticks; it is then uploaded and both the stored and the
                    // in-memory counts go back to 0. While bookItemBean is null, the count keeps
                    // growing and is not uploaded.
                    if (currentReadDuration >= (readPeriod * 2)) {
                        if (bookItemBean != null) {
                            ((ReadPresenter) mPresenter).updateReadDuration(currentReadDuration, spUtils.getString("cache:token"),
                                    bookItemBean.getId());
                            Logger.i("本次阅读了:" + currentReadDuration + "秒,已上传");
                            SPUtils.getInstance(MyApplication.getContext(), "read_time")
                                    .put("cache:last_time_read_time", 0);//清空计时信息
                            currentReadDuration = 0;
                        }
                    }
                    // timerDuration grows by exactly 1 per tick and is never reset, so the
                    // equality matches only once per activity instance, at 1200 seconds of timed
                    // reading.
                    if (timerDuration== ratingPeriod) {
                        //google 评分
                        ((ReadPresenter) mPresenter).getGoogleRatingBox();
                    }
                }
            };
            // First tick after one period (1 second), then one every second until cancelled.
            timer.schedule(timerTask, period, period);
        }
    }

    /**
     * 计时停止，取消任务
     */
    private void readTimeEnd() {
        // Only the task is cancelled; both counters keep their values, so a later resume continues
        // from where the count stopped.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void updateReadDurationSuc(UpdateReadTimeBean bean) {
        if (bean != null && bean.getData() != null) {
            if (bean.getData().isShowDialog()) {//是否弹窗
                // Top dialog showing the points (score) and minutes (time) reported by the server;
                // it cannot be closed by tapping outside, only by the close icon or the timed
                // dismissal.
                dialog_read_time = NiceDialog.init()
                        .setLayoutId(R.layout.inflate_dialog_read_task)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                TextView tv_content = holder.getView(R.id.tv_content);
                                ImageView iv_close = holder.getView(R.id.iv_close);
                                iv_close.setOnClickListener(v -> {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                });
                                tv_content.setText(
                                        "You got " + bean.getData().getScore() + " SP for reading "
                                                + bean.getData().getTime() + "mins.");
                            }
                        })
                        .setWidth(UIUtil.getScreenWidth(this))
                        .setDimAmount(0.5f)
                        .setAnimStyle(R.style.anim_top_menu)//进出动画
                        .setPosition(Gravity.TOP)//dialog位置
                        .setOutCancel(false)//是否外部点击取消
                        .show(getSupportFragmentManager());
                // Auto-dismisses after 3000 ms with dismissAllowingStateLoss; the field is cleared
                // so a later call does not act on a stale dialog.
                MainHandler.getInstance().postDelayed(() -> {
                    if (dialog_read_time != null) {
                        dialog_read_time.dismissAllowingStateLoss();
                        dialog_read_time = null;
                    }
                }, 3000);
            }
            //计算阅读时长是否中奖
            UpdateReadTimeBean.DataBean.NovelReadingDuration novelReadingDuration = bean.getData().getNovelReadingDuration();
            // promptType 1 shows a dialog, any other positive value shows a centred toast, and 0
            // or less shows nothing. The reading-challenge request after this block runs whenever
            // bean and its data are non-null.
            if (novelReadingDuration != null && novelReadingDuration.getPromptType() > 0) {
                if (novelReadingDuration.getPromptType() == 1) {//需要弹窗
                    NiceDialog.init()
                            .setLayoutId(R.layout.dialog_read_luck_congrats)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                    holder.setText(R.id.tv_content, novelReadingDuration.getPromptMsg());
                                    View mTvPlayNow = holder.getView(R.id.tv_play_now);
                                    View mTvContinue = holder.getView(R.id.tv_continue);

                                    // Play-now closes the dialog and opens an FgtActivity page;
                                    // continue only closes it.
                                    mTvPlayNow.setOnClickListener(v -> {
                                        dialog.dismiss();
                                        FgtActivity.startActivity(ReadActivity.this,
                                                83);
                                    });
                                    mTvContinue.setOnClickListener(v -> {
                                        dialog.dismiss();
                                    });
                                }
                            })
                            .setWidth(UIUtil.getScreenWidth(this))
                            .setDimAmount(0.5f)
                            .setAnimStyle(R.style.anim_center_menu)//进出动画
                            .setPosition(Gravity.CENTER)//dialog位置
                            .setOutCancel(false)//是否外部点击取消
                            .show(getSupportFragmentManager());
                } else {
                    ToastUtil.showInCenter(this, novelReadingDuration.getPromptMsg());
                }
            }
            //首页活动阅读挑战 每日阅读活动
            ((ReadPresenter) mPresenter).doActivityReadingChallenge();
        }
    }

    @Override
    public void showFirstPurchaseBean(FirstPurchaseBean bean) {
        // A non-null activity box with JSON updates the cached purchase flag; the box's show flag
        // then decides the dialog.
        if (bean != null && bean.getData() != null) {
            //第一次购买弹窗
            if (bean.getData().getActivityBox() != null && bean.getData().getActivityBox().getJson() != null) {
                //在弹窗和下一话转到购买页的时候标识已购买拿到购买弹窗
                try {
                    JSONObject json = new JSONObject(bean.getData().getActivityBox().getJson());
                    // getBoolean throws JSONException if "isBuy" is missing or not a boolean; the
                    // exception is caught and the cached flag stays as it was.
                    boolean isBuy = json.getBoolean("isBuy");
                    spUtils.put("cache:userIsBuy", isBuy);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (bean.getData().getActivityBox() != null) {
                if (bean.getData().getActivityBox().isShow()) {
                    // Shows at most once per day per user: today's date string is compared with
                    // the one saved under "act_first_purchase" plus the user id, and it is saved
                    // only after the dialog is shown.
                    String today = TimeUtils.millis2String(System.currentTimeMillis());
                    if (!today.equals(SPUtils.getInstance(getApplication()).getString("act_first_purchase"+spUtils
                            .getString("cache:user_id")))) {
                        //up弹窗
                        showFirstPurchase(bean.getData().getActivityBox());
                        //保存所需的数据
                        SPUtils.getInstance(getApplication()).put("act_first_purchase"+spUtils
                                .getString("cache:user_id"), today);
                        // Adds 1 to the "isLocking" counter in the default store each time the
                        // dialog is shown; it starts from 0 when absent.
                        SPUtils.getInstance(getApplication()).put("isLocking",
                                SPUtils.getInstance(getApplication()).getInt("isLocking", 0) + 1);
                    }
                }
            }
        }
    }

    @Override
    public void showActivityReadingChallengeBean(HomeActivityDoBean bean) {
        if (bean != null && bean.getData() != null) {
            // Only status 1 opens the challenge dialog; other statuses show nothing.
            if (bean.getData().getStatus() == 1) {
                showDialogDo(bean.getData());
            }
        }
    }

    @Override
    public void showGoogleRatingBean(GoogleRatingBean bean) {
        if (bean != null && bean.getData() != null) {
            // The rating dialog opens only when the server's isBoxShow flag is set.
            if (bean.getData().isBoxShow()) {
                showRatingDialog();
            }
        }
    }

    @Override
    public void showReadingFavoriteBooks(BookListBean bean) {
        if (bean != null && bean.getData() != null) {
            // Contents are replaced in place so the list object held by the recommendation adapter
            // stays the same; a null bean or null data keeps the previous books.
            mRmdBooks.clear();
            mRmdBooks.addAll(bean.getData());
        }
    }

    @Override
    public void showBookDetails(BookDetailsBean bean) {
        if (bean != null && bean.getData() != null) {
            // Builds the full bundle that initView expects and starts a new ReadActivity; this
            // instance is not finished here.
            Bundle bundle = new Bundle();
            bundle.putSerializable("bookItem", bean.getData());
            bundle.putInt("chapterId", mChapterId);
            bundle.putBoolean("catalogue", true);//启动时加载目录
            ReadActivity.startActivity(this, bundle);
        }
    }

    @Override
    public void getDataErr(String msg, Object extra) {

    }

    @Override
    public void showLimitFreeBean(LimitFreeBean bean) {
        if (bean != null && bean.getData() != null) {
            // countdownSeconds is turned into milliseconds for TimeUtils, so 3600 seconds becomes
            // 3,600,000 ms; the toast is skipped when the launch bundle set reCreate.
            if (bean.getData().getLimitedTimeFreeNovel() == 1 && ! reCreate) {
                showReadToast(this,"Limited-time free, ends in "+ TimeUtils
                        .getUntilFinishedTime(bean.getData().getCountdownSeconds() * 1000));
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(),msg);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    public void showReadToast(Context context, String msg) {
        // A Toast with a custom view from layout_read_custom_toast, shown for the long duration
        // and centred with no offset.
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_read_custom_toast, null);
        TextView tv = view.findViewById(R.id.tv_toast_msg);
        tv.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);//设置显示时间（长）
        toast.setGravity(Gravity.CENTER, 0, 0);//设置居中 以及偏移值 setGravity
        toast.show();
    }

    //第一次购买对话框
    private void showFirstPurchase(final HomeActivityItem homeActivityItem) {
        // Left button only closes the dialog; right button opens an FgtActivity page, logs
        // fl_first_order_promo_click with the activity's English name, then closes it.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_first_purcharse)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvContent = holder.getView(R.id.tv_box_content);
                        // The description is styled through ViewUtil.adTvSpecialStyle with #FF4944
                        // only when it is non-empty; otherwise the layout's own text remains.
                        if (!TextUtils.isEmpty(homeActivityItem.getDecription())) {
                            String content = homeActivityItem.getDecription();
                            if (!TextUtils.isEmpty(content)) {
                                ViewUtil.adTvSpecialStyle(tvContent, content, true, Color.parseColor("#FF4944"), 0);
                            }
                        }
                        holder.setOnClickListener(R.id.tv_left, v -> dialog.dismissAllowingStateLoss());
                        holder.setOnClickListener(R.id.tv_right, v -> {
                            FgtActivity.startActivity(ReadActivity.this, 52);
                            Bundle bundle = new Bundle();
                            bundle.putString("Element", homeActivityItem.getEnName()); //活动元素英文名
                            FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_first_order_promo_click", bundle);
                            dialog.dismissAllowingStateLoss();

                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)//进出动画
                .setPosition(Gravity.CENTER)//dialog位置
                .setOutCancel(false)//是否外部点击取消
                .show(getSupportFragmentManager());
    }

    private void showDialogDo(final ActivityJumpDataBean activityJumpData) {
        // The dialog is shown on the fragment manager of AppManager's current activity when there
        // is one, so it can appear over whichever screen is on top; otherwise it uses this
        // activity's manager.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_activity_week_do)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_title, activityJumpData.getBoxTitle());
                        TextView tv = holder.getView(R.id.tv_content);
                        String boxContent = activityJumpData.getBoxContent();
                        if (!TextUtils.isEmpty(boxContent)) {
                            ViewUtil.adTvSpecialStyle(tv, boxContent, true, Color.parseColor("#FCAE1E"), 16);
                        }
                        holder.setOnClickListener(R.id.tv_right, v -> dialog.dismissAllowingStateLoss());

                        TextView mTvLeft = holder.getView(R.id.tv_left);
                        // The left button's label and its jump target both come from the same
                        // ActivityJumpDataBean via ActivityBtnJumpUtils; the right button only
                        // closes the dialog.
                        ActivityBtnJumpUtils.activityBtnText(mTvLeft, activityJumpData);
                        holder.setOnClickListener(R.id.tv_left, v -> {
                            ActivityBtnJumpUtils.activityBtnJump(ReadActivity.this, activityJumpData);
                            dialog.dismissAllowingStateLoss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)//进出动画
                .setPosition(Gravity.CENTER)//dialog位置
                .setOutCancel(false)//是否外部点击取消
                .show(((AppManager.getAppManager().currentActivity()) != null) ? (
                        (AppManager.getAppManager().currentActivity()).getSupportFragmentManager()) :
                        ReadActivity.this.getSupportFragmentManager());
    }

    //用户评分对话框
    private void showRatingDialog() {

        // Left opens an FgtActivity page, right opens the store listing via GoogleUtils, and the
        // close icon only dismisses; the fragment manager comes from
        // AppManager.getDialogFragmentManager.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_google_rating)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        holder.setOnClickListener(R.id.tv_left, v -> {
                            FgtActivity.startActivity(ReadActivity.this, 57);
                            dialog.dismissAllowingStateLoss();
                        });
                        holder.setOnClickListener(R.id.tv_right, v -> {
                            GoogleUtils.jumpToGooglePlay(ReadActivity.this);
                            dialog.dismissAllowingStateLoss();
                        });
                        holder.setOnClickListener(R.id.iv_close, v -> {
                            dialog.dismissAllowingStateLoss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)//进出动画
                .setPosition(Gravity.CENTER)//dialog位置
                .setOutCancel(false)//是否外部点击取消
                .show(AppManager.getAppManager().getDialogFragmentManager(this));
    }

//推荐免费小说
    private void showRecommendBook() {
       // Lists mRmdBooks as filled by showReadingFavoriteBooks; if that request has not answered
       // yet, the grid is empty.
       NiceDialog.init()
       .setLayoutId(R.layout.inflate_dialog_book_recommend)
       .setConvertListener(new ViewConvertListener() {
           @Override
           protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
               RecyclerView rv = holder.getView(R.id.rv_book_recommend);
               // Three rows laid out horizontally, so items fill columns of three from left to
               // right.
               GridLayoutManager layoutManager=  new GridLayoutManager(ReadActivity.this, 3, GridLayoutManager.HORIZONTAL, false) {
                   //禁止滑动
                   @Override
                   public boolean canScrollVertically() {
                       return false;
                   }
               };
               LinearLayoutManager layoutManager_item =
                       new LinearLayoutManager(ReadActivity.this, LinearLayoutManager.HORIZONTAL, false) {
                           //禁止滑动
                           @Override
                           public boolean canScrollVertically() {
                               return false;
                           }
                       };
               rv.setLayoutManager(layoutManager);
               BookDialogRmdAdapter adapter=new BookDialogRmdAdapter(mRmdBooks);
               rv.setAdapter(adapter);
               // Opening a book's details passes a one-item list under "books" and leaves the
               // dialog open behind the new screen.
               adapter.setOnItemClickListener((adapter1, view, position) -> {
                   //跳转详情页
                   Intent intent = new Intent(ReadActivity.this,
                           NewBookDetailsActivity.class);
                   ArrayList<BookItemBean> books = new ArrayList<>();
                   books.add(adapter.getItem(position));
                   intent.putExtra("books", books);
                   ReadActivity.this. startActivity(intent);
               });

               // Left closes the dialog and the reader; right closes only the dialog and leaves
               // the reader open.
               holder.setOnClickListener(R.id.tv_left, v -> {

                   dialog.dismissAllowingStateLoss();
                   ReadActivity.this.finish();
               });
               holder.setOnClickListener(R.id.tv_right, v -> {
                   dialog.dismissAllowingStateLoss();
               });
               //当前首位
               AtomicInteger position= new AtomicInteger(1);
               // The page position starts at 1 and moves forward 3 per click (1, 4, 7...),
               // matching the three rows per column; it is held in an AtomicInteger so the click
               // lambda can change it.
               ImageView image=holder.getView(R.id.iv_scroll_position);
               image.setOnClickListener(v -> {
                   //换页

                   position.set(position.get() + 3);
                   rv.scrollToPosition(position.get());

               });
           }
       }).setWidth(UIUtil.getScreenWidth(ReadActivity.this))
       .setDimAmount(0.5f)
       .setAnimStyle(R.style.anim_center_menu)//进出动画
       .setPosition(Gravity.CENTER)//dialog位置
       .setOutCancel(false)//是否外部点击取消
       .show(AppManager.getAppManager().getDialogFragmentManager(this));
    }

    private void showBackDialog(BookItemBean bean) {
        // System-style dialog asking whether to add the book to the library; cancel closes the
        // dialog and the reader.
        NiceDialog.init()
        .setLayoutId(R.layout.inflate_dialog_system)
        .setConvertListener(new ViewConvertListener() {
           @Override
           protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

            holder.setText(R.id.tv_msg,"Add this novel to Library?");
               holder.setText(R.id.tv_confirm,"Add");
            holder.setOnClickListener(R.id.tv_cancel, v -> {
                dialog.dismissAllowingStateLoss();
                finish();
        });
        holder.setOnClickListener(R.id.tv_confirm,v->{
            // The login screen opens only when both the is_login flag is false and no user id is
            // cached; the dialog then stays open so the user can tap Add again after logging in.
            if (!spUtils.getBoolean("cache:is_login")
                    &&TextUtils.isEmpty(spUtils.getString("cache:user_id")) ) {
                startIntent(LoginActivity.class);
            } else {
                dialog.dismissAllowingStateLoss();
                finish();
                // The reader is finished before the subscribe event is posted; nothing is posted
                // when bean is null.
                if (bean!=null){
                    RxBusTransport.getInstance().post(new SubscribeBookRx(bean.getId()));//添加到书架
                }
            }
        });
      }
      }).setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
        .setDimAmount(0.5f)
        .setAnimStyle(R.style.anim_center_menu)//进出动画
        .setPosition(Gravity.CENTER)//dialog位置
        .setOutCancel(false)//是否外部点击取消
        .show(getSupportFragmentManager());
    }
}
