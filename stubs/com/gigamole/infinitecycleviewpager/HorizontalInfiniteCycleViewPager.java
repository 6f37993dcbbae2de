// Replacement for InfiniteCycleViewPager (com.gigamole.infinitecycleviewpager): an androidx ViewPager whose pages repeat without end, side pages shrunk.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class HorizontalInfiniteCycleViewPager extends ViewPager {
    /** Virtual page count per real page; the pager starts in the middle so both directions go on. */
    private static final int CYCLES = 1000;

    private PagerAdapter mRealAdapter;
    private OnInfiniteCyclePageTransformListener mTransformListener;

    public HorizontalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, (page, position) -> {
            if (mTransformListener != null) {
                mTransformListener.onPreTransform(page, position);
            }
            // The scale here is fixed by distance from the centre, e.g. 0.9 at half a page away (1
            // - 0.2 * 0.5) and 0.8 from one page on. The library takes its page scales from the
            // pager's XML attributes, which this stub does not read.
            float scale = 1f - 0.2f * Math.min(1f, Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            if (mTransformListener != null) {
                mTransformListener.onPostTransform(page, position);
            }
        });
    }

    public void setOnInfiniteCyclePageTransformListener(OnInfiniteCyclePageTransformListener listener) {
        mTransformListener = listener;
    }

    /** Shows the adapter's pages in an endless cycle, starting at its first page. */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        mRealAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        CycleAdapter cycle = new CycleAdapter();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                cycle.notifyDataSetChanged();
            }
        });
        super.setAdapter(cycle);
        int real = adapter.getCount();
        if (real > 0) {
            setCurrentItem(real * (CYCLES / 2), false);
        }
    }

    /** The index of the shown page in the real adapter. */
    public int getRealItem() {
        int real = mRealAdapter == null ? 0 : mRealAdapter.getCount();
        return real == 0 ? 0 : getCurrentItem() % real;
    }

    private class CycleAdapter extends PagerAdapter {
        private int real() {
            return mRealAdapter.getCount();
        }

        @Override
        public int getCount() {
            return real() * CYCLES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mRealAdapter.instantiateItem(container, position % real());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mRealAdapter.destroyItem(container, real() == 0 ? 0 : position % real(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mRealAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return mRealAdapter.getItemPosition(object);
        }
    }
}
