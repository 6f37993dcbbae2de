/*
 * Pages a caller-supplied list of prebuilt views in a ViewPager. Each page's view is added to the
 * container when the pager asks for it, returned as its own key, and removed when destroyed. The
 * count is read from the list on every call, and the container must be a ViewPager for the casts.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class NewBookPagerAdapter extends PagerAdapter {
    private List<View> mBookViews;

    public NewBookPagerAdapter(List<View> bookViews) {
        mBookViews = bookViews;
    }

    @Override
    public int getCount() {
        return mBookViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container,final int position) {
        ((ViewPager) container).addView(mBookViews.get(position));
        return mBookViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = mBookViews.get(position);
        if (itemView != null) {
            ((ViewPager) container).removeView(itemView);
        }
    }

    @Override
    public boolean isViewFromObject( @NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, so an identity comparison is enough.
        return view == object;
    }
}
