/*
 * Registered on linkViewPager, it mirrors every scroll step onto contentViewPager with an absolute
 * scrollTo. Only at rest does it set the content pager's item, without animation, to the link
 * pager's current item; this corrects any drift left by rounding the scroll positions.
 */
package com.welsafen.android.flying_lines.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes a second ViewPager follow the first: while the first scrolls, the second is scrolled by
 * the same fraction of its own page width, and it settles on the same page when the first stops.
 */
public class BaseLinkPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ViewPager linkViewPager;
    private final ViewPager contentViewPager;

    public BaseLinkPageChangeListener(ViewPager linkViewPager, ViewPager contentViewPager) {
        this.linkViewPager = linkViewPager;
        this.contentViewPager = contentViewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // One content page spans its width plus its page margin. Example: width 1000, margin 0,
        // position 2 and offset 0.25 give scrollX 2250.
        int page = contentViewPager.getWidth() + contentViewPager.getPageMargin();
        contentViewPager.scrollTo((int) (page * (position + positionOffset)), contentViewPager.getScrollY());
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            contentViewPager.setCurrentItem(linkViewPager.getCurrentItem(), false);
        }
    }
}
