/*
 * Shows a single-choice list of three gender options, preselects the one stored in the
 * "login_info" preferences, and broadcasts each tap as a GenderRx event. initView reads the
 * optional "type" argument to pick the title bar text. initData builds the rows in GENDER_STR
 * order with ids 1, 0 and 2, attaches the adapter, and installs the click handler. The click
 * handler moves the checked flag to the tapped row, redraws the list and posts the chosen id on
 * RxBusTransport; it writes nothing back to preferences itself.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.SingleSelectBean;
import com.welsafen.android.flying_lines.bean.rxbus.GenderRx;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.FGeneralPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {

    /**
     * Stays 0 when the fragment has no arguments; only the value 1 produces a title.
     */
    private int type = 0;

    @BindView(R.id.rv_select_list)
    RecyclerView rv_select_list;

    private String title;

    @Override
    protected MvpPresenter createPresenter() {
        return createGeneralPresenter();
    }

    @Override
    protected void initView(View v) {
        if(null != getArguments()) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "type" behaves
            // like no bundle.
            type = getArguments().getInt("type");
        }
        // Any type other than 1 leaves title null, and that null is what the title builder
        // receives.
        if(type == 1) {
            title = "Gender";
        }
        StatusBarUtil.setLightMode(getActivity());


            new TitleBuilder(v)
                    .setLeftImage(R.mipmap.ic_back_black)
                    .setTitleText(title)
                    .setTitleLineVisible(true)
                    .build();

    }

    @Override
    protected void initData() {
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        // Stored code decides which row starts checked: 1 checks the first row, 0 the second, and
        // every other value the third.
        int gender = spUtils.getInt("cache:user_gender");
        List<SingleSelectBean> data = new ArrayList<>();
        // Example: a stored code of 0 skips this branch and checks the second row, whose id is 0.
        if(gender == 1) {
            data.add(new SingleSelectBean(ConfigConstants.GENDER_STR[0], 1, true));
            data.add(new SingleSelectBean(ConfigConstants.GENDER_STR[1], 0, false));
            data.add(new SingleSelectBean(ConfigConstants.GENDER_STR[2], 2, false));
        } else if(gender == 0) {
            data.add(new SingleSelectBean(ConfigConstants.GENDER_STR[0], 1, false));
            data.add(new SingleSelectBean(ConfigConstants.GENDER_STR[1], 0, true));
            data.add(new SingleSelectBean(ConfigConstants.GENDER_STR[2], 2, false));
        } else {
            data.add(new SingleSelectBean(ConfigConstants.GENDER_STR[0], 1, false));
            data.add(new SingleSelectBean(ConfigConstants.GENDER_STR[1], 0, false));
            data.add(new SingleSelectBean(ConfigConstants.GENDER_STR[2], 2, true));
        }

        SingleSelectAdapter adapter = new SingleSelectAdapter(R.layout.item_single_select, data);

        rv_select_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_select_list.setAdapter(adapter);

        // The handler changes the same bean objects that were handed to the adapter, so the redraw
        // below shows the new checked state.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GenderRx genderRx = new GenderRx();
            for(SingleSelectBean bean : data) {
                // Rows are matched by their text, not by position; if two rows had the same text,
                // both would be checked and the event would carry the later row's id.
                if(bean.getContent().equals(data.get(position).getContent())) {
                    bean.setChecked(true);
                    genderRx.setGender(bean.getId());
                } else {
                    bean.setChecked(false);
                }
            }
            // A full redraw is used because up to two rows change: the row that was checked and
            // the row that was tapped.
            adapter.notifyDataSetChanged();

            // Posted on every tap, including a tap on the row that is already checked.
            RxBusTransport.getInstance().post(genderRx);

        });
    }

    protected FGeneralPresenter createGeneralPresenter() {

        return new FGeneralPresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String errCode, Object o) {

    }

    @Override
    protected int getLayout() {

        return R.layout.fragment_single_select;
    }



    /**
     * Binds each SingleSelectBean to the item_single_select layout: the text view shows the
     * content and the icon's selected state follows the checked flag.
     */
    public class SingleSelectAdapter extends BaseQuickAdapter<SingleSelectBean, BaseViewHolder> {
        public SingleSelectAdapter(int layoutResId, List<SingleSelectBean> data) {
            super(layoutResId, data);
        }

        @Override
        @SuppressLint("CheckResult")
        protected void convert(BaseViewHolder helper, SingleSelectBean item) {
            bindItem(helper, item);
        }

        @SuppressLint("CheckResult")
        protected void bindItem(BaseViewHolder helper, SingleSelectBean item) {
            // The icon shows the choice only through its selected state; this method sets no image
            // resource.
            ImageView iv_status = helper.getView(R.id.iv_single_select);
            TextView tv_content = helper.getView(R.id.tv_single_text);
            tv_content.setText(item.getContent());

            if(item.isChecked()) {
                iv_status.setSelected(true);
            } else {
                iv_status.setSelected(false);
            }
        }
    }



}
