/*
 * Edits one text value: the "About" description when the type argument is 1, or the username when
 * it is 2, starting from the value cached in the login_info store. Save sends the text on RxBus as
 * a DescriptionRx or NameRx and closes the activity; this screen itself writes nothing to storage
 * or the network. Empty text shows a prompt and keeps the screen open. The back button closes the
 * activity and hides the keyboard without posting anything.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.rxbus.DescriptionRx;
import com.welsafen.android.flying_lines.bean.rxbus.NameRx;
import com.welsafen.android.flying_lines.presenter.FGeneralPresenter;
import com.welsafen.android.flying_lines.util.KeyBoardUtil;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;

public class ContentEditFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {
    @BindView(R.id.et_content)
    EditText et_content;
    private TitleBuilder titleBuilder;
    /**
     * Argument mode: 1 edits the description and 2 edits the username; any other value posts
     * nothing on save.
     */
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.fragment_content_edit;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view);
        // The title starts as "Username"; for type 1, initData rebuilds it as "About".
        titleBuilder
                .setTitleText("Username")
                .setLeftImage(R.mipmap.ic_back_black)
                .setLeftOnClickListener(v -> {
                    getActivity().finish();
                    KeyBoardUtil.closeKeybord(et_content, getContext());
                })
                .setRightText("Save")
                .setRightTextColor(getResources().getColor(R.color.important_color))
                .setRightOnClickListener(v -> {
                    String content = et_content.getText().toString();
                    // Empty input is refused. For type values other than 1 and 2 no toast appears,
                    // but the screen still stays open.
                    if(TextUtils.isEmpty(content)){
                        if(type==1){
                            ToastUtil.show(MyApplication.getContext(), getString(R.string.input_about));
                        }else if(type==2){
                            ToastUtil.show(MyApplication.getContext(), getString(R.string.input_nickname));
                        }
                        return;
                    }
                    if(type==1){
                        DescriptionRx descriptionRx = new DescriptionRx();
                        descriptionRx.setDescription(content);
                        RxBusTransport.getInstance().post(descriptionRx);
                    }else if(type==2){
                        NameRx nameRx = new NameRx();
                        nameRx.setName(content);
                        RxBusTransport.getInstance().post(nameRx);
                    }
                    // Reached for any type once the text is non-empty, so an unknown type closes
                    // the screen without posting.
                    getActivity().finish();
                    KeyBoardUtil.closeKeybord(et_content, getContext());
                })
                .setTitleLineVisible(true)
        .build();

    }

    @Override
    protected void initData() {
        if(getArguments()!=null){
            type = getArguments().getInt("type");
            SPUtils sp = SPUtils.getInstance(getContext(),"login_info");
            if(type==1){
                et_content.setText(sp.getString("cache:user_description"));
                titleBuilder.setTitleText("About").build();
            }else if(type==2){
                et_content.setHint("Enter your username.");
                et_content.setText(sp.getString("cache:user_name"));
                // The username is limited to 30 characters; no length filter is set here for the
                // description.
                InputFilter[] filters = {new InputFilter.LengthFilter(30)};
                et_content.setFilters(filters);
            }
        }
        et_content.requestFocus();
        // The keyboard opens 300 ms after focus is requested, not at the same moment.
        et_content.postDelayed(() -> {
            KeyBoardUtil.openKeybord(et_content, getContext());
        }, 300);
    }
    @Override
    protected MvpPresenter createPresenter() {
        return createFGeneralPresenter();
    }
    protected FGeneralPresenter createFGeneralPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showToast(String s) {

    }
}
