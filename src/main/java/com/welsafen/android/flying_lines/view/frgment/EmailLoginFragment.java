/*
 * Shows the email-and-password login screen. The email field is filled from the "email" argument
 * or, when there are no arguments, from the cached global user email. Text watchers copy the
 * trimmed field values into email_name and pwd and enable the login button only when both are
 * non-empty. On click the input is checked and passed to the presenter. The presenter's login
 * callback stores tokens and user data in the "login_info" preferences, posts bus events and
 * finishes the activity. Bus subscriptions made in initView and initData are all removed in
 * onDestroy.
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.rxbus.ActivateSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.BillRx;
import com.welsafen.android.flying_lines.bean.rxbus.ForgetPassWordCarryEmailRx;
import com.welsafen.android.flying_lines.bean.rxbus.InviteSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucReLoginRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.UserEventAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.UserEventBean;
import com.welsafen.android.flying_lines.clickanalytics.UserStage;
import com.welsafen.android.flying_lines.presenter.login.LoginPresenter;
import com.welsafen.android.flying_lines.util.KeyBoardUtil;
import com.welsafen.android.flying_lines.util.RegularUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.login.ILoginView;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;
import com.welsafen.android.flying_lines.widget.popup.ToastUtil;

/**
 *
 * 专用于密码登录的
 *邮箱登陆界面  password  and  emailname
 */
