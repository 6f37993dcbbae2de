/*
 * Shows the check-in rules page. If the fragment arguments carry non-empty HTML under
 * "checkInRulesHtml", it renders that HTML in the WebView and hides the NestedScrollView.
 * Otherwise it hides the WebView and shows the scroll view's layout content instead.
 * FGeneralPresenter is created but no request is issued from here. Of the view callbacks, only
 * showToast does anything.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.presenter.FGeneralPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;

public class CheckRulesFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {
    @BindView(R.id.wv_check_rules)
    WebView wv_check_rules;
    @BindView(R.id.ns_check_rules)
    NestedScrollView ns_check_rules;
    private String checkInRulesHtml;

    @Override
    protected int getLayout() {
        return R.layout.fragment_check_rules;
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
                .setTitleText("Check-in Rules").setTitleLineVisible(true);
        titleBuilder.build();
    }

    @Override
    protected void initData() {
        // Without arguments the field stays null, which leads to the scroll-view branch below.
        if (null!=getArguments()){
            checkInRulesHtml = getArguments().getString("checkInRulesHtml");
        }
        // isEmpty treats null and "" alike, so both show the scroll view.
        if (!TextUtils.isEmpty(checkInRulesHtml)){
            wv_check_rules.setVisibility(View.VISIBLE);
            ns_check_rules.setVisibility(View.GONE);
            // A null base URL means relative links or images in the HTML have nothing to resolve
            // against.
            wv_check_rules.loadDataWithBaseURL(null, checkInRulesHtml,
                    "text/html", "utf-8", null);
            wv_check_rules.setHorizontalScrollBarEnabled(false);
            wv_check_rules.setVerticalScrollBarEnabled(false);
        }else {
            wv_check_rules.setVisibility(View.GONE);
            ns_check_rules.setVisibility(View.VISIBLE);
        }
    }

    protected FGeneralPresenter createPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String str) {
        // The only callback with behaviour; it turns presenter messages into toasts.
        ToastUtil.show(getContext(),str);
    }

    @Override
    public void getDataErr(String eCode, Object threadCode) {

    }

}
