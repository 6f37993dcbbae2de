/*
 * Lets a signed-in user change their password from two text fields. Tapping save trims both inputs
 * and checks their lengths. If both pass, it sends the old password, the new one and the token
 * cached in the "login_info" preferences to ChangePwdPresenter. changeSuccess shows a toast and
 * closes the host activity. The dialog, toast and error callbacks are empty, so a failed request
 * gives no feedback on this screen.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.presenter.login.ChangePwdPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.login.IChangePwdView;

public class ChangePwdFragment extends MySupportFragment<IChangePwdView, ChangePwdPresenter> implements IChangePwdView {
    @BindView(R.id.et_current_pwd)
    EditText et_current_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.btn_save)
    Button btn_save;

    @Override
    protected int getLayout() {
        return R.layout.fragemnt_change_pwd;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
        TitleBuilder titleBuilder = new TitleBuilder(rootView)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Reset your password").setTitleLineVisible(true);
        titleBuilder.build();
    }

    @Override
    protected void initData() {

    }

    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter();
    }

    /**
     * These view callbacks are no-ops, so network progress and server errors are not shown here.
     */
    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String str) {

    }

    @Override
    public void getDataErr(String eCode, Object threadCode) {

    }

    @OnClick({R.id.btn_save})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_save) {
            String oldPwd = et_current_pwd.getText().toString().trim();
            String newPwd = et_new_pwd.getText().toString().trim();
            // Both trimmed values must be 6 to 18 characters inclusive; a 5-character or
            // 19-character entry is rejected, while 6 and 18 pass. Spaces around the text do not
            // count toward the length because trimming comes first.
            if (oldPwd.length()<6||oldPwd.length()>18||newPwd.length()<6||newPwd.length()>18) {
                ToastUtil.show(MyApplication.getContext(),getString(R.string.input_correct_pwd));
                return;
            }
            // The token is read under "cache:token" with no check that it exists before the
            // request is sent.
            SPUtils sp = SPUtils.getInstance(getContext(),"login_info");
            ((ChangePwdPresenter) mPresenter).changePwd(oldPwd,newPwd,sp.getString("cache:token"));
        }
    }

    @Override
    public void changeSuccess() {
        ToastUtil.show(getContext(),getString(R.string.success));
        // Finishes the whole activity rather than popping this fragment.
        getActivity().finish();
    }
}
