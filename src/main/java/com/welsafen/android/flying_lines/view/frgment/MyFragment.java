/*
 * Shows the profile screen for a signed-in or guest user and sends each tap either to login or to
 * a numbered page opened through FgtActivity. initData opens the "login_info" preferences and
 * subscribes to login and score-refresh bus events, and those events, onResume and onHiddenChanged
 * all ask MinePresenter to load the user. The presenter answers through showUserInfo, which caches
 * the bean and stores it in the shared SPUtils; updateUserInfo then redraws the header from the
 * login_info keys. The handlers that read spUtils depend on initData having run first, and
 * onDestroy drops the bus subscriptions keyed on this fragment.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.ActivityPopupBean;
import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.InviteBean;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.bean.rxbus.DiologSpRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.presenter.MinePresenter;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.RoundCornerImage;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TypefaceUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.iview.IMineView;
import com.welsafen.android.flying_lines.view.object.ImpDBHelper;
import com.welsafen.android.flying_lines.widget.CircleImageView;

/**
 * Description: 个人页面
 */
public class MyFragment extends MySupportFragment<IMineView, MinePresenter> implements IMineView {

    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;

    @BindView(R.id.cl_user_info)
    ConstraintLayout cl_user_info;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.tv_unread)
    TextView tv_unread;

    @BindView(R.id.tv_user_sp)
    TextView tv_user_sp;

    @BindView(R.id.iv_user_background)
    ImageView iv_user_background;

    /**
     * Dark overlay over the header background; showUserInfo hides it only for a logged-in user
     * with no custom background.
     */
    @BindView(R.id.view_black_bg)
    View view_black_bg;

    /**
     * Back arrow in the header, shown by updateUserInfo and hidden again when the fragment is
     * re-shown or no user data is available.
     */
    @BindView(R.id.iv_right_back_black)
    ImageView iv_right_back;

    @BindView(R.id.iv_user_level)
    ImageView iv_user_level;

    @BindView(R.id.tv_user_intro)
    TextView tv_user_intro;

    @BindView(R.id.iv_msg)
    ImageView iv_msg;

    @BindView(R.id.iv_setting)
    ImageView iv_setting;

    @BindView(R.id.iv_profile_act_img)
    ImageView iv_profile_act_img;

    @BindView(R.id.iv_user_sp_next)
    ImageView iv_user_sp_next;

    @BindView(R.id.iv_user_get_more)
    TextView iv_user_get_more;

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.iv_bg_vip_user)
    ImageView iv_bg_vip_user;

    @BindView(R.id.iv_user_rank)
    ImageView iv_user_rank;

    @BindView(R.id.tv_vip_day_score)
    TextView tv_vip_day_score;

    /**
     * Preferences file "login_info", assigned in initData; it holds the login flag, token, user
     * id, score and profile fields read throughout this class.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createMinePresenter();
    }

    @Override
    protected void initView(View view) {
        //状态栏高度
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // The spacer view takes the runtime status bar height, so the content below it starts
        // under the system bar on any device.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(layoutParams);
        //字体
        TypefaceUtils.setTypeface(tv_user_sp);
        // Builds the VIP card background from bg_profile_vip with only the top corners rounded, so
        // it can join the block below it.
        Drawable drawable = RoundCornerImage.RoundCornerImage(getContext(), R.mipmap.bg_profile_vip, 30, RoundCornerImage.HalfType.TOP);
        iv_bg_vip_user.setBackgroundDrawable(drawable);
    }

    @Override
    protected void initData() {
        // The two subscriptions below both reload the user with the cached token, after a login
        // and after a score change. The empty error handlers ignore bus failures.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        //登陆成功rxbus事件，重新请求数据
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, rx -> {
            ((MinePresenter) mPresenter).getUser(spUtils.getString("cache:token"));
        }, e -> {
        });
        //刷新积分事件
        RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, refreshScoreRx -> {
            //刷新用户数据
            ((MinePresenter) mPresenter).getUser(spUtils.getString("cache:token"));
        }, e -> {

        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On each re-show the back arrow is hidden first. If the reload succeeds, updateUserInfo
        // makes it visible again.
        if (!hidden) {
            iv_right_back.setVisibility(View.GONE);
            ((MinePresenter) mPresenter).getUser(spUtils.getString("cache:token"));

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //用户登录之后获取数据
        if (spUtils.getBoolean("cache:is_login")) {
            // Logged-in branch: the card cached under "mine_feed_card.obj" is drawn first, so the
            // header is filled while the fresh getUser request is still running.
            tv_login.setVisibility(View.GONE);
            tv_user_name.setVisibility(View.VISIBLE);
            iv_user_level.setVisibility(View.VISIBLE);
            ImpDBHelper helper = new ImpDBHelper();
            UserInfoBean userInfo = (UserInfoBean) helper.getCacheData("mine_feed_card.obj", UserInfoBean.class);
            // The cache is empty before the first successful showUserInfo, and the header then
            // waits for the network result.
            if (userInfo != null) {
                showUserInfo(userInfo);
            }
            ((MinePresenter) mPresenter).getUser(spUtils.getString("cache:token"));
            iv_user_get_more.setVisibility(View.VISIBLE);
        } else {
            ((MinePresenter) mPresenter).getUser(spUtils.getString("cache:token"));
            // Guest branch: getUser is still called with whatever token is stored, and the header
            // is reset to the default avatar, background, intro text and VIP slogan.
            tv_login.setVisibility(View.VISIBLE);
            tv_user_name.setVisibility(View.VISIBLE);
            tv_user_intro.setText("Tell more about yourself to make like-minded friends here.");

            iv_user_level.setVisibility(View.VISIBLE);
            iv_avatar.setImageResource(R.mipmap.default_profile_avatar);

            iv_user_background.setImageResource(R.mipmap.profile_header_bg);
            iv_user_sp_next.setVisibility(View.VISIBLE);
            iv_user_get_more.setVisibility(View.VISIBLE);
            tv_vip_day_score.setText("Save more, Read more");
            // A guest with a stored user id sees the cached score. Without an id the score reads
            // "0".
            if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                tv_user_sp.setText("" + spUtils.getInt("cache:user_score"));
            } else {
                tv_user_sp.setText("0");
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the screen becomes visible, it is reported to Firebase as "ProfilePage" and
        // the activity banner is requested again.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "个人中心页面", "ProfilePage");
        //请求活动
        ((MinePresenter) mPresenter).getMineBannerJump();
    }

    @Override
    public void getMineBannerJump(HomeActivityItem activityItem) {
        hideNetDialog();
        // activityItem is used without a null check, so the presenter must pass a real item. Each
        // call replaces the click listener, so a tap always jumps through BannerUtil with the
        // latest item.
        iv_profile_act_img.setVisibility(View.VISIBLE);
        ImageLoadHelper.loadImage(activityItem.getBackgroundUrl(), iv_profile_act_img, R.mipmap.default_category_tag_pic);
        iv_profile_act_img.setOnClickListener(v -> {
            BannerUtil.bannerJump(activityItem, getContext());
        });
    }

    /**
     * Shows the personal-center activity image only when the default preferences have
     * "recharge_lottery_package" set and the application holds an activity bean with its json. A
     * tap opens that json's jumpUrl in WebActivity.
     */
    private void loadActImg() {
        //判断是否是解锁活动的玩家
        boolean isLottery = SPUtils.getInstance(MyApplication.getContext()).getBoolean("recharge_lottery_package");
        if (isLottery) {
            //获取个人活动信息数据
            ActivityPopupBean.DataBean.ActivityItemBean activityBean = MyApplication.getContext().getActivityBean();
            if (activityBean != null && activityBean.getJson() != null) {
                iv_profile_act_img.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadImage(activityBean.getJson().getPersonalCenterImgUrl(), iv_profile_act_img, R.mipmap.default_category_tag_pic);
                iv_profile_act_img.setOnClickListener(v -> {
                    WebActivity.startActivity(getContext(), activityBean.getJson().getJumpUrl());
                });
            }
        }
    }

    /**
     * 创建Presenter
     */
    protected MinePresenter createMinePresenter() {
        // createPresenter delegates here. Because this method is protected, a subclass can return
        // a different MinePresenter.
        return new MinePresenter();
    }

    /**
     * This handler and the next three are empty, so presenter toasts, loading dialogs and errors
     * produce nothing visible on this screen.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String err, Object body) {

    }

    /**
     * 显示邀请码
     */
    @Override
    public void showInviteBean(InviteBean inviteBean) {

    }

    /**
     * Only a non-zero feedback count writes a number into the badge. Likes, mentions or system
     * messages only make the badge visible and leave its text as it was. Example: feedback 0 and
     * likes 4 shows the badge without writing 4.
     */
    public void showUnreadMessage(UnreadMessageBean.DataDTO dataDTO) {
        if (dataDTO.getFeedback() != 0) {
            tv_unread.setVisibility(View.VISIBLE);
            tv_unread.setText(String.valueOf(dataDTO.getFeedback()));
        } else if (dataDTO.getLikes() != 0) {
            tv_unread.setVisibility(View.VISIBLE);
        } else if (dataDTO.getMentions() != 0) {
            tv_unread.setVisibility(View.VISIBLE);
        } else if (dataDTO.getSysMessages() != 0) {
            tv_unread.setVisibility(View.VISIBLE);
        } else {
            tv_unread.setVisibility(View.GONE);
        }
    }

    /**
     * 显示用户信息
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // A null bean or null data switches the header to its plain styling: the intro colour
        // changes, the setting and message icons switch to their other images, and the arrow and
        // overlay are hidden. Nothing is cached in this case.
        if (userInfoBean == null || userInfoBean.getData() == null) {

            tv_user_intro.setTextColor(Color.parseColor("#2A1853"));
            iv_setting.setImageResource(R.mipmap.ic_profile_setting);
            iv_msg.setImageResource(R.mipmap.inform_a_icon);
            iv_right_back.setVisibility(View.GONE);
            view_black_bg.setVisibility(View.GONE);
        } else {
            // Written before anything else, so the next onResume can draw this card from the
            // cache.
            new ImpDBHelper().insertOrUpdateCacheData("mine_feed_card.obj", userInfoBean);
            //缓存用户信息到通用类中
            SPUtils.getInstance(MyApplication.getContext()).setUserInfo(userInfoBean);
            //等级更新了
            iv_user_level.setImageLevel(userInfoBean.getData().getLevel());
            //更新数据
            updateUserInfo();
            //全局email以用户最新的email为准
            if (!spUtils.getBoolean("cache:user_is_third")) {
                // Only accounts not flagged as third-party overwrite the global email with the
                // server's value.
                SPUtils.getInstance(getContext()).put("cache:globalUserEmail", userInfoBean.getData().getEmail());
            }
            //个人背景遮挡层
            if (spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_background"))) {
                // The overlay is visible for a guest or for any user with a custom background
                // image, and hidden only for a logged-in user without one.
                view_black_bg.setVisibility(View.GONE);
            } else {
                view_black_bg.setVisibility(View.VISIBLE);
            }

            // A DiologSpRx event is posted after every successful user refresh.
            RxBusTransport.getInstance().post(new DiologSpRx());
        }

    }

    @Override
    public void getUserVipInfoData(FreeVipInfoBean freeVipInfoBean) {
        hideNetDialog();
        // tabSelect is 1 only when pay is null, free is present and free has more than zero expiry
        // days. Every other case gives 2. Example: free with 3 days and no pay gives 1, and the
        // same with 0 days gives 2.
        Bundle bundle = new Bundle();
        if (freeVipInfoBean.getData() != null) {
            FreeVipInfoBean.DataBean dataBean = freeVipInfoBean.getData();
            if (dataBean.getPay() != null && dataBean.getFree() != null) {
                bundle.putInt("tabSelect", 2);
            } else if (dataBean.getPay() != null && dataBean.getFree() == null) {
                bundle.putInt("tabSelect", 2);
            } else if (dataBean.getPay() == null && dataBean.getFree() != null) {
                if (dataBean.getFree().getExpiryDays() > 0) {
                    bundle.putInt("tabSelect", 1);
                } else {
                    bundle.putInt("tabSelect", 2);
                }

            } else {
                bundle.putInt("tabSelect", 2);
            }
        } else {
            bundle.putInt("tabSelect", 2);
        }
        // Both branches target page 85 with the same bundle. A guest is sent through startLogin
        // first.
        if (!spUtils.getBoolean("cache:is_login")) {
            startLogin(85, bundle);
        } else {
            FgtActivity.startActivity(getContext(), 85, bundle);
        }

    }


    /**
     * One handler serves every listed view. Some cases require login only when "cache:is_login" is
     * false. Others redirect to login only when the flag is false and the stored user id is also
     * empty, so a guest with a cached id passes those checks.
     */
    @OnClick({R.id.cl_user_info, R.id.tv_login, R.id.rl_msg,
            R.id.tv_redeem, R.id.tv_reward, R.id.tv_voucher,
            R.id.cl_vip_sub, R.id.iv_setting, R.id.cl_user_history,
            R.id.cl_user_feedback, R.id.cl_user_comment, R.id.cl_user_likes,
            R.id.tv_invite, R.id.tv_user_sp, R.id.iv_user_get_more,
            R.id.cl_user_level, R.id.cl_user_advance})
    public void onClick(View view) {
        switch (view.getId()) {
            //用户信息
            case R.id.cl_user_info:
                //用户未登录
                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                } else {
                    FgtActivity.startActivity(getContext(), 23);
                }
                break;
            //登录
            case R.id.tv_login:
                // Sets "isInfoSplashActivity" to 1 in the default preferences before the login
                // screen opens.
                SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 1);
                startIntent(LoginActivity.class);
                break;
            //消息
            case R.id.rl_msg:
                FgtActivity.startActivity(getContext(), 9);
                break;
            //兑换中心
            case R.id.tv_redeem:
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    FgtActivity.startActivity(getContext(), 70);
                }
                break;
            //赚取兑换品
            case R.id.tv_reward:
                // Opens the earn page with no login check, then logs the "fl_earnRewards_check"
                // tap with element "EarnRewardsBtn".
                FgtActivity.startActivity(getContext(), 39);
                //earn点击
                Bundle bundle = new Bundle();
                bundle.putString("Element", "EarnRewardsBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_earnRewards_check", bundle);
                break;
            //兑换券
            case R.id.tv_voucher:
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    FgtActivity.startActivity(getContext(), 68);
                }
                break;
            //会员订阅
            case R.id.cl_vip_sub:
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("tabSelect", 2);
                    // Opens page 52 with tab 2 selected, then posts a tracking event describing
                    // the VIP subscription tap from the profile page.
                    FgtActivity.startActivity(getContext(), 52, bundle3);
                    RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("profile", "profile", 43, "Purchased VIP", 2, "VIP订阅点击", 1));
                }
                break;
            //设置
            case R.id.iv_setting:
                FgtActivity.startActivity(getContext(), 21);
                break;
            //浏览历史
            case R.id.cl_user_history:
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    FgtActivity.startActivity(getContext(), 6);
                }
                break;
            // Feedback opens with no login check.
            case R.id.cl_user_feedback:
                FgtActivity.startActivity(getContext(), 57);
                break;
            //评论
            case R.id.cl_user_comment:
                //用户未登录
                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                } else {
                    FgtActivity.startActivity(getContext(), 35);
                }
                break;
            //喜欢
            case R.id.cl_user_likes:
                //用户未登录
                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                } else {
                    FgtActivity.startActivity(getContext(), 36);
                }
                break;
            //邀请好友
            case R.id.tv_invite:
                //用户未登录
                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                } else {
                    // The invite page URL is the fission H5 base address from AppConfig with
                    // "/vipSharePage" appended.
                    WebActivity.startActivity(getContext(), AppConfig.getUserFissionH5ApiAddress() +
                            "/vipSharePage", true);
                }
                break;
            //sp
            case R.id.tv_user_sp:
                //用户未登录
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    // The analytics event is logged only after the SP page has actually been
                    // opened, not for taps that are redirected to login.
                    FgtActivity.startActivity(getContext(), 53);
                    //mySP点击
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("Element", "CheckMySPBtn");
                    FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_mySP_check", bundle2);
                }
                break;
            case R.id.iv_user_get_more:
                //用户未登录
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    // Unlike the VIP subscription tap, this opens page 52 without a tabSelect
                    // bundle.
                    FgtActivity.startActivity(getContext(), 52);
                }
                break;
            case R.id.cl_user_level:
                //用户未登录
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    FgtActivity.startActivity(getContext(), 48);
                }
                break;
            case R.id.cl_user_advance:
                //用户未登录
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    FgtActivity.startActivity(getContext(), 80);
                }
                break;
        }
    }


    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // This local spUtils hides the field but reads the same "login_info" file.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        tv_user_name.setText(spUtils.getString("cache:user_name"));
        // The intro text changes only for a logged-in user. An empty description falls back to the
        // invitation text, and a guest keeps whatever text is already shown.
        if (spUtils.getBoolean("cache:is_login")) {
            //设置介绍
            if (TextUtils.isEmpty(spUtils.getString("cache:user_description"))) {
                tv_user_intro.setText("Tell more about yourself to make like-minded friends here.");
            } else {
                tv_user_intro.setText(spUtils.getString("cache:user_description"));
            }
        }
        // If the avatar or background URL is empty or fails to load, the default profile images
        // are passed to ImageLoadHelper.
        ImageLoadHelper.loadImage(spUtils.getString("cache:user_avatar"), iv_avatar, R.mipmap.default_profile_avatar);
        ImageLoadHelper.loadImage(spUtils.getString("cache:user_background"), iv_user_background, R.mipmap.profile_header_bg);
        // Styling for a loaded profile: white intro text, the alternate setting and message icons,
        // and the visible back arrow. This reverses the null branch of showUserInfo.
        tv_user_intro.setTextColor(Color.parseColor("#FFFFFF"));
        iv_setting.setImageResource(R.mipmap.ic_profile_setting_deng);
        iv_msg.setImageResource(R.mipmap.inform_icon);
        iv_right_back.setVisibility(View.VISIBLE);
        //显示用户积分
        tv_user_sp.setText("" + spUtils.getInt("cache:user_score"));
        iv_user_sp_next.setVisibility(View.VISIBLE);
        // Only a stored VIP flag of exactly 1 counts as VIP. A daily score of 20 gives "Claim 20
        // SP daily"; zero or less clears the text while the rank badge stays visible.
        if (spUtils.getInt("cache:userIsVip") == 1) {
            int vipDayScore = spUtils.getInt("cache:userVipDayScore");
            if (vipDayScore > 0) {
                tv_vip_day_score.setText("Claim " + vipDayScore + " SP daily");
            } else {
                tv_vip_day_score.setText("");
            }
            iv_user_rank.setVisibility(View.VISIBLE);
        } else {
            // Non-VIP users lose the rank badge and see the same slogan as guests.
            iv_user_rank.setVisibility(View.GONE);
            //如果不是会员显示
            tv_vip_day_score.setText("Save more, Read more");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every bus subscription registered with this fragment as key in initData, so
        // later login or score events no longer call into this fragment or its presenter.
        RxBusTransport.getInstance().unSubscribe(this);
    }
}
