/*
 * Confirms that an activation or password-reset email was sent, with one button to log in and one
 * to send again. The request type and address arrive as fragment arguments and are read once in
 * initData. They then choose the tip text and, on resend, which presenter call runs. The
 * send-success callback and the loading and error hooks are empty, so a resend gives no feedback
 * from these methods.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.presenter.login.SendLinkPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.login.ISendLinkView;

public class SendConfirmFragment extends MySupportFragment<ISendLinkView, SendLinkPresenter> implements ISendLinkView {
    @BindView(R.id.btn_send_confirm)
    Button btn_send_confirm;
    @BindView(R.id.btn_send_repeat)
    Button btn_send_repeat;
    @BindView(R.id.tv_email_tips)
    TextView tv_email_tips;
    private int type;//请求类型，激活和重置密码
    private String email;//当前邮箱
    @Override
    protected MvpPresenter createPresenter() {
        return createSendLinkPresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(rootView).setLeftImage(R.mipmap.ic_back_black).build();
    }

    @Override
    protected void initData() {
        // Without arguments, type stays 0 and email stays null. Type 0 takes the reset-text branch
        // below, and the resend button then does nothing.
        if (getArguments() !=null) {
            type = getArguments().getInt("type");
            email = getArguments().getString("email");
        }
        if (type==1) {//激活邮箱
            // Both branches set the same button label. Only the tip string resource differs, and
            // it is formatted with the address.
            btn_send_confirm.setText("Login In");
            tv_email_tips.setText(getString(R.string.activate_email_tips,email));
        }else {
            btn_send_confirm.setText("Login In");
            tv_email_tips.setText(getString(R.string.reset_email_tips,email));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragemnt_send_confirm;
    }
    protected SendLinkPresenter createSendLinkPresenter() {
        return new SendLinkPresenter();
    }
    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(),msg);
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String url, Object params) {

    }

    @Override
    public void sendLinkSuc(BaseBean baseBean) {

    }

    @OnClick({R.id.btn_send_confirm,R.id.btn_send_repeat})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_send_confirm:

                // Passes the address to FgtActivity with the value 1, then finishes this activity
                // so back does not return here.
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                FgtActivity.startActivity(getContext(), 1, bundle);
                getActivity().finish();

                break;
            case R.id.btn_send_repeat:
                // Any type other than 1 or 2 sends nothing.
                if (type==1) {//激活邮箱
                    ((SendLinkPresenter) mPresenter).sendEmail(email);
                }else if (type==2) {//重置密码
                    ((SendLinkPresenter) mPresenter).resetPwd(email);
                }
                break;
            default:
                break;
        }
    }
}
