/*
 * Connects EmailLoginFragment to its layout. It finds the email and password fields, login button,
 * password-visibility checkbox, error text and activate-now link by id and stores them in the
 * fragment. The login button, activate-now link, forgot-password link and register link all get
 * debouncing click listeners that call onClick. Forgot-password and register are wired only for
 * clicks and get no field. unbind clears the fields, detaches all four listeners and throws if it
 * is called again.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class EmailLoginFragment_ViewBinding implements Unbinder {
    private EmailLoginFragment target;

    private View btnLoginClickView;
    private View tvActivateNowClickView;
    private View tvForgetPwdClickView;
    private View tvRegisterEmailClickView;

    @UiThread
    public EmailLoginFragment_ViewBinding(EmailLoginFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the id is missing or the view is not an
        // EditText, so layout changes are caught at bind time.
        target.et_email_name = Utils.findRequiredViewAsType(source, R.id.et_email_name, "field 'et_email_name'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
        btnLoginClickView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick, which
        // helps avoid sending duplicate login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ck_pwd = Utils.findRequiredViewAsType(source, R.id.ck_pwd, "field 'ck_pwd'", CheckBox.class);
        target.tv_error_show = Utils.findRequiredViewAsType(source, R.id.tv_error_show, "field 'tv_error_show'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_activate_now, "field 'tv_activate_now' and method 'onClick'");
        target.tv_activate_now = Utils.castView(view, R.id.tv_activate_now, "field 'tv_activate_now'", TextView.class);
        tvActivateNowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the view reference is kept, solely so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
        tvForgetPwdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_email, "method 'onClick'");
        tvRegisterEmailClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailLoginFragment target = this.target;
        // target is set to null on the first call, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_email_name = null;
        target.et_pwd = null;
        target.btn_login = null;
        target.ck_pwd = null;
        target.tv_error_show = null;
        target.tv_activate_now = null;

        // Each stored click view has its listener removed, so the views no longer reach the
        // unbound fragment.
        btnLoginClickView.setOnClickListener(null);
        btnLoginClickView = null;
        tvActivateNowClickView.setOnClickListener(null);
        tvActivateNowClickView = null;
        tvForgetPwdClickView.setOnClickListener(null);
        tvForgetPwdClickView = null;
        tvRegisterEmailClickView.setOnClickListener(null);
        tvRegisterEmailClickView = null;
    }
}
