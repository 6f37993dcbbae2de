/*
 * Drives an email sign-up screen. Three text watchers copy the email, password and name fields
 * into fields, and the register button is enabled only while all three are non-empty. A click
 * checks the email format and a 6 to 18 character password, then builds a signed parameter map and
 * hands it to the presenter. The presenter calls back into register, which either opens an
 * activation screen or logs straight in. Login then caches tokens in preferences, posts bus events
 * and closes the activity, while presenter errors land in one error text view.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.PhoneUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.RegistSucBean;
import com.welsafen.android.flying_lines.bean.rxbus.ActivateSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.BillRx;
import com.welsafen.android.flying_lines.bean.rxbus.InviteSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucReLoginRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.UserEventAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.UserEventBean;
import com.welsafen.android.flying_lines.clickanalytics.UserStage;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.login.RegistPresenter;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.KeyBoardUtil;
import com.welsafen.android.flying_lines.util.RegularUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.SignUtil;
import com.welsafen.android.flying_lines.util.StatisticsUtil;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.login.IRegistView;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the MVP view that RegistPresenter calls back into, and as the owner of the widgets
 * ButterKnife binds.
 */
public class EmailRegisterFragment extends MySupportFragment<IRegistView, RegistPresenter> implements IRegistView {

    @BindView(R.id.et_email_name)
    EditText et_email_name;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.ck_pwd)
    CheckBox ck_pwd;
    @BindView(R.id.tv_error_show)
    TextView tv_error_show;

    /**
     * Trimmed text of the three inputs, written only by the watchers in initData. Each stays null
     * until its field first changes, and TextUtils.isEmpty treats that null as empty.
     */
    private String email, pwd, name;

    @Override
    protected MvpPresenter createPresenter() {
        // Goes through an overridable factory method, so a subclass can supply its own presenter.
        return createRegistPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragemnt_email_register;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        TitleBuilder builder = new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black);
        builder.build();

        // 账号激活成功后关闭当前页面
        RxBusTransport.getInstance().subscribe(this, ActivateSucRx.class,
                s -> {
                    AppManager.getAppManager().finishActivity(getActivity());
                }, Throwable -> {
                });
    }

    @Override
    protected void initData() {
        // Each of the three watchers stores its own field and then re-checks all three. The button
        // state therefore follows the latest text of every field, whichever one changed.
        et_email_name.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                email = editable.toString().trim();
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(name)) {
                    btn_register.setEnabled(true);
                } else {
                    btn_register.setEnabled(false);
                }
            }
        });
        // Focus starts on the name field, and the keyboard is opened 300 ms later through the
        // field's message queue rather than at once.
        et_name.requestFocus();
        et_name.postDelayed(() -> KeyBoardUtil.openKeybord(et_name, getActivity()), 300);

        et_pwd.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                pwd = editable.toString().trim();
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(name)) {
                    btn_register.setEnabled(true);
                } else {
                    btn_register.setEnabled(false);
                }
            }
        });

        et_name.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                name = editable.toString().trim();
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(name)) {
                    btn_register.setEnabled(true);
                } else {
                    btn_register.setEnabled(false);
                }
            }
        });
        // Toggling swaps the transformation method between plain and masked text. Both branches
        // then put the cursor back at the end of the text.
        ck_pwd.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                //将密码明文显示
                et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                //将光标悬停在最后
                et_pwd.setSelection(et_pwd.getText().length());
            } else {
                //以密文显示
                et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

                //将光标悬停在最后
                et_pwd.setSelection(et_pwd.getText().length());
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reports the screen name to Firebase Analytics every time the fragment becomes visible,
        // not only when it is first created.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "邮箱注册", null);
    }

    protected RegistPresenter createRegistPresenter() {
        return new RegistPresenter();
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String s, Object code) {
        // The code object is unboxed as an int. 604 gets a fixed email-in-use message, and any
        // other code shows the message s as it was received.
        if ((int) code == 604) {
            tv_error_show.setText("This email is already in use.");
        } else {
            tv_error_show.setText(s);
        }
    }

    @OnClick(R.id.btn_register)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // A tap that ClickUtils rejects as too fast returns here without sending a
                // request.
                if (!ClickUtils.isNoFastClick()) return;
                if (!RegularUtils.isEmail(email)) {
                    tv_error_show.setText(R.string.input_correct_email);
                    return;
                }

                // Length is measured on the trimmed password, so "  abc12 " counts as 5 characters
                // and is rejected, while lengths of 6 and 18 both pass.
                if (pwd.length() < 6 || pwd.length() > 18) {
                    tv_error_show.setText(R.string.input_correct_pwd);
                    return;
                }

                // clientType is fixed at 2, and the invitation code comes from the default
                // preferences. The sign is computed from the map as it stands and then added last,
                // so every entry put before it is covered.
                Map<String, Object> params = new HashMap<>();
                params.put("email", email);
                params.put("password", pwd);
                params.put("name", name);
                params.put("clientType", 2);
                params.put("invitationCode", SPUtils.getInstance(getContext()).getString("cache:invite_code"));
                params.put("invitedDeviceIdentification", PhoneUtils.getUniqueId(getContext()));
                String sign = SignUtil.verifySign(params, "YOUR_SIGN_KEY");
                params.put("sign", sign);
                ((RegistPresenter) mPresenter).register(params);
                Bundle bundle = new Bundle();
                bundle.putString("method", "email注册");
                // The sign-up event is logged as soon as the request is dispatched, before the
                // presenter reports success or failure.
                FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
                break;
        }
    }

    /**
     * If supplementary data is present with its activation flag set, this opens FgtActivity screen
     * 99 with the email. Otherwise, including when supplementary data is absent, it logs in with
     * the same email and password and records the sign-up under the returned user id.
     */
    @Override
    public void register(RegistSucBean registSucBean) {
        if (registSucBean != null) {
            RegistSucBean.SupplementaryData supplementaryData = registSucBean.getSupplementaryData();
            if (supplementaryData != null) {
                // 需要账号激活
                if (registSucBean.getSupplementaryData().isActivateAccountFlag()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("email", email);
                    // No login happens on this path. The activity is closed later by the
                    // ActivateSucRx subscription set up in initView.
                    FgtActivity.startActivity(getContext(), 99, bundle);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("email", email);
                    ((RegistPresenter) mPresenter).Login(email, pwd);
                    //统计注册成功
                    FirebaseAnalytics.getInstance(getContext()).setUserId(registSucBean.getData() + "");
                    UserEventAnalytics.analyticsUserEvent(new UserEventBean(AnalyticsConstants.FL_SIGN_UP, null, "email"));
                    // fromPage is the configured name for the page at the top of the page stack,
                    // or null when peek yields null. It is written into the inherited statistics
                    // object before that object is submitted.
                    String fromPage = ConfigConstants.pageStackList.peek() != null ? ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek()) : null;
                    statistics.setFunc("用户注册");
                    statistics.setFromPage(fromPage);
                    if (registSucBean != null) {
                        statistics.setUserId(registSucBean.getData());
                    }
                    StatisticsUtil.putCollectData(statistics);
                }
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putString("email", email);
                ((RegistPresenter) mPresenter).Login(email, pwd);
                //统计注册成功
                FirebaseAnalytics.getInstance(getContext()).setUserId(registSucBean.getData() + "");
                UserEventAnalytics.analyticsUserEvent(new UserEventBean(AnalyticsConstants.FL_SIGN_UP, null, "email"));
                String fromPage = ConfigConstants.pageStackList.peek() != null ? ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek()) : null;
                statistics.setFunc("用户注册");
                statistics.setFromPage(fromPage);
                if (registSucBean != null) {
                    statistics.setUserId(registSucBean.getData());
                }
                StatisticsUtil.putCollectData(statistics);
            }
        }
    }

    /**
     * Opens FgtActivity screen 18 with the trimmed email and type 1, then finishes the current
     * activity.
     */
    @Override
    public void sendLinkSuc(BaseBean baseBean) {
        Bundle bundle = new Bundle();
        bundle.putString("email", et_email_name.getText().toString().trim());
        bundle.putInt("type", 1);

        FgtActivity.startActivity(getContext(), 18, bundle);
        getActivity().finish();
    }

    /**
     * Reached after register triggers Login. Tokens and flags are written to the "login_info"
     * preferences before any bus event is posted, and the activity is finished before BillRx and
     * LoginSucRx go out.
     */
    @Override
    public void login(LoginBean loginBean) {
        if (loginBean != null) {
            //请求是否存在邀请奖励金币
            ((RegistPresenter) mPresenter).checkFissionReward();
            //用户阶段
            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.REGISTERED.getUserStage());
            //统计首次登陆
            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_SIGN_IN));

            // Only the outer bean is null-checked, so getData() is used from here on without a
            // check of its own.
            SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
            //保存用户信息
            spUtils.put("cache:is_login", true);
            spUtils.put("cache:token", loginBean.getData().getAccessToken());
            spUtils.put("cache:refresh_token", loginBean.getData().getRefreshToken());
            spUtils.put("cache:user_id", loginBean.getData().getUserId());
            spUtils.put("cache:user_is_guide", loginBean.getData().getIsGuided());
            spUtils.put("cache:user_is_third", false);
            spUtils.put("cache:user_level", loginBean.getData().getUserLevel());
            // This value goes to the default preferences file, not to "login_info" like the
            // entries above it.
            SPUtils.getInstance(getContext()).put("cache:globalLastTimeLogin", 3);
            Logger.i("userId---->" + loginBean.getData().getUserId());
            // The invite event is posted only on a first login that also carries a non-empty
            // invitation code.
            if (loginBean.getData().getIsFirstLogin() == 1 && !TextUtils.isEmpty(loginBean.getData().getInvitationCode())) {
                RxBusTransport.getInstance().post(new InviteSucRx(loginBean.getData().getInvitationCode(), loginBean.getData().getInvitedAwardSp()));
            }
            // isFirstLogin is stored as 1 or -1 in the application-context default preferences.
            // The same flag is then sent with LoginSucReLoginRx.
            if (loginBean.getData().getIsFirstLogin() == 1){
                //首次登陆
                SPUtils.getInstance(MyApplication.getContext()).put("isFirstLogin", 1);
            }else {
                //不是首次登陆
                SPUtils.getInstance(MyApplication.getContext()).put("isFirstLogin", -1);
            }
            RxBusTransport.getInstance().post(new LoginSucReLoginRx(loginBean.getData().getIsFirstLogin()));
            Bundle bundle = new Bundle();
            bundle.putString("method", "email登录");
            FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
            AppManager.getAppManager().finishActivity(getActivity());

            BillRx billRx = new BillRx(1);
            RxBusTransport.getInstance().post(billRx);
            RxBusTransport.getInstance().post(new LoginSucRx());
        }
    }

    /**
     * Stores the result of the reward check started in login under "isCheckFissionReward" in the
     * default preferences.
     */
    @Override
    public void checkFissionReward(boolean status) {
        SPUtils.getInstance(getContext()).put("isCheckFissionReward", status);
    }
}
