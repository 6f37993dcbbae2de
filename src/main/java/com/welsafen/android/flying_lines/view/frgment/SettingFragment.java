/*
 * Runs the settings screen: a night-mode switch, rows that open other screens, a cache-clearing
 * dialog and sign-out. The night switch writes its state to the "global_info" preferences and
 * pushes it to the reader settings and to each activity on AppManager's stack. initData reads the
 * "login_info" preferences to decide which rows appear, and it shows the current cache size.
 * Sign-out goes through a confirm dialog that calls SettingPresenter.logout. The reply lands in
 * logoutSuc, which signs out of Facebook and Google, wipes the stored login data, posts bus events
 * and hands over to LoginActivity.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.rxbus.LogoutSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.bean.rxbus.UserLoginOutRx;
import com.welsafen.android.flying_lines.presenter.SettingPresenter;
import com.welsafen.android.flying_lines.util.DataCleanManager;
import com.welsafen.android.flying_lines.util.GoogleUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.iview.ISettingView;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.Stack;

public class SettingFragment extends MySupportFragment<ISettingView, SettingPresenter> implements ISettingView {
    @BindView(R.id.tv_sign_out)
    TextView tv_sign_out;
    @BindView(R.id.cl_user_pwd)
    ConstraintLayout cl_user_pwd;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.ck_night_day_switch)
    CheckBox ck_night_day_switch;
    /**
     * Store for "login_info", set in initData and used later for the token and the logout wipe; it
     * stays null until initData has run.
     */
    private SPUtils spUtils;
    /**
     * Store for "global_info", which holds the app-wide night flag.
     */
    private SPUtils spUtilsGlobal;

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Settings").setTitleLineVisible(true).build();
        spUtilsGlobal = SPUtils.getInstance(getContext(), "global_info");
        // Both branches run the same three steps with opposite values: persist the flag, set the
        // reader's night mode, then apply it to each activity in the stack. A null stack skips
        // only the last step.
        ck_night_day_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                spUtilsGlobal.put("cache:global_is_night", true);
                ReaderSettingUtils.getInstance(getActivity()).setReadNightMode(true);
                Stack<FragmentActivity> activities = AppManager.getAppManager().getActivityStack();
                if (activities != null) {
                    for (FragmentActivity activity : activities) {
                        ScreenUtils.setIsNight(true, activity);
                    }
                }
            } else {
                spUtilsGlobal.put("cache:global_is_night", false);
                ReaderSettingUtils.getInstance(getActivity()).setReadNightMode(false);
                Stack<FragmentActivity> activities = AppManager.getAppManager().getActivityStack();
                if (activities != null) {
                    for (FragmentActivity activity : activities) {
                        ScreenUtils.setIsNight(false, activity);
                    }
                }
            }
        });
        // The switch is set after its listener is attached, so if this changes its state the
        // listener runs and reapplies the stored mode to all stacked activities.
        if (spUtilsGlobal.getBoolean("cache:global_is_night")) {
            ck_night_day_switch.setChecked(true);
        } else {
            ck_night_day_switch.setChecked(false);
        }
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        // When signed out, both the sign-out and password rows are hidden. When signed in,
        // sign-out shows, and the password row shows only when cache:user_is_third is false.
        if (spUtils.getBoolean("cache:is_login")) {
            tv_sign_out.setVisibility(View.VISIBLE);
            if (spUtils.getBoolean("cache:user_is_third")) {
                cl_user_pwd.setVisibility(View.GONE);
            } else {
                cl_user_pwd.setVisibility(View.VISIBLE);
            }
        } else {
            tv_sign_out.setVisibility(View.GONE);
            cl_user_pwd.setVisibility(View.GONE);
        }
        // If reading the cache size throws, the error is printed and tv_cache_size keeps whatever
        // text it had.
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected SettingPresenter createSettingPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @OnClick({R.id.cl_user_pwd, R.id.tv_sign_out, R.id.cl_user_clear_cache, R.id.cl_user_about, R.id.cl_user_rating,
            R.id.cl_user_read_setting})
    public void onClick(View v) {
        // The password, about and reading-settings rows open FgtActivity with codes 24, 25 and 22;
        // the rating row hands off to GoogleUtils.
        switch (v.getId()) {
            case R.id.cl_user_pwd:
                FgtActivity.startActivity(getContext(), 24);
                break;
            case R.id.tv_sign_out:
                // Sign-out asks first, in a full-width dialog that a tap outside cannot close.
                NiceDialog.init()
                        .setLayoutId(R.layout.inflate_dialog_system)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                holder.setText(R.id.tv_msg, getString(R.string.confirm_logout));
                                holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissAllowingStateLoss());
                                // Confirm stores isInfoSplashActivity as 1 in the default
                                // preferences. It then asks the presenter to log out with the
                                // saved token and posts UserLoginOutRx at once, before the server
                                // has answered.
                                holder.setOnClickListener(R.id.tv_confirm, view -> {
                                    SPUtils.getInstance(getContext()).put("isInfoSplashActivity", 1);
                                    ((SettingPresenter) mPresenter).logout(spUtils.getString("cache:token"));
                                    RxBusTransport.getInstance().post(new UserLoginOutRx());
                                    dialog.dismissAllowingStateLoss();
                                });
                            }
                        })
                        .setWidth(UIUtil.getScreenWidth(getContext()))
                        .setDimAmount(0.5f)
                        .setAnimStyle(R.style.anim_center_menu)
                        .setPosition(Gravity.CENTER)
                        .setOutCancel(false)
                        .show(getFragmentManager());
                break;
            case R.id.cl_user_clear_cache:
                showCleanCache();
                break;
            case R.id.cl_user_about:
                FgtActivity.startActivity(getContext(), 25);
                break;
            case R.id.cl_user_rating:
                GoogleUtils.jumpToGooglePlay(getActivity());
                break;
            case R.id.cl_user_read_setting:
                FgtActivity.startActivity(getContext(), 22);
                break;
            default:
                break;
        }
    }

    @Override
    public void logoutSuc(BaseBean bean) {
        // Runs only after the server confirms logout. Both social sign-ins are ended, and the
        // Google client is built from a full options set only to call signOut on it.
        LoginManager.getInstance().logOut();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .requestServerAuthCode(getString(R.string.server_client_id))
                .requestId()
                .requestProfile()
                .build();
        GoogleSignIn.getClient(getContext(), gso).signOut();
        // clear removes every entry in "login_info", including the flag just written and the
        // token.
        spUtils.put("cache:is_login", false);
        spUtils.clear();
        // The events are posted before this activity is finished and LoginActivity is started.
        RxBusTransport.getInstance().post(new MainRx(1));
        RxBusTransport.getInstance().post(new LogoutSucRx());
        getActivity().finish();
        startIntent(LoginActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this fragment's RxBusTransport subscriptions.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    /**
     * Messages from the presenter are not shown on this screen.
     */
    @Override
    public void showToast(String msg) {

    }

    private void showCleanCache() {
        // Unlike the sign-out dialog, this one sets no outside-cancel rule, and it uses the
        // bottom-menu animation while staying centred.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_clean_cache)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        tv_confirm.setOnClickListener(view -> {
                            // After clearing, the size is read again so the row shows the new
                            // total; a failure there is printed and leaves the old text.
                            DataCleanManager.clearAllCache(getContext());
                            try {
                                tv_cache_size.setText(DataCleanManager.getTotalCacheSize(getContext()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastUtil.showInCenter(getContext(), "Clear successfully");
                            dialog.dismiss();
                        });
                        tv_cancel.setOnClickListener(view -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * Errors from the presenter are ignored here, so a failed logout leaves the screen as it is.
     */
    @Override
    public void getDataErr(String flag, Object o) {

    }
}
