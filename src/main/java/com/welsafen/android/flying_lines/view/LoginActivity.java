/*
 * Shows a sign-in screen offering Facebook, Google and email routes, and reorders the three
 * buttons so the method stored from the last third-party login sits first. Facebook and Google
 * results are turned into a signed parameter map and handed to ThirdLoginPresenter. The presenter
 * reports back through thirdLogin(LoginBean), which stores tokens and flags in SPUtils, records
 * analytics, closes the screen and posts LoginSucRx. Three RxBus subscriptions made in initData
 * let other code change isFirstLogin, close this screen, or react to login success by opening a
 * target fragment. The overridden finish() reads the shared isInfoSplashActivity preference to
 * decide where to go next.
 */
package com.welsafen.android.flying_lines.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.PhoneUtils;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.BaseActivity;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.rxbus.BillRx;
import com.welsafen.android.flying_lines.bean.rxbus.InviteSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucReLoginRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.UserEventAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.UserEventBean;
import com.welsafen.android.flying_lines.clickanalytics.UserStage;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.login.ThirdLoginPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.SignUtil;
import com.welsafen.android.flying_lines.util.StatisticsUtil;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.view.iview.login.IThirdLoginView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the activity and as the IThirdLoginView the presenter calls back. mPresenter is
 * cast to ThirdLoginPresenter wherever it is used, which matches what createPresenter returns.
 */
public class LoginActivity extends BaseActivity<IThirdLoginView, ThirdLoginPresenter> implements IThirdLoginView {


