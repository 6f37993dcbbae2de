/*
 * A ViewPager adapter over a fixed list of fragments. Pages leaving the window are hidden instead
 * of removed, and shown again when they return. Every item reports POSITION_NONE, so a data-set
 * change rebuilds all pages.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class Fragment_Tab_Adapter extends FragmentStatePagerAdapter {

    /**
     * Kept so that show and hide transactions can be run on the same manager the base class uses.
     */
    private FragmentManager fm;
    private List<Fragment> list_fragment;//Fragment的List对象

    public Fragment_Tab_Adapter(FragmentManager fm, List<Fragment> list_fragment)//构造方法，参数是FragmentManager
    {
        super(fm);
        this.fm = fm;
        this.list_fragment = list_fragment;

    }

    @Override
    public Fragment getItem(int i) {
        return list_fragment.get(i);//返回第i个Fragment
    }

    @Override
    public int getCount() {
        return list_fragment.size();//返回Fragment的个数
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // destroyItem below never calls super, so the base class keeps this position's fragment
        // and hands it back here. It was hidden, so it must be shown again.
        // commitAllowingStateLoss lets this run even after state has been saved.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    //重写destroyItem方法，只隐藏当前Fragment，不删除
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fm == null) {
            return;
        }
        // The destroyed page's own fragment is hidden, rather than one looked up by position, as
        // the list may have shrunk since the page was created.
        fm.beginTransaction().hide((Fragment) object).commitAllowingStateLoss();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every page as changed, so after notifyDataSetChanged the pager re-instantiates
        // all visible pages from the current list.
        return PagerAdapter.POSITION_NONE;
    }
}
