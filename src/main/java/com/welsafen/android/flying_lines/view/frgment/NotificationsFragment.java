/*
 * Hosts two child pages, Service and System messages, under a BottomBar that switches between them
 * and shows unread badges. initView builds the title and tabs, then creates the two children or
 * reuses them if the child fragment manager already has them; mFragments keeps them in tab order.
 * Unread counts are requested on every resume and tab switch, the user profile on every resume,
 * and the results come back through showUnRead and getUser. Tab switches also keep the shared
 * ConfigConstants.pageStackList in step with the visible child.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.NotificationsPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.NotificationsToMeView;
import com.welsafen.android.flying_lines.widget.BottomBar;
import com.welsafen.android.flying_lines.widget.BottomBarTab;

public class NotificationsFragment extends MySupportFragment<NotificationsToMeView, NotificationsPresenter> implements NotificationsToMeView {

    /**
     * Tab positions double as slots in mFragments, so these values must match the order of the
     * addItem calls.
     */
    public static final int SERVICE_FRAGMENT_POSITION = 0;
    public static final int SYSTEM_FRAGMENT_POSITION = 1;

    /**
     * 底部导航栏
     */
    @BindView(R.id.fragment_bottombar)
    BottomBar fragment_bottombar;
    @BindView(R.id.fl_notifications)
    FrameLayout fl_notifications;

    /**
     * Indexed by tab position and filled at the end of initBottomBar.
     */
    private MySupportFragment[] mFragments = new MySupportFragment[2];

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Notifications")
                .build();
        initBottomBar();
    }

    /**
     * Calls initData here so the badges and the cached avatar refresh each time the page resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 初始化底部导航栏
     */
    private void initBottomBar() {

        // Both tabs differ only in their label; only the Service tab gets the custom selected text
        // color here.
        BottomBarTab groupMessageTab = new BottomBarTab(getActivity(), null, 1, "Service");
        BottomBarTab myMessageTab = new BottomBarTab(getActivity(), null, 1, "System");
        groupMessageTab.textSize(15);
        groupMessageTab.selectTextColor(Color.parseColor("#2A1752"));
        myMessageTab.textSize(15);

        fragment_bottombar.addItem(groupMessageTab);
        fragment_bottombar.addItem(myMessageTab);

        fragment_bottombar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Each switch refetches unread counts, turns the new tab's text black, swaps the
                // visible child and replaces the previous child's simple class name in
                // pageStackList with the new one's.
                mPresenter.getUnRead();
                fragment_bottombar.getItem(position).selectTextColor(Color.BLACK);
                showHideFragment(mFragments[position], mFragments[prePosition]);
                ConfigConstants.pageStackList.push(mFragments[position].getClass().getSimpleName());
                ConfigConstants.pageStackList.remove(mFragments[prePosition].getClass().getSimpleName());
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        // If a ServiceFragment is already in the child manager, the children were added before,
        // and new instances would duplicate them, so the existing ones are looked up instead.
        ServiceFragment messageFragment = findChildFragment(ServiceFragment.class);
        if (messageFragment == null) {
            mFragments[SERVICE_FRAGMENT_POSITION] = new ServiceFragment();
            mFragments[SYSTEM_FRAGMENT_POSITION] = new SystemFragment();
            // Adds both children to fl_notifications and shows index 0, the Service page, first.
            loadMultipleRootFragment(R.id.fl_notifications, 0,
                    mFragments[SERVICE_FRAGMENT_POSITION],
                    mFragments[SYSTEM_FRAGMENT_POSITION]);
        } else {
            // 这里我们需要拿到mFragments的引用,也可以通过getChildFragmentManager.getFragments
            mFragments[SERVICE_FRAGMENT_POSITION] = messageFragment;
            mFragments[SYSTEM_FRAGMENT_POSITION] = findChildFragment(SystemFragment.class);

        }
    }

    @Override
    protected void initData() {
        mPresenter.getUnRead();
        // The profile request takes the token from the default preferences store, while getUser
        // writes the avatar to the login_info store.
        mPresenter.getUser(SPUtils.getInstance(getContext()).getString("cache:token"));
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_notifications;
    }

    @Override
    protected NotificationsPresenter createPresenter() {
        return new NotificationsPresenter();
    }

    @Override
    public void showUnRead(UnreadMessageBean data) {
        // A nonzero feedback count goes on tab 0 and a nonzero system message count on tab 1, each
        // with 1 as the second argument; a zero count calls setUnread on that tab instead.
        UnreadMessageBean.DataDTO dataDTO = data.getData();
        BottomBarTab mBottomBarTabOne = fragment_bottombar.getItem(0);
        BottomBarTab mBottomBarTabTwo = fragment_bottombar.getItem(1);
        if (dataDTO.getFeedback() != 0) {
            mBottomBarTabOne.setUnreadCount(dataDTO.getFeedback(), 1);
        } else {
            mBottomBarTabOne.setUnread();
        }
        if (dataDTO.getSysMessages() != 0) {
            mBottomBarTabTwo.setUnreadNotify(dataDTO.getSysMessages(), 1);
        } else {
            mBottomBarTabTwo.setUnread();
        }
    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void getDataErr(String method, Object data) {

    }

    @Override
    public void getUser(UserInfoBean data) {
        // The avatar is cached only when profile data is present; null data leaves the stored
        // avatar unchanged.
        if (data.getData() != null) {
            SPUtils.getInstance(getContext(), "login_info").put("avatar", data.getData().getAvatar());
        }
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}
