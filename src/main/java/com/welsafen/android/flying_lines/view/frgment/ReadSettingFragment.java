/*
 * Builds the reader settings screen from two controls: a radio group for page or scroll turning
 * and a switch for keeping the screen on. Each control is preset from the shared
 * ReaderSettingUtils instance and writes back to it on every change. The presenter, net-dialog and
 * error callbacks do no work here; only showToast reaches the user.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.presenter.FGeneralPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;
import com.welsafen.android.flying_lines.view.newreader.ReadMode;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;

/**
 * Reading settings from Settings (id 22): page turning (page or scroll) and keeping the screen on
 * while reading. Both are stored at once in the reader settings (ReaderSettingUtils) and apply the
 * next time a book is opened.
 */
public class ReadSettingFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {

    @Override
    protected int getLayout() {
        return R.layout.fragment_read_setting;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Read Settings")
                .setTitleLineVisible(true)
                .build();
        ReaderSettingUtils settings = ReaderSettingUtils.getInstance(getContext());

        RadioGroup rg_read_mode = view.findViewById(R.id.rg_read_mode);
        // The stored mode is applied before the listener is attached, so this preset does not
        // trigger a write back to the settings.
        rg_read_mode.check(settings.getReadMode() == ReadMode.PAGE ? R.id.rb_mode_page : R.id.rb_mode_scroll);
        // Any checked id other than rb_mode_page is stored as SCROLL.
        rg_read_mode.setOnCheckedChangeListener((group, checkedId) ->
                settings.setReadMode(checkedId == R.id.rb_mode_page ? ReadMode.PAGE : ReadMode.SCROLL));

        CompoundButton sw_keep_screen_on = view.findViewById(R.id.sw_keep_screen_on);
        // As with the radio group, the switch is preset first and only then listened to, so
        // opening the screen never rewrites the stored value.
        sw_keep_screen_on.setChecked(settings.getKeepScreenOn());
        sw_keep_screen_on.setOnCheckedChangeListener((buttonView, isChecked) -> settings.setKeepScreenOn(isChecked));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showNetDialog() {
    }

    @Override
    public void hideNetDialog() {
    }

    @Override
    public void getDataErr(String msg, Object o) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }
}
