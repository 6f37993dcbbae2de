/*
 * Shows VIP privilege details as two linked ViewPagers, a title strip and a content pager, both
 * built over the same list of privileges. initView styles the title pager and forwards touches on
 * the content pager to it. initData reads the list and the start index from the arguments, gives
 * both pagers adapters over that list, moves both to the start index and links them with a page
 * change listener. The button closes the host activity.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.presenter.VipPrivilegePresenter;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.adapter.VipPrivilegeContentAdapter;
import com.welsafen.android.flying_lines.view.adapter.VipPrivilegeTitleAdapter;
import com.welsafen.android.flying_lines.view.iview.IVipPrivilegeView;
import com.welsafen.android.flying_lines.widget.BaseLinkPageChangeListener;
import com.welsafen.android.flying_lines.widget.viewpager.Scalltransformer;

import java.util.List;

/**
 * 会员特权详情
 */
public class VipPrivilegeFragment extends MySupportFragment<IVipPrivilegeView, VipPrivilegePresenter> implements IVipPrivilegeView {
    @BindView(R.id.vp_privilege_title)
    ViewPager vp_privilege_title;
    @BindView(R.id.vp_privilege_content)
    ViewPager vp_privilege_content;

    /**
     * Read from the "privilege" argument. It stays null when the arguments or that entry are
     * missing, and then neither pager gets an adapter.
     */
    private List<PrivilegeBean.DataDTO> list;

    @Override
    protected MvpPresenter createPresenter() {
        return createVipPrivilegePresenter();
    }

    @Override
    protected void initView(View fragment_view) {
        new TitleBuilder(fragment_view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("VIP Privileges")
                .setTitleLineVisible(true)
                .build();

        // 40 dp is converted to pixels for the device density, so the gap between title pages
        // matches across screens.
        vp_privilege_title.setPageMargin(UIUtil.dp2px(getActivity(), 40.0F));
        // Keeps up to 4 pages on each side of the current one built, so neighbouring titles stay
        // laid out while the transformer scales them.
        vp_privilege_title.setOffscreenPageLimit(4);
        vp_privilege_title.setPageTransformer(false, new Scalltransformer());
        vp_privilege_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Passes the same event to the title pager, then returns false so the content
                // pager still handles it too; a swipe on the content moves both pagers.
                vp_privilege_title.onTouchEvent(motionEvent);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            list = (List<PrivilegeBean.DataDTO>) getArguments().getSerializable("privilege");
            // Defaults to 0 when the "click" entry is absent, so the first privilege is shown.
            int clickIndex = getArguments().getInt("click");
            if (list != null) {
                VipPrivilegeTitleAdapter mAdapter = new VipPrivilegeTitleAdapter(getActivity(), list);
                vp_privilege_title.setAdapter(mAdapter);
                VipPrivilegeContentAdapter mContentAdapter = new VipPrivilegeContentAdapter(getActivity(), list);
                vp_privilege_content.setAdapter(mContentAdapter);

                vp_privilege_title.setCurrentItem(clickIndex, true);
                // The content pager's jump is posted to the view's message queue, so it runs on a
                // later UI pass than the title pager's jump.
                vp_privilege_content.post(new Runnable() {
                    @Override
                    public void run() {
                        vp_privilege_content.setCurrentItem(clickIndex, true);
                    }
                });
                // Added only after both start positions have been requested.
                vp_privilege_title.addOnPageChangeListener(new BaseLinkPageChangeListener(vp_privilege_title, vp_privilege_content));
            }

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_privilege;
    }

    /**
     * Bound to the btn_privilege view. It finishes the whole host activity, not just this
     * fragment.
     */
    @OnClick({R.id.btn_privilege})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_privilege) {
            getActivity().finish();
        }
    }

    protected VipPrivilegePresenter createVipPrivilegePresenter() {
        return new VipPrivilegePresenter();
    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String error, Object o) {

    }
}
