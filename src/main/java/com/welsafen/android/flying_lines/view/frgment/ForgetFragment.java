/*
 * Lets a user ask for a password-reset link by email, then passes the address back and closes the
 * screen. A text watcher keeps the send button enabled only while the trimmed field is non-empty.
 * A click checks the address and hands it to SendLinkPresenter.resetPwd, and the view methods
 * sendLinkSuc and getDataErr show the outcome. On success a confirmation view appears. After a
 * 3-second delay the address is posted on RxBusTransport and the host activity is finished.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.rxbus.ForgetPassWordCarryEmailRx;
import com.welsafen.android.flying_lines.presenter.login.SendLinkPresenter;
import com.welsafen.android.flying_lines.util.KeyBoardUtil;
import com.welsafen.android.flying_lines.util.RegularUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.login.ISendLinkView;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;
import com.welsafen.android.flying_lines.widget.popup.ToastUtil;

public class ForgetFragment extends MySupportFragment<ISendLinkView, SendLinkPresenter> implements ISendLinkView {
    @BindView(R.id.et_email_name)
    EditText et_email_name;

    @BindView(R.id.btn_send_link)
    Button btn_send_link;

    @BindView(R.id.tv_error_show)
    TextView tv_error_show;//错误提示文本

    @BindView(R.id.iv_send_suc)
    ConstraintLayout iv_send_suc;//发送提示成功

    /**
     * Last address read from the field: the text watcher stores it trimmed, and a button click
     * replaces it with the field's untrimmed text.
     */
    private String email;

    @Override
    protected int getLayout() {
        return R.layout.fragemnt_forget;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createSendLinkPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .build();
        // Starts disabled because the field starts empty and the watcher only runs once the text
        // changes.
        btn_send_link.setEnabled(false);
    }

    @Override
    protected void initData() {

        et_email_name.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means input of only spaces counts as empty and keeps the button
                // disabled.
                email = editable.toString().trim();
                if (TextUtils.isEmpty(email)) {
                    btn_send_link.setBackgroundResource(R.drawable.bg_lightpink_radius25);
                    btn_send_link.setEnabled(false);
                } else {
                    btn_send_link.setBackgroundResource(R.drawable.bg_pink_radius25);
                    btn_send_link.setEnabled(true);
                }
            }
        });

        et_email_name.requestFocus();

        // The keyboard opens 300 ms later on the field's message queue, after the focus request
        // above has been made.
        et_email_name.postDelayed(() -> KeyBoardUtil.openKeybord(et_email_name, getActivity()), 300);

    }

    protected SendLinkPresenter createSendLinkPresenter() {
        return new SendLinkPresenter();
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
    public void showToast(String message) {

    }

    @Override
    public void getDataErr(String uri, Object object) {
        // The first argument, not the object, is what the user sees as the error text.
        tv_error_show.setText(uri);
    }

    @OnClick(R.id.btn_send_link)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_link) {

            email = et_email_name.getText().toString();

            // An address that fails the check only shows a message: no request is sent and the
            // button stays enabled.
            if (!RegularUtils.isEmail(email)) {
                tv_error_show.setText(getString(R.string.input_correct_email));
            } else {
                //请求接口
                ((SendLinkPresenter) mPresenter).resetPwd(email);
            }
        }
    }

    @Override
    public void sendLinkSuc(BaseBean baseBean) {
        iv_send_suc.setVisibility(View.VISIBLE);
        btn_send_link.setVisibility(View.GONE);
        ToastUtil.show("Password reset email has been sent to " + et_email_name.getText().toString().trim(), 4);
        // Read now so the delayed post carries the address shown at success time, even if the
        // field changes during the wait.
        final String sentEmail = et_email_name.getText().toString().trim();
        new Handler().postDelayed(() -> {
            RxBusTransport.getInstance().post(new ForgetPassWordCarryEmailRx(sentEmail));
            // The fragment may be detached when the 3000 ms delay ends; then there is no activity
            // to finish and only the bus post happens.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }, 3000);

    }

}