    /**
     * The three cl_login_N rows are fixed slots. initData fills their icon and text, and onClick
     * maps each slot to a login method, both keyed on lastTimeLogin, so the two switches must be
     * kept in step.
     */
    @BindView(R.id.cl_login_1)
    ConstraintLayout cl_login_1;
    @BindView(R.id.cl_login_2)
    ConstraintLayout cl_login_2;
    @BindView(R.id.cl_login_3)
    ConstraintLayout cl_login_3;
    @BindView(R.id.tv_register_email)
    TextView tv_register_email;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_login_1)
    ImageView iv_login_1;
    @BindView(R.id.iv_login_2)
    ImageView iv_login_2;
    @BindView(R.id.iv_login_3)
    ImageView iv_login_3;
    @BindView(R.id.tv_login_1)
    TextView tv_login_1;
    @BindView(R.id.tv_login_2)
    TextView tv_login_2;
    @BindView(R.id.tv_login_3)
    TextView tv_login_3;
    @BindView(R.id.iv_last_time)
    ImageView iv_last_time;
    @BindView(R.id.ll_or_login)
    LinearLayout ll_or_login;
    @BindView(R.id.iv_login_4)
    ImageView iv_login_4;

    /**
     * Created in loginFacebook. onActivityResult uses it for every result without a null check, so
     * initData must have run before any result arrives.
     */
    private CallbackManager mCallbackManager;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that identifies the Google sign-in result in onActivityResult.
     */
    private final int RC_SIGN_IN = 200;
    private boolean isGuide;
    /**
     * Starts at 1 and is replaced by LoginSucReLoginRx events or by the server's isFirstLogin.
     * Every finish() writes it to the isFirstLogin preference.
     */
    private int isFirstLogin = 1;
    /**
     * Stored method of the last login: 1 Facebook, 2 Google, 3 email. It is -1 when nothing is
     * stored.
     */
    private int lastTimeLogin;
    /**
     * Set to "Facebook" or "Google" once a login request is sent. thirdLogin reads it for the
     * stored last-login value and for analytics labels.
     */
    private String userFrom;

    @Override
    protected MvpPresenter createPresenter() {
        return createThirdLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        //透明状态栏，有沉浸式效果
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
        // With the guide extra the screen shows skip instead of back.
        isGuide = getIntent().getBooleanExtra("guide", false);
        if (isGuide) {
            tv_skip.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.INVISIBLE);
        } else {
            tv_skip.setVisibility(View.INVISIBLE);
            iv_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The LoginSucRx handler reads its target extras through getIntent, so a re-delivered
        // intent's targets are the ones used.
        setIntent(intent); // should do this, since getIntent will always return the first intent
    }

    @Override
    protected void initData() {
        // Both SDK clients are set up here, before any button can reach facebookLogin or signIn.
        loginFacebook();
        loginGoogle();
        ImageLoadHelper.loadCornerImage(R.mipmap.about_logo, iv_login_4, 32, R.mipmap.about_logo);
        // All three subscriptions are keyed on this activity and removed together in onDestroy.
        // Their error handlers ignore errors.
        RxBusTransport.getInstance().subscribe(this, LoginSucReLoginRx.class, loginSucReLoginRx -> {
            isFirstLogin = loginSucReLoginRx.getType();
        }, throwable -> {

        });
        // A BillRx of type 1 closes this screen through AppManager.
        RxBusTransport.getInstance().subscribe(this, BillRx.class, billRx -> {
            if (billRx.getType() == 1) {
               AppManager.getAppManager().finishActivity(LoginActivity.this);
            }
        }, throwable -> {

        });
        // Opens the fragment id from the current intent's extra:target_fragment, and passes
        // extra:target_bundle when it is present. An id of 0 means there is no target.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, billRx -> {
            if (getIntent() != null) {
                int targetFragmentId = getIntent().getIntExtra("extra:target_fragment", 0);
                Bundle bundle = getIntent().getBundleExtra("extra:target_bundle");
                if (targetFragmentId != 0) {
                    if (bundle != null) {
                        FgtActivity.startActivity(LoginActivity.this, targetFragmentId, bundle);
                    } else {
                        FgtActivity.startActivity(LoginActivity.this, targetFragmentId);
                    }
                }
            }
        }, throwable -> {

        });
        // A stored value of 0 or above shows the last-time marker and the "or" divider. For
        // example, 2 puts Google in slot 1, Facebook in slot 2 and email in slot 3. A value of 0,
        // or one above 3, matches no case, so the slots keep the layout's own icons and text.
        lastTimeLogin = SPUtils.getInstance(this).getInt("cache:globalLastTimeLogin", -1);
        if (lastTimeLogin >= 0) {
            iv_last_time.setVisibility(View.VISIBLE);
            ll_or_login.setVisibility(View.VISIBLE);
            switch (lastTimeLogin) {
                case 1: //FACEBOOK
                    iv_login_1.setImageResource(R.mipmap.login_facebook_icon);
                    tv_login_1.setText("Log in with Facebook");
                    iv_login_2.setImageResource(R.mipmap.login_google_icon);
                    tv_login_2.setText("Log in with Google");
                    iv_login_3.setImageResource(R.mipmap.login_email_icon);
                    tv_login_3.setText("Log in with Email");
                    break;
                case 2: //GOOGLE
                    iv_login_2.setImageResource(R.mipmap.login_facebook_icon);
                    tv_login_2.setText("Log in with Facebook");
                    iv_login_1.setImageResource(R.mipmap.login_google_icon);
                    tv_login_1.setText("Log in with Google");
                    iv_login_3.setImageResource(R.mipmap.login_email_icon);
                    tv_login_3.setText("Log in with Email");
                    break;
                case 3: //EMAIL
                    iv_login_2.setImageResource(R.mipmap.login_facebook_icon);
                    tv_login_2.setText("Log in with Facebook");
                    iv_login_3.setImageResource(R.mipmap.login_google_icon);
                    tv_login_3.setText("Log in with Google");
                    iv_login_1.setImageResource(R.mipmap.login_email_icon);
                    tv_login_1.setText("Log in with Email");
                    break;
            }
        } else {
            iv_last_time.setVisibility(View.GONE);
            ll_or_login.setVisibility(View.GONE);
            iv_login_1.setImageResource(R.mipmap.login_facebook_icon);
            tv_login_1.setText("Log in with Facebook");
            iv_login_2.setImageResource(R.mipmap.login_google_icon);
            tv_login_2.setText("Log in with Google");
            iv_login_3.setImageResource(R.mipmap.login_email_icon);
            tv_login_3.setText("Log in with Email");
        }

    }

    /**
     * Reuses a current, unexpired token and goes straight to the Graph request. Otherwise it opens
     * the Facebook login flow, whose result reaches the callback registered in loginFacebook.
     */
    private void facebookLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            getLoginInfo(accessToken);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile,email"));
        }
    }

    /**
     * The client requests email, id, profile, an ID token and a server auth code for the
     * server_client_id string. signIn uses the client stored here.
     */
    private void loginGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .requestServerAuthCode(getString(R.string.server_client_id))
                .requestId()
                .requestProfile()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Only onSuccess continues the login. A cancel is just logged, and an error is shown as a
     * toast with the exception message.
     */
    private void loginFacebook() {
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.i("facebook_success" + loginResult.toString());
                getLoginInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Logger.i("facebook_cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                ToastUtil.show(LoginActivity.this, exception.getMessage());
                Logger.i("facebook_error" + exception.toString());
            }
        });
    }

    /**
     * Slot handling mirrors initData. With lastTimeLogin 3 the slots are email, Facebook, Google;
     * with 2 they are Google, Facebook, email; with any other value they are Facebook, Google,
     * email. Email opens FgtActivity with id 1, and the register link opens it with id 2.
     */
    @OnClick({R.id.cl_login_1, R.id.cl_login_2, R.id.cl_login_3, R.id.tv_register_email, R.id.iv_back,
            R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_login_1:
                if (lastTimeLogin == 3) {
                    FgtActivity.startActivity(this, 1);
                } else if (lastTimeLogin == 2) { //GOOGLE LOGIN
                    signIn();
                } else {
                    facebookLogin();
                }
                break;
            case R.id.cl_login_2:
                if (lastTimeLogin == 3) {
                    facebookLogin();
                } else if (lastTimeLogin == 2) {
                    facebookLogin();
                } else { //GOOGLE LOGIN
                    signIn();
                }
                break;
            case R.id.cl_login_3:
                if (lastTimeLogin == 3) {
                    signIn();
                } else if (lastTimeLogin == 2) {
                    FgtActivity.startActivity(this, 1);
                } else {
                    FgtActivity.startActivity(this, 1);
                }
                break;
            case R.id.tv_register_email:
                FgtActivity.startActivity(this, 2);
                break;
            case R.id.tv_skip:
                // In both branches finish() then stores the isFirstLogin field under the same key,
                // which replaces the value written here.
                if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") == 1) { //从给闪屏页跳转过来的，直接进入Main页面
                    SPUtils.getInstance(this).put("isFirstLogin", 1);
                    startIntent(MainActivity.class);
                } else {
                    SPUtils.getInstance(this).put("isFirstLogin", -1);
                }
                finish();
                break;
        }
    }

    /**
     * Runs for back, skip and login alike. A flag of 2 reopens the saved fragmentID only when that
     * id is non-zero and login_info records a login; a flag of 5 opens MainActivity. Both cases
     * reset the flag to 1, so each redirect happens once.
     */
    @Override
    public void finish() {
        if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") != 1) {
            if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") == 2) {
                int fragmentID = SPUtils.getInstance(this).getInt("fragmentID");
                if (fragmentID != 0 && SPUtils.getInstance(this, "login_info").getBoolean("cache:is_login")) {
                    FgtActivity.startActivity(this, fragmentID);
                    SPUtils.getInstance(this).put("isInfoSplashActivity", 1);
                }
            } else if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") == 5) {
                startIntent(MainActivity.class);
                SPUtils.getInstance(this).put("isInfoSplashActivity", 1);
            }
        }
        // Written on every finish, so the value from the last login response or LoginSucReLoginRx
        // event overrides earlier writes to this key.
        SPUtils.getInstance(this).put("isFirstLogin", isFirstLogin);
        super.finish();
    }


    /**
     * The result comes back to onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void checkFissionReward(boolean isShow){
        SPUtils.getInstance(this).put("isCheckFissionReward", isShow);
    }

    private void signOut() {
        mGoogleSignInClient.signOut();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, which only acts on its own
        // request codes. The Google result is then picked out by RC_SIGN_IN.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (RC_SIGN_IN == requestCode) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled. That case is only
     * logged, and no request is sent.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                if (mPresenter != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("email", account.getEmail());
                    // String concatenation turns a missing photo URI into the text "null".
                    map.put("headimg", account.getPhotoUrl() + "");
                    map.put("name", account.getDisplayName());
                    map.put("openId", account.getId());
                    // A type of 1 marks Google here, and 2 marks Facebook in getLoginInfo.
                    // clientType is 2 for both.
                    map.put("type", 1);
                    map.put("clientType", 2);
                    map.put("invitationCode", SPUtils.getInstance(getApplicationContext()).getString("cache:invite_code"));
                    map.put("invitedDeviceIdentification", PhoneUtils.getUniqueId(getApplicationContext()));
                    // The signature covers only the entries already in the map, so any new field
                    // must be put before this line to be signed.
                    map.put("sign", SignUtil.verifySign(map, "YOUR_SIGN_KEY"));
                    ((ThirdLoginPresenter) mPresenter).thirdLogin(map);
                    // Set after the request is issued. thirdLogin(LoginBean) reads it when the
                    // presenter reports success.
                    userFrom = "Google";
                }
            }
        } catch (ApiException e) {
            Logger.i("signInResult:failed code=" + e.getMessage());
        }

    }

    /**
     * Fetches the profile from the Graph "me" endpoint asynchronously with the given token. A null
     * JSON object in the callback ends the flow without any message. optString yields an empty
     * string for missing fields such as email.
     */
    public void getLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            if (object != null) {
                Logger.i(object.toString());
                String openId = object.optString("id");
                String name = object.optString("name");
                String email = object.optString("email");
                String headimg = object.optJSONObject("picture").optJSONObject("data").optString("url");
                //同意之后的操作逻辑
                Logger.i("openId----->" + openId);
                if (mPresenter != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("email", email);
                    map.put("headimg", headimg);
                    map.put("name", name);
                    map.put("openId", openId);
                    map.put("type", 2);
                    map.put("clientType", 2);
                    map.put("invitationCode", SPUtils.getInstance(getApplicationContext()).getString("cache:invite_code"));
                    map.put("invitedDeviceIdentification", PhoneUtils.getUniqueId(getApplicationContext()));
                    map.put("sign", SignUtil.verifySign(map, "YOUR_SIGN_KEY"));
                    ((ThirdLoginPresenter) mPresenter).thirdLogin(map);
                    userFrom = "Facebook";
                }
            }
        });
        Bundle parameters = new Bundle();
        //设置获取的信息
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "登录页", null);
    }

    @Override
    public void getDataErr(String description, Object data) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showToast(String msg) {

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
     * Factory used by createPresenter, which a subclass can override to supply another presenter.
     */
    protected ThirdLoginPresenter createThirdLoginPresenter() {
        return new ThirdLoginPresenter();
    }

    /**
     * Called by the presenter with the server login result. It stores the session in the
     * login_info preferences, records the last-login method and the isFirstLogin flag, and sends
     * analytics. It then closes the screen and posts LoginSucRx.
     */
    @Override
    public void thirdLogin(LoginBean loginBean) {
        ((ThirdLoginPresenter) mPresenter).checkFissionReward(); //检查是否有弹窗活动
        SPUtils spUtils = SPUtils.getInstance(this, "login_info");
        spUtils.put("cache:is_login", true);
        spUtils.put("cache:token", loginBean.getData().getAccessToken());
        spUtils.put("cache:refresh_token", loginBean.getData().getRefreshToken());
        spUtils.put("cache:user_id", loginBean.getData().getUserId());
        spUtils.put("cache:user_is_guide", loginBean.getData().getIsGuided());
        spUtils.put("cache:user_is_third", true);
        spUtils.put("cache:user_level", loginBean.getData().getUserLevel());
        isFirstLogin = loginBean.getData().getIsFirstLogin();
        // A server value of 1 stores 1; any other value stores -1.
        if (loginBean.getData().getIsFirstLogin() == 1) {
            SPUtils.getInstance(this).put("isFirstLogin", 1);
        } else {
            SPUtils.getInstance(this).put("isFirstLogin", -1);
        }
        // Any userFrom other than "Facebook" is recorded as Google (2).
        if ("Facebook".equals(userFrom)) {
            SPUtils.getInstance(this).put("cache:globalLastTimeLogin", 1);
        } else {
            SPUtils.getInstance(this).put("cache:globalLastTimeLogin", 2);
        }

        UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.REGISTERED.getUserStage());
        //第一次用户事件统计:用户注册
        UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_SIGN_IN));
        if (loginBean.getData().getIsFirstLogin() == 1) { //新用户
            //埋点事件：注册
            FirebaseAnalytics.getInstance(this).setUserId(loginBean.getData().getUserId() + "");
            UserEventAnalytics.analyticsUserEvent(new UserEventBean(AnalyticsConstants.FL_SIGN_UP, null, "Facebook".equals(userFrom) ? "facebook" : "google"));
            // The source page is the configured name of the top page-stack entry, or null when the
            // stack top is null.
            String from = ConfigConstants.pageStackList.peek() != null ? ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek()) : null;
            statistics.setFunc("用户注册");
            statistics.setFromPage(from);
            statistics.setUserFrom(userFrom);
            // The user id is set only when it is non-empty, and it must then parse as an int.
            if (!TextUtils.isEmpty(loginBean.getData().getUserId())) {
                int userId = Integer.valueOf(loginBean.getData().getUserId());
                statistics.setUserId(userId);
            }
            StatisticsUtil.putCollectData(statistics);

            // A non-empty invitation code is broadcast together with its award through
            // InviteSucRx.
            if (!TextUtils.isEmpty(loginBean.getData().getInvitationCode())) { //使用邀请码
                RxBusTransport.getInstance().post(new InviteSucRx(loginBean.getData().getInvitationCode(), loginBean.getData().getInvitedAwardSp()));
            }
            Bundle bundle = new Bundle();
            bundle.putString("method", userFrom + "注册");
            FirebaseAnalytics.getInstance(this).logEvent("sign_up", bundle);
        } else { //老用户
            //埋点事件：登录
            Bundle bundle = new Bundle();
            bundle.putString("method", userFrom + "登录");
            FirebaseAnalytics.getInstance(this).logEvent("login", bundle);
        }
        Logger.i("userId---->" + loginBean.getData().getUserId());
        // The success event is posted after the close is requested. The handler registered in
        // initData reads this activity's intent to open any target fragment.
        AppManager.getAppManager().finishActivity(this);
        RxBusTransport.getInstance().post(new LoginSucRx());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the splash flag so the redirects that finish() makes for flags 2 and 5 do not
        // repeat on a later visit. It then drops all three bus subscriptions.
        SPUtils.getInstance(this).put("isInfoSplashActivity", 1);
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @Override
    protected void updatePageStatistics() {
        super.updatePageStatistics();
    }
}
