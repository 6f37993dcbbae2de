/*
 * Pages through a fixed list of prebuilt views, handing each view itself to the pager as the page
 * object. A null or empty list gives no pages.
 */
package com.welsafen.android.flying_lines.widget.reader;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class NovelSettingPagerAdapter extends PagerAdapter {
    private List<View> mList;
    public NovelSettingPagerAdapter(List<View> list) {
        mList = list;
    }
    @Override
    public int getCount() {
        // Returns 0 for a null list, so a null list still shows an empty pager.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so it is detached from any earlier container first;
        // adding it while still attached would throw IllegalStateException.
        if(null != mList.get(position).getParent()){
            ((ViewGroup)mList.get(position).getParent()).removeView(mList.get(position));
        }
        container.addView(mList.get(position));
        return mList.get(position);
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager to drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the page view itself.
        return view == object;
    }
}
