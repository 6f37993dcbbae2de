/*
 * Shows the user's Spirit Plume page, with its check-in strip, daily missions, reading-time gauge
 * and point-expiry banner, and handles check-in and mission clicks. initData reads the cached
 * token and asks the presenter for the expiry notice, score and duration, daily missions and
 * sign-in list. The presenter answers through the IPlumeView callbacks, which fill the views and
 * build adapters. Check-in success and rewarded-ad results lead back to new presenter requests, so
 * the page refreshes itself. The GiftRx and LoginSucRx subscriptions made in initData also refetch
 * everything, and onDestroy removes them.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.AlertDataItem;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.DailyMissionsBean;
import com.welsafen.android.flying_lines.bean.DialogDataBean;
import com.welsafen.android.flying_lines.bean.GiftRx;
import com.welsafen.android.flying_lines.bean.RewardedAdType;
import com.welsafen.android.flying_lines.bean.ScoreAndDurationBean;
import com.welsafen.android.flying_lines.bean.ScoreExpireBean;
import com.welsafen.android.flying_lines.bean.SignInListBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshCheckInStatusRx;
import com.welsafen.android.flying_lines.presenter.PlumePresenter;
import com.welsafen.android.flying_lines.util.GoogleAdsUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.util.TypefaceUtils;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.DialogLevelActivity;
import com.welsafen.android.flying_lines.view.DialogTaskActivity;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.adapter.CheckInAdapter;
import com.welsafen.android.flying_lines.view.adapter.CheckInListAdapter;
import com.welsafen.android.flying_lines.view.adapter.MissionAdapter;
import com.welsafen.android.flying_lines.view.iview.IPlumeView;
import com.welsafen.android.flying_lines.widget.SemicircleView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the view and the owner of a PlumePresenter. Every presenter call casts mPresenter,
 * so createPresenter must keep returning a PlumePresenter.
 */
public class PlumeFragment extends MySupportFragment<IPlumeView, PlumePresenter> implements IPlumeView {

    @BindView(R.id.rv_check_in)
    RecyclerView rv_check_in;
    @BindView(R.id.rv_daily_missions)
    RecyclerView rv_daily_missions;
    @BindView(R.id.slv_read_time)
    SemicircleView slv_read_time;
    @BindView(R.id.tv_current_sp)
    TextView tv_current_sp;
    @BindView(R.id.tv_check_in)
    TextView tv_check_in;
    @BindView(R.id.tv_read_time)
    TextView tv_read_time;
    @BindView(R.id.tv_read_time_0)
    TextView tv_read_time_0;
    @BindView(R.id.tv_read_time_10)
    TextView tv_read_time_10;
    @BindView(R.id.tv_read_time_5)
    TextView tv_read_time_5;
    @BindView(R.id.tv_read_time_30)
    TextView tv_read_time_30;
    @BindView(R.id.ll_score_expire)
    LinearLayout ll_score_expire;
    @BindView(R.id.iv_score_expire)
    ImageView iv_score_expire;
    @BindView(R.id.tv_score_expire)
    TextView tv_score_expire;

    /**
     * Check-in rules markup from the last showScoreAndDuration result. The help click does nothing
     * while this is null or empty.
     */
    private String checkInRulesHtml;
    /**
     * Preferences named "login_info", assigned in initData. Click handlers and presenter callbacks
     * read the token, login flag and user id from it, so initData has to run before they fire.
     */
    private SPUtils spUtils;
    /**
     * Counts retries of the video-ad reward check made from getDataErr. It goes up by one per
     * retry and is capped at 3.
     */
    private int checkVideoAds;



