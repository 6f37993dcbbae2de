/*
 * Shows the account-activation screen for an email address passed in the fragment arguments. Its
 * three buttons do three things. One opens the device's email app. One resends the activation mail
 * through ActivationPresenter. The third starts FgtActivity with code 1 and the email, then posts
 * an ActivateSucRx event. The fragment subscribes to that same event in initView and finishes its
 * own activity when it arrives, so the login button opens the next screen and then closes this
 * one.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.rxbus.ActivateSucRx;
import com.welsafen.android.flying_lines.presenter.ActivationPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.IActivationView;
import com.welsafen.android.flying_lines.widget.popup.ToastUtil;

public class ActivationFragment extends MySupportFragment<IActivationView, ActivationPresenter> implements IActivationView {
    /**
     * Null when no arguments were given or the key is absent, and then the login and resend
     * actions do nothing.
     */
    public String email;

    @Override
    protected int getLayout() {
        return R.layout.fragment_activation;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .build();
        if (getArguments() != null) {
            email = getArguments().getString("email");
        }

        // Any ActivateSucRx on the bus, including the one this fragment posts itself, finishes the
        // hosting activity through AppManager.
        RxBusTransport.getInstance().subscribe(this, ActivateSucRx.class, rx -> {
            AppManager.getAppManager().finishActivity(getActivity());
        }, err -> {
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected ActivationPresenter createPresenter() {
        return createActivationPresenter();
    }

    @OnClick({R.id.tv_resend, R.id.btn_activation_email, R.id.btn_activation_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activation_email:
                //打开邮件
                openEmail();
                break;
            case R.id.btn_activation_login:
                if (!TextUtils.isEmpty(email)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("email", email);
                    // The next screen is started before the event is posted, so it is already
                    // launching when this activity finishes.
                    FgtActivity.startActivity(getContext(), 1, bundle);
                    RxBusTransport.getInstance().post(new ActivateSucRx());
                }
                break;
            case R.id.tv_resend:
                if (!TextUtils.isEmpty(email)) {
                    // Resending only calls the presenter; success is reported back through
                    // activate.
                    mPresenter.activate(email);
                }
                break;
        }
    }

    private void openEmail() {
        // Opens the email app through the main action with the APP_EMAIL category, which launches
        // the app rather than composing a message.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.APP_EMAIL");
        getActivity().startActivity(intent);
    }


    protected ActivationPresenter createActivationPresenter() {
        return new ActivationPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg, 4);
    }

    @Override
    public void getDataErr(String msg, Object obj) {
    }

    /**
     * Called after a resend succeeds; the bean's content is not inspected.
     */
    @Override
    public void activate(BaseBean bean) {
        ToastUtil.show("Send success.", 4);
    }

    @Override
    public void hideNetDialog() {
    }

    @Override
    public void showNetDialog() {
    }
}
