/*
 * Builds one page view per book up front and keeps it in mPages, parallel to mData, so the
 * ViewPager only attaches and detaches those same objects. Callers fill it with setNewData or
 * addAll. They call setCurrentViewStatus when the pager's page changes, to move the highlight; the
 * highlighted position survives appends and replacements. getItemPosition lets pages replaced by
 * setNewData drop out of the pager.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of recommended books at the end of a novel: each page shows a cover and its title; the
 * current page is fully opaque and the others are dimmed. A tap on a page hands its book to the
 * listener.
 */
public class NovelReadRmdAdapter extends PagerAdapter {
    private static final float DIM_ALPHA = 0.5f;
    private final Context mContext;
    private final List<BookItemBean> mData = new ArrayList<>();
    /**
     * Index i holds the page built for mData index i; both lists are always changed together.
     */
    private final List<View> mPages = new ArrayList<>();
    /**
     * Position last highlighted. addAll reuses it, so appended pages start dimmed unless one lands
     * on it.
     */
    private int mCurrentPosition;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(BookItemBean bookItemBean);
    }

    public NovelReadRmdAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public List<BookItemBean> getData() {
        return mData;
    }

    /** Appends books as new pages. */
    public void addAll(List<BookItemBean> books) {
        for (BookItemBean book : books) {
            mData.add(book);
            mPages.add(createPage(book));
        }
        // Notify first so the pager learns the new count, then reapply the alphas, since freshly
        // built pages start fully opaque.
        notifyDataSetChanged();
        setCurrentViewStatus(mCurrentPosition);
    }

    /** Replaces all pages with pages of books. */
    public void setNewData(List<BookItemBean> books) {
        // Old pages leave mPages here, so getItemPosition reports them as POSITION_NONE and the
        // pager removes them on the notify inside addAll.
        mData.clear();
        mPages.clear();
        addAll(books);
    }

    /** Marks position as the current page: it is shown fully opaque, every other page dimmed. */
    public void setCurrentViewStatus(int position) {
        mCurrentPosition = position;
        // Example: with three pages and position 1, the alphas are 0.5, 1, 0.5. A position outside
        // 0 to size-1 leaves every page dimmed.
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setAlpha(i == position ? 1f : DIM_ALPHA);
        }
    }

    private View createPage(BookItemBean book) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        NovelCoverView cover = new NovelCoverView(mContext);
        cover.setNovelData(book);
        page.addView(cover);
        TextView name = new TextView(mContext);
        name.setGravity(Gravity.CENTER);
        name.setMaxLines(2);
        name.setText(book.getName());
        page.addView(name);
        // The lambda captures this page's book, so a tap reports it without looking up a position.
        page.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(book);
            }
        });
        return page;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is prebuilt, not inflated here, and is added as is. It must therefore have been
        // detached by destroyItem before the pager asks for it again.
        View page = mPages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages still present keep their index; a page dropped by setNewData returns POSITION_NONE
        // so the pager destroys it.
        int position = mPages.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page itself as the key, so an identity check is enough.
        return view == object;
    }
}
