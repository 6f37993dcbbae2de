/*
 * Shows a bottom sheet whose pager holds two pages: an SpSubAdFragment first and a SubAdvFragment
 * second. Both are fed the bean, and the first also gets the open type. showDialog stores these in
 * static fields before showing. Page changes drive two custom title views and two side images
 * through initTitle, while the tab layout's own titles are just spaces. onStart places the window
 * at the bottom with screen width and a fixed height. The sheet dismisses itself when a
 * DimissDialogRx event arrives on the bus; it subscribes in onCreateView and unsubscribes in
 * onDestroyView.
 */
package com.welsafen.android.flying_lines.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvenor.tool.UIUtil;
import com.google.android.material.tabs.TabLayout;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.rxbus.DimissDialogRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.frgment.SpSubAdFragment;
import com.welsafen.android.flying_lines.view.frgment.SubAdvFragment;

import java.util.ArrayList;
import java.util.List;

public class SpSubAdvDialog extends DialogFragment {
    /**
     * Holds the most recent instance created by showDialog.
     */
    private static SpSubAdvDialog dialog;
    private Context mContext;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Window height in pixels, applied in onStart. A value of 0 switches the window to wrap
     * content.
     */
    private int height = 1500;
    private ImageView iv1, iv2;
    private TextView title1, title2;
    /**
     * Static so that the static adapter class can read it. It must be set before the adapter is
     * built in onCreateView.
     */
    private static VipChapterProductBean mBean;
    private static int mOpenType;

    public SpSubAdvDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style has to be set in onCreate, before the fragment builds its dialog, for the
        // title-less NiceDialog theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.NiceDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = inflater.getContext();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_sp_advance, container, false);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.vp_pay_type);
        iv1 = rootView.findViewById(R.id.iv_left_trapezoid);
        iv2 = rootView.findViewById(R.id.iv_right_trapezoid);
        title1 = rootView.findViewById(R.id.tv_title1);
        title2 = rootView.findViewById(R.id.tv_title2);
        // Uses the child fragment manager so that both pages are owned by this dialog fragment
        // rather than by the host.
        BuyerLiveGoodsPageAdapter buyerAddressPageAdapter = new BuyerLiveGoodsPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(buyerAddressPageAdapter);
        // Creates one tab per adapter page, with the labels taken from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        title1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Page 0 is shown first, so the first title starts bold and selected, matching what
        // initTitle(0) would set.
        title1.setSelected(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A bus event closes the sheet through dismissAllowingStateLoss, which does not throw if
        // the host state is already saved. Errors are ignored.
        RxBusTransport.getInstance().subscribe(this, DimissDialogRx.class, dimiss -> {
                    dismissAllowingStateLoss();
                },
                e -> {});
        return rootView;
    }

    /**
     * Position 1 highlights the second title and shows the left image. Any other position,
     * including 0, highlights the first title and shows the right image, so the visible image sits
     * opposite the selected title.
     */
    public void initTitle(int position) {
        if (position == 1) {
            title2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            title1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title2.setSelected(true);
            title1.setSelected(false);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.INVISIBLE);
        } else {
            title1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            title2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title1.setSelected(true);
            title2.setSelected(false);
            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists and is shown by onStart, so attribute changes here apply to the
        // visible window.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // 背景变暗程度
            layoutParams.dimAmount = 0.5f;
            // 显示位置
            layoutParams.gravity = Gravity.BOTTOM;
            // 对话框宽度为屏幕宽度
            layoutParams.width = UIUtil.getScreenWidth(getContext()) - 2 * UIUtil.dp2px(getContext(), 0);
            // With the default of 1500, the sheet is 1500px tall whatever the screen size; only 0
            // lets the content decide.
            if (height == 0) {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = height;
            }
            dialogWindow.setWindowAnimations(R.style.anim_bottom_menu);
            dialogWindow.setAttributes(layoutParams);

        }
    }


    /**
     * Being static, the adapter has no link to the dialog instance and reads the page data from
     * the static fields when constructed.
     */
    static class BuyerLiveGoodsPageAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public BuyerLiveGoodsPageAdapter(FragmentManager fm) {
            super(fm);
            SpSubAdFragment fragment = SpSubAdFragment.newInstance();
            fragment.initInfo(mBean, mOpenType);
            fragments.add(fragment);
            // Each tab label is only spaces, so the tabs keep their width while the visible text
            // comes from the separate title views.
            titles.add("        ");
            SubAdvFragment fragment1 = SubAdvFragment.newInstance();
            fragment1.initInfo(mBean);
            fragments.add(fragment1);
            titles.add("        ");
            // The lists are filled before notifyDataSetChanged so that getCount already sees both
            // pages.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    /**
     * The bean and open type are stored before show() commits the fragment, because the adapter
     * reads them later, when onCreateView runs.
     */
    public static void showDialog(FragmentManager manager, VipChapterProductBean bean, int openType) {
        dialog = new SpSubAdvDialog();
        mBean = bean;
        mOpenType = openType;
        if (dialog != null) {
            dialog.show(manager, "tag");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the bus subscription made in onCreateView so that events no longer reach this
        // fragment after its view is gone.
        RxBusTransport.getInstance().unSubscribe(this);
    }

}