public class EmailLoginFragment extends MySupportFragment<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.et_email_name)
    EditText et_email_name;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.ck_pwd)
    CheckBox ck_pwd;
    @BindView(R.id.tv_error_show)
    TextView tv_error_show;
    @BindView(R.id.tv_activate_now)
    TextView tv_activate_now;

    /**
     * email is the prefill value. email_name and pwd hold trimmed text and stay null until their
     * watchers first fire.
     */
    private String email,email_name,pwd;


    @Override
    protected int getLayout() {
        return R.layout.fragemnt_email_login;
    }

    @Override
    protected MvpPresenter getPresenter() {
        return createLoginPresenter();
    }

    @Override
    protected void initView(View rootView) {

        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(rootView).setLeftImage(R.mipmap.ic_back_black).build();

        if(getArguments() != null){

             // When arguments exist they always win, even if they hold no "email" key, in which
             // case email is null and nothing is prefilled.
             email = getArguments().getString("email");

        }else{
           String s = SPUtils.getInstance(getContext()).getString("cache:globalUserEmail");
            if(!TextUtils.isEmpty(s))
                email = s;
        }


        //收到激活链接后登录的成功的页面
        RxBusTransport.getInstance().subscribe(this, ActivateSucRx.class, activateSucRx -> {

            // When an ActivateSucRx event arrives, the hosting activity is finished through
            // AppManager.
            AppManager.getAppManager().finishActivity(getActivity());

        }, throwable -> {

        });




    }

    @Override
    protected void initData() {

        RxBusTransport.getInstance().subscribe(this, BillRx.class, billRx -> {

            // BillRx types 3 and 1 both finish the activity. Any other type is ignored.
            if(billRx.getType()==3)
                getActivity().finish();
            else if(billRx.getType()==1){

                getActivity().finish();

            }

        }, throwable -> {

        });

        RxBusTransport.getInstance().subscribe(this, ForgetPassWordCarryEmailRx.class, forgetPassWordCarryEmailRx -> {

            // Fills the email field only for a non-empty address. Setting the text also fires the
            // watcher, so email_name follows.
            if(!TextUtils.isEmpty(forgetPassWordCarryEmailRx.getEmali())){
                et_email_name.setText(forgetPassWordCarryEmailRx.getEmali());
                et_pwd.setSelection(0);
            }
            
        }, throwable -> {

        });



        et_email_name.addTextChangedListener(new OnTextChangeListener(){

            @Override
            public void afterTextChanged(Editable s) {

                email_name = s.toString().trim();

                // Each watcher checks its own new value against the other field's last copy, so
                // the button reflects both fields. For example, a password of three spaces trims
                // to "" and keeps the button disabled.
                if(TextUtils.isEmpty(email_name) || TextUtils.isEmpty(pwd)){

                    btn_login.setEnabled(false);

                }else{

                    btn_login.setEnabled(true);
                }

            }
        });

        et_email_name.requestFocus();
        // Opens the keyboard after 300 ms instead of at once, giving the just-focused field time
        // to settle.
        et_email_name.postDelayed(() -> KeyBoardUtil.openKeybord(et_email_name, getActivity()), 300);

        et_pwd.addTextChangedListener(new OnTextChangeListener(){

            @Override
            public void afterTextChanged(Editable s) {

                pwd = s.toString().trim();

                if(TextUtils.isEmpty(email_name) || TextUtils.isEmpty(pwd)){

                    btn_login.setEnabled(false);

                }else{

                    btn_login.setEnabled(true);
                }

            }
        });


        // This runs after both watchers are attached, so the prefill goes through afterTextChanged
        // and sets email_name as well.
        if(!TextUtils.isEmpty(email))
          et_email_name.setText(email);


        //眼睛check
        ck_pwd.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                //设置EditText文本为可见的
                et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Moves the cursor back to the end after the transformation changes, so further
                // typing appends to the text.
                et_pwd.setSelection(et_pwd.getText().length());

            } else {
                //设置EditText文本为隐藏的
                et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_pwd.setSelection(et_pwd.getText().length());
            }
        });




    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Reports this screen name to Firebase Analytics each time the fragment becomes visible.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(),"邮箱登录", null);

    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showToast(String msg) {

        ToastUtil.show(msg, 4);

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
    public void getDataErr( String msg,Object whichRequest) {

        // whichRequest must be an Integer. Any other type throws on the cast, and so does null on
        // unboxing.
        int requestCode = (int) whichRequest;

        tv_error_show.setText(msg);
        // Request code 602 also reveals the activate-now link. Nothing here hides it again.
        if(requestCode==602){

            tv_activate_now.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.btn_login, R.id.tv_register_email, R.id.tv_forget_pwd,R.id.tv_activate_now})
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.btn_login:

                // Checks are done in order and stop at the first failure, writing its message into
                // the error text.
                if(!RegularUtils.isEmail(email_name)){
                    tv_error_show.setText(R.string.input_correct_email);
                    return;
                }
                // Accepts 6 to 18 characters inclusive after trimming. For example, 5 characters
                // are rejected and 18 are accepted.
                if(pwd.length()<6 || pwd.length()>18){

                    tv_error_show.setText(R.string.input_correct_pwd);
                    return;
                }

                ((LoginPresenter) mPresenter).Login(email_name,pwd);
                break;

            case R.id.tv_register_email:

                FgtActivity.startActivity(getContext(),2);

                break;

            case R.id.tv_forget_pwd:

                FgtActivity.startActivity(getContext(),17);

                break;

            case R.id.tv_activate_now:

                // Reads the field again instead of using email_name. The trimmed value is the
                // same, but it works before any watcher has run.
                String inputEmail = et_email_name.getText().toString().trim();
                ((LoginPresenter) mPresenter).sendEmail(inputEmail);

                break;
        }
    }

    @Override
    public void login(LoginBean loginBean) {

        // A null result is ignored, so nothing is stored or posted.
        if (loginBean == null)
            return;

        ((LoginPresenter) mPresenter).checkFissionReward();
        UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.REGISTERED.getUserStage());
        UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_SIGN_IN));
        // Session data goes into a separate "login_info" preferences file, while the last-login
        // marker and first-login flag go into the default one.
        SPUtils loginSP = SPUtils.getInstance(getContext(),"login_info");

        loginSP.put("cache:is_login", true);
        loginSP.put("cache:token", loginBean.getData().getAccessToken());
        loginSP.put("cache:refresh_token",loginBean.getData().getRefreshToken());
        loginSP.put("cache:user_id", loginBean.getData().getUserId());
        loginSP.put("cache:user_is_guide",loginBean.getData().getIsGuided());
        // Always stored as false on this email path.
        loginSP.put("cache:user_is_third",false);
        loginSP.put("cache:user_level",loginBean.getData().getUserLevel());

        SPUtils.getInstance(getContext()).put("cache:globalLastTimeLogin", 3);

        Logger.i("userId---->" + loginBean.getData().getUserId());

        // The invite event is posted only for a first login that also returned a non-empty
        // invitation code.
        if(loginBean.getData().getIsFirstLogin()==1 && !TextUtils.isEmpty(loginBean.getData().getInvitationCode()))
            RxBusTransport.getInstance().post(new InviteSucRx(loginBean.getData().getInvitationCode(),loginBean.getData().getInvitedAwardSp()));

        // 是不是首次登录
        if(loginBean.getData().getIsFirstLogin()==1)
            SPUtils.getInstance(MyApplication.getContext()).put("isFirstLogin",1);
        else
            SPUtils.getInstance(MyApplication.getContext()).put("isFirstLogin",-1);

        // Posted for every successful login, carrying the first-login flag.
        RxBusTransport.getInstance().post(new LoginSucReLoginRx(loginBean.getData().getIsFirstLogin()));

        Bundle bundle = new Bundle();
        bundle.putString("method", "email登录");
        FirebaseAnalytics.getInstance(getContext()).logEvent("login", bundle);

        // Finishes the activity first, then posts BillRx(1) and LoginSucRx for other subscribers.
        AppManager.getAppManager().finishActivity(getActivity());
        BillRx billRx = new BillRx(1);
        RxBusTransport.getInstance().post(billRx);
        RxBusTransport.getInstance().post(new LoginSucRx());

    }

    @Override
    public void sendLinkSuc(BaseBean bb) {


        Bundle bundle = new Bundle();
        bundle.putString("email", et_email_name.getText().toString().trim());
        // The address comes from the field at callback time, so it is whatever was there when the
        // link was sent.
        FgtActivity.startActivity(getContext(), 99, bundle);


    }
    @Override
    public void checkFissionReward(boolean check) {

        // Saves the presenter's check result under "isCheckFissionReward" in the default
        // preferences.
        SPUtils.getInstance(getContext()).put("isCheckFissionReward",check);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every RxBus subscription registered for this fragment, so no handler calls
        // getActivity after destruction.
        RxBusTransport.getInstance().unSubscribe(this);
    }
}