    /**
     * Hands the presenter choice to newPresenter, so a subclass can supply a different
     * PlumePresenter by overriding that method alone.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_plume;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        // The title image opens a bottom sheet of help text, and its confirm button only closes
        // that sheet.
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("My Spirit Plume")
                .setTitleImage(R.mipmap.plume_help_icon)
                .setTitleOnClickListener(v -> {
                    Dialog dialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_plume_help);
                    Button btn_confirm = dialog.findViewById(R.id.btn_confirm);
                    btn_confirm.setOnClickListener(v1 -> {
                        dialog.dismiss();
                    });
                })
                .setTitleLineVisible(true)
                .build();


        // Check-in days scroll sideways, and the adapter is attached later in showSignInListBean.
        rv_check_in.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        rv_daily_missions.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_daily_missions.setHasFixedSize(true);
        // Turns off nested scrolling, so the mission list moves with the surrounding layout
        // instead of scrolling by itself.
        rv_daily_missions.setNestedScrollingEnabled(false);

        // Replaces the paint flags with underline only, so the current-SP number reads as a link.
        // A click on it opens either the login screen or the points page.
        tv_current_sp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TypefaceUtils.setTypeface(tv_current_sp);

        // Placeholder text until showScoreAndDuration replaces it with the server's check-in
        // value. The span ends at length minus 13, which is the length of the fixed suffix "
        // for\ncheck-In". For this 17-character string that gives end 4, so only "1 SP" is
        // coloured, bold and sized.
        Spannable WordtoSpan = new SpannableString("1 SP for\ncheck-In");        
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")), 0, WordtoSpan.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, WordtoSpan.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, WordtoSpan.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_read_time_0.setText(WordtoSpan);

        // The three reading-reward labels use a fixed span of 0 to 5, which covers "2 SP " here.
        // The server text later replaces them by task type: 9, 10 and 11 map to tv_read_time_5,
        // _10 and _30.
        Spannable WordtoSpan5 = new SpannableString("2 SP for\n10 mins reading");
        WordtoSpan5.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan5.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan5.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_read_time_5.setText(WordtoSpan5);

        Spannable WordtoSpan10 = new SpannableString("3 SP for\n30 mins reading");
        WordtoSpan10.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan10.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan10.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_read_time_10.setText(WordtoSpan10);

        Spannable WordtoSpan30 = new SpannableString("5 SP for\n60 mins reading");
        WordtoSpan30.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan30.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan30.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_read_time_30.setText(WordtoSpan30);
    }

    @Override
    protected void initData() {
        // Must be assigned before any presenter request below, because each request and each later
        // callback reads the cached token from it.
        spUtils = SPUtils.getInstance(getContext(), "login_info");

        ((PlumePresenter) mPresenter).scoreExpirePrompt();//灵羽过期提示
        ((PlumePresenter) mPresenter).getScoreAndDuration(spUtils.getString("cache:token"));
        ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));
        ((PlumePresenter) mPresenter).getSignInData(spUtils.getString("cache:token"));

        // Any GiftRx event refetches score, sign-in list and missions. Errors from the bus are
        // ignored by the empty handler.
        RxBusTransport.getInstance().subscribe(this, GiftRx.class, giftRx -> {
            ((PlumePresenter) mPresenter).getScoreAndDuration(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).getSignInData(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));
        }, throwable -> {
        });
        // After a login the page reloads the same three data sets and also the expiry notice,
        // because the token used earlier may have belonged to a logged-out state.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            ((PlumePresenter) mPresenter).getScoreAndDuration(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).getSignInData(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).scoreExpirePrompt();
        }, throwable -> {
        });

        // Reports this page visit through the presenter. The map keys are the fields the
        // statistics request expects, and the same shape is reused for the invite reports below.
        Map<String, Object> params = new HashMap<>();
        params.put("locationName", "task page");
        params.put("positionNumber", 1);
        params.put("statisticsName", "task page");
        params.put("statisticsNameNumeric", 17);
        params.put("title", "任务落地页");
        params.put("type", 1);
        params.put("remark", "任务落地页");
        ((PlumePresenter) mPresenter).locationStatistics(params);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the analytics screen name on every resume, not only on first creation.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "我的灵羽页面", "MySpiritPlumePage");
    }

    protected PlumePresenter newPresenter() {
        return new PlumePresenter();
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {
        // Any exception thrown while showing the loading dialog is swallowed, so the request goes
        // on without it.
        try {
            showNetWorkDialog();
        } catch (Exception e) {
        }
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String msg, Object oj) {
        // The second argument must be an Integer error code. Anything else makes this cast throw.
        int code = (int) oj;
        // Code 906 hides the loading dialog, shows the message and reloads the missions so their
        // status matches the server.
        if (code == 906) {
            hideNetWorkDialog();
            ToastUtil.show(getContext(), msg);
            ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));
        } else if (code == 907) {
            // retry the reward check up to 3 times with a growing delay
            if (checkVideoAds < 3) {
                checkVideoAds = checkVideoAds + 1;
                // Posted on the fragment's root view. The null check skips the retry if the
                // presenter is gone by the time it runs.
                mView.postDelayed(() -> {
                    if (null != mPresenter) {
                        ((PlumePresenter) mPresenter).checkVideoAdRewards();
                    }
                }, checkVideoAds * 1000);
            } else {
                hideNetWorkDialog();
                ToastUtil.show(getContext(), msg);
            }
        } else {
            // All other codes only show the message. The loading dialog is not hidden on this
            // path.
            ToastUtil.show(getContext(), msg);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both bus subscriptions made in initData, so events no longer reach a destroyed
        // fragment.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @OnClick({R.id.tv_current_sp, R.id.tv_check_in_help, R.id.tv_check_in})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_current_sp:
                // A user counts as logged out only when the login flag is false and the cached
                // user id is empty. Either one alone is enough to continue.
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    FgtActivity.startActivity(getContext(), 53);
                }

                // The analytics event is logged on both branches, whether the login screen or the
                // points page was opened.
                Bundle bundle = new Bundle();
                bundle.putString("Element", "CurrentSPBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_currentSP_check", bundle);

                break;
            case R.id.tv_check_in_help:
                // Opens the rules page only once showScoreAndDuration has stored non-empty rules
                // markup.
                if (!TextUtils.isEmpty(checkInRulesHtml)) {
                    Bundle bundleGiftInfo = new Bundle();
                    bundleGiftInfo.putString("checkInRulesHtml", checkInRulesHtml);
                    FgtActivity.startActivity(getContext(), 40, bundleGiftInfo);
                }
                break;
            case R.id.tv_check_in:
                // Uses the same logged-out test as the current-SP click. A successful sign-in
                // comes back through signInSuccess.
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    ((PlumePresenter) mPresenter).toSignIn(spUtils.getString("cache:token"));
                }
                break;

        }
    }

    @Override
    public void showScoreAndDuration(ScoreAndDurationBean bean) {
        // A null response or null payload leaves every view as it was.
        if (null == bean || null == bean.getData()) {
            return;
        }

        checkInRulesHtml = bean.getData().getCheckInRulesHtml();

                // Same span rule as the placeholder: length minus 13 is the end of the score. For
                // a check-in value of 12, "12 SP for\ncheck-In" has 18 characters, so the span
                // covers "12 SP".
                Spannable WordtoSpan = new SpannableString(bean.getData().getCheckInSP() + " SP for\ncheck-In");
                WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")), 0, WordtoSpan.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                WordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, WordtoSpan.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, WordtoSpan.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_read_time_0.setText(WordtoSpan);

                if (null != bean.getData().getReadingTasks()) {
                    if (bean.getData().getReadingTasks().size() > 0) {
                        List<ScoreAndDurationBean.ScoreAndDurationData.ReadingTasks> readingTasks = bean.getData().getReadingTasks();
                        for (int i = 0; i < readingTasks.size(); i++) {
                            // The span end stays at 5 whatever the score. That covers "2 SP " for
                            // a one-digit score and "10 SP" for a two-digit one.
                            Spannable SPSpanTxt = new SpannableString(readingTasks.get(i).getScore() + " SP for\n" + readingTasks.get(i).getName());
                            SPSpanTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            SPSpanTxt.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            SPSpanTxt.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // Tasks with any other type are still built but shown nowhere.
                            switch (readingTasks.get(i).getType()) {
                                case 9:
                                    tv_read_time_5.setText(SPSpanTxt);
                                    break;
                                case 10:
                                    tv_read_time_10.setText(SPSpanTxt);
                                    break;
                                case 11:
                                    tv_read_time_30.setText(SPSpanTxt);
                                    break;
                            }
                        }
                    }
                }

                tv_current_sp.setText(bean.getData().getCurrentSP() + "");

                int readingTime = bean.getData().getReadingTime();
                // Integer division by 60, so 1830 becomes 30 and 59 becomes 0.
                readingTime = readingTime / 60;
                // The minutes text is written only for a user with a cached id. The gauge below is
                // updated for everyone.
                if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    tv_read_time.setText(readingTime + "");
                }

                // Reads the minutes as a share of 60 in percent. For example, 30 minutes gives 50,
                // and 90 gives 150, which is clamped to 100. A negative reading time is clamped to
                // 0.
                float progress = (float) (readingTime * 1.0 / 60.0 * 100);
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > 100) {
                    progress = 100;
                }
                slv_read_time.setProgress(progress);

                // Once signed in today, the button is disabled and shows the claimed SP. When
                // everything has been claimed, that text is overwritten with tomorrow's SP.
                if (bean.getData().isSignInStatus()) {
                    tv_check_in.setEnabled(false);
                    tv_check_in.setText(bean.getData().getClaimedSP() + " SP claimed");
                    tv_check_in.setTextColor(Color.parseColor("#FE6E95"));
                    tv_check_in.setBackgroundResource(R.drawable.bg_dark_grey_radius20);
                    if (bean.getData().isAllClaimed())
                        tv_check_in.setText(bean.getData().getTomorrowSP() + " SP tmw.");
                } else {
                    // Not signed in yet, so the button is restored to its enabled pink "Check-in"
                    // look. This matters because the same view can be reused after a refresh.
                    tv_check_in.setEnabled(true);
                    tv_check_in.setText("Check-in");
                    tv_check_in.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_check_in.setBackgroundResource(R.drawable.bg_pink_radius20);
                }

    }

    @Override
    public void showSignInListBean(SignInListBean bean) {
        // A null or empty list keeps the current adapter and its items.
        if (null == bean || null == bean.getData() || bean.getData().size() <= 0) {
            return;
        }
        // Items from index 3 onward are flagged as after-today, while the first three keep their
        // flag. With 7 days, indices 3 to 6 are marked.
        for (int i = 0; i < bean.getData().size(); i++) {
            if (i > 2) {
                bean.getData().get(i).setTodayAfter(true);
            }
        }
        // A new adapter is built on every response, replacing the previous one.
        CheckInAdapter checkInAdapter = new CheckInAdapter(R.layout.item_check_in, bean.getData());
        rv_check_in.setAdapter(checkInAdapter);
    }

    @Override
    public void showDailyMissions(DailyMissionsBean bean) {
        if (null == bean || null == bean.getData()) {
            return;
        }

        // A new adapter and new listeners are attached on every mission refresh, including the
        // refresh after a rewarded ad.
        MissionAdapter missionAdapter = new MissionAdapter(R.layout.item_mission_list, bean.getData());
        rv_daily_missions.setAdapter(missionAdapter);
        missionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_mission_operate) {
                // Unlike the header clicks, this only checks the login flag, not the cached user
                // id.
                if (spUtils.getBoolean("cache:is_login")) {
                    DailyMissionsBean.DailyMissionsItem data = missionAdapter.getItem(position);
                    // Only missions whose completion status is 0 react to the button. Others
                    // ignore the click.
                    if (null != data && data.getCompleteStatus() == 0) {
                        if (data.getType() == 14) {
                            FgtActivity.startActivity(getContext(), 64);

                            Bundle bundle = new Bundle();
                            bundle.putString("Element", "InviteNewFriends_InviteBtn");
                            FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteNewFriends_invite", bundle);

                            Map<String, Object> params = new HashMap<>();
                            params.put("locationName", "invite new friends");
                            params.put("positionNumber", 1);
                            params.put("statisticsName", "invite new friends");
                            params.put("statisticsNameNumeric", 18);
                            params.put("title", "任务落地页-invite new friends");
                            params.put("type", 2);
                            params.put("remark", "灵羽邀请");
                            ((PlumePresenter) mPresenter).locationStatistics(params);
                        } else if (data.getType() == 5) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putInt("id", -1);
                            FgtActivity.startActivity(getContext(), 49, bundle);
                        } else if (data.getType() == 13) {
                            FgtActivity.startActivity(getContext(), 87);
                        }   else if (data.getType() == 16) {

                            // Starts loading the rewarded ad and then asks to show it. While
                            // loading, the callbacks below show and hide the loading dialog.
                            GoogleAdsUtils.getInstance().loadAds(getActivity(), RewardedAdType.DAILY_TASK, null);
                            final boolean[] rewardedAd = {false};
                            GoogleAdsUtils.getInstance().showGoogleAds(getActivity(), RewardedAdType.DAILY_TASK, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // The reward callback sets this flag, asks the presenter to
                                    // verify the reward and keeps a loading dialog up. The answer
                                    // arrives in showCheckVideoAdRewards, or in getDataErr with
                                    // code 907 for a retry.
                                    rewardedAd[0] = true;

                                    ((PlumePresenter) mPresenter).checkVideoAdRewards();

                                    showNetWorkDialog();

                                    FirebaseAnalytics.getInstance(getActivity()).setUserProperty("rewarded_ads_user", "1");
                                }
                            }, new GoogleAdsUtils.MyLoadCallback() {
                                @Override
                                public void loadAdStart() {
                                    showNetWorkDialog();
                                }
                                @Override
                                public void loadAdFinish() {
                                    hideNetWorkDialog();
                                }
                                @Override
                                public void loadAdFailed() {
                                    hideNetWorkDialog();
                                }
                            });

                        } else {
                            // Any other mission type asks the main screen, through the bus, to
                            // switch with argument 2 and closes this host activity.
                            RxBusTransport.getInstance().post(new MainRx(2));
                            getActivity().finish();
                        }
                    }
                } else {
                    startIntent(LoginActivity.class);
                }
            }
        });
        // The adapter's own click hook only sends a statistics report. It differs from the
        // invite-button report by its numeric id and remark.
        missionAdapter.setOnClickListener(() -> {
            Map<String, Object> params = new HashMap<>();
            params.put("locationName", "invite new friends");
            params.put("positionNumber", 1);
            params.put("statisticsName", "invite new friends");
            params.put("statisticsNameNumeric", 19);
            params.put("title", "任务落地页-invite new friends");
            params.put("type", 2);
            params.put("remark", "VIP邀请");
            ((PlumePresenter) mPresenter).locationStatistics(params);
        });
    }

    @Override
    public void signInSuccess(SignInSucBean bean) {
        // Without a payload, nothing is refreshed and no dialog is shown.
        if (null == bean || null == bean.getData()) {
            return;
        }

        // Notifies other screens that check-in status changed, then reloads score and sign-in list
        // so this page shows the new state.
        RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());

        // A local preferences object with the same file name. It shadows the field for the rest of
        // this method.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        ((PlumePresenter) mPresenter).getScoreAndDuration(spUtils.getString("cache:token"));
        ((PlumePresenter) mPresenter).getSignInData(spUtils.getString("cache:token"));

        // Chooses one of three results. If activity status is 1, the activity result is shown.
        // Otherwise, five or more days with non-empty box content show the simpler success dialog,
        // for example 6 days with content. Everything else, such as 3 days, gets the standard
        // center dialog.
        if (bean.getData().getActivityStatus() == 1) {
            showCheckInResult(bean.getData());
        } else if (bean.getData().getCheckInDays() >= 5 && !TextUtils.isEmpty(bean.getData().getSignDownloadMySpiritPlumeBoxContent())) {
            showOfflineCheckInSuccess(bean.getData().getSignDownloadMySpiritPlumeBoxContent());
        } else {
            Dialog dialog = DialogUtil.showCenterDialog(getActivity(), R.layout.custom_check_in_view);
            if (null != dialog) {
                TextView check_in_day = dialog.findViewById(R.id.tv_check_in_day);
                TextView check_in_exp = dialog.findViewById(R.id.tv_check_in_exp);
                TextView check_in_sp = dialog.findViewById(R.id.tv_check_in_sp);
                TextView tv_check_in_extra = dialog.findViewById(R.id.tv_check_in_extra);

                // Only more than one day uses the plural, so both 0 and 1 read "day".
                if (bean.getData().getCheckInDays() > 1) {
                    check_in_day.setText("Continuous check-in for " + bean.getData().getCheckInDays() + " days");
                } else {
                    check_in_day.setText("Continuous check-in for " + bean.getData().getCheckInDays() + " day");
                }


                check_in_exp.setText("+" + bean.getData().getGrowValue());
                check_in_sp.setText("+" + bean.getData().getScore());

                // The extra line appears only when box content is present, which on this branch is
                // for streaks under five days or when the content is empty.
                if (TextUtils.isEmpty(bean.getData().getSignDownloadMySpiritPlumeBoxContent())) {
                    tv_check_in_extra.setVisibility(View.GONE);
                } else {
                    tv_check_in_extra.setVisibility(View.VISIBLE);
                    tv_check_in_extra.setText(bean.getData().getSignDownloadMySpiritPlumeBoxContent());
                }

                dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    dialog.dismiss();
                    // After the dialog is closed, a positive level opens the level dialog activity
                    // with that level.
                    if (bean.getData().getLevel() > 0) {
                        DialogLevelActivity.startDialogActivity(getContext(), bean.getData().getLevel());
                    }
                });
            }
        }
    }

    @Override
    public void scoreExpirePrompt(ScoreExpireBean bean) {
        if (null == bean || null == bean.getData()) {
            return;
        }

        // A score of 0 or less keeps the banner hidden.
        if (bean.getData().getScore() > 0) {
            ll_score_expire.setVisibility(View.VISIBLE);
            tv_score_expire.setText(bean.getData().getMes());
            iv_score_expire.setOnClickListener(v -> {
                ll_score_expire.setVisibility(View.GONE);
            });

            // Hides the banner after 15 seconds. The null check covers the case where the bound
            // view field was cleared before the delayed action ran.
            ll_score_expire.postDelayed(() -> {
                if (null != ll_score_expire) {
                    ll_score_expire.setVisibility(View.GONE);
                }
            }, 15000);
        }
    }

    @Override
    public void showCheckVideoAdRewards(BaseBean bean) {
        ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));

        // Builds a one-item result for the task dialog, naming the ad task with a pass-card value
        // of 1, and opens it with 0 as its last argument.
        DialogDataBean data = new DialogDataBean();

        List<AlertDataItem> list = new ArrayList<>();
        AlertDataItem item = new AlertDataItem();
        item.setTaskName("View rewarded ads");
        item.setPassCard(1);
        list.add(item);
        data.setAlertData(list);

        DialogTaskActivity.startDialogActivity(getActivity(), data, 0);
    }

    /**
     * 显示签到结果
     */
    private void showCheckInResult(SignInSucBean.SignInSucData dataBean) {
        // A null payload skips both the dialog and the local score update.
        if (null == dataBean) {
            return;
        }

        // The result dialog appears only for box style 1. The score update and status broadcast
        // below run for every style.
        if (dataBean.getActivityBoxStyle() == 1) {
            NiceDialog.init()
                    .setLayoutId(R.layout.inflate_dialog_check_in_result)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            RecyclerView rv_check_in_list = holder.getView(R.id.rv_check_in_list);
                            TextView tv_check_in_result_info = holder.getView(R.id.tv_check_in_result_info);
                            TextView tvCheckInResultTip = holder.getView(R.id.tv_check_in_result_tip);

                            if (null != dataBean) {
                                String  activityBoxContent = dataBean.getActivityBoxContent();
                                if (!TextUtils.isEmpty(activityBoxContent)) {

                                    // Highlights the activity text in red at size 13, with the
                                    // third argument true. Empty content leaves the layout's own
                                    // text.
                                    ViewUtil.adTvSpecialStyle(tv_check_in_result_info,activityBoxContent,true,Color.parseColor("#C93F4F"),13);

                                }

                                // Each day of the activity is laid out sideways from the payload's
                                // date list.
                                rv_check_in_list.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
                                CheckInListAdapter checkInListAdapter = new CheckInListAdapter(R.layout.item_check_in_list, dataBean.getDateList());
                                rv_check_in_list.setAdapter(checkInListAdapter);

                                // The tip line is hidden when the extra content is empty, and
                                // otherwise shows that content.
                                if (TextUtils.isEmpty(dataBean.getActivityBoxExtraContent())) {
                                    tvCheckInResultTip.setVisibility(View.GONE);
                                } else {
                                    tvCheckInResultTip.setVisibility(View.VISIBLE);
                                    tvCheckInResultTip.setText(dataBean.getActivityBoxExtraContent());
                                }
                            }

                            TextView tv_confirm = holder.getView(R.id.tv_confirm);
                            ImageView iv_close = holder.getView(R.id.iv_close);

                            // Close and confirm both only dismiss the dialog. No further action
                            // follows.
                            iv_close.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                            tv_confirm.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                        }
                    })
                    .setWidth(UIUtil.getScreenWidth(getContext()))
                    .setDimAmount(0.5f)
                    .setAnimStyle(R.style.anim_bottom_menu)
                    .setPosition(Gravity.CENTER)
                    .show(getFragmentManager());
        }


        // Adds twice the sign-in score to the cached balance. For example, a stored 40 plus a
        // score of 3 becomes 46.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        int score = spUtils.getInt("cache:user_score");
        spUtils.put("cache:user_score", score + dataBean.getScore() * 2);//签到后用户余额加届时最大重复签到翻倍数(2)

        // Sends a second status-refresh event, after the one already sent by signInSuccess, so
        // listeners also see the updated cached score.
        RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
    }

    /**
     * 显示签到成功弹窗
     */
    private void showOfflineCheckInSuccess(String content) {
        // Shows the given content as the dialog text. Both close and the "OK" button only dismiss
        // it.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_offline_check_in_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView btnConfirm = holder.getView(R.id.tv_confirm);

                        ImageView iv_close = holder.getView(R.id.iv_close);

                        tv_intro.setText(content);

                        iv_close.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                        btnConfirm.setText("OK");

                        btnConfirm.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

}
