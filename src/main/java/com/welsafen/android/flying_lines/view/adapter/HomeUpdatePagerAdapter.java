/*
 * Pages lists of recently updated books through a ViewPager, and each page is a RecyclerView over
 * one inner list. instantiateItem builds the page and its ItemAdapter. Tapping a row opens the
 * reader at that book's latest chapter and logs an analytics event. destroyItem removes the page
 * view, which is both the page and its key object. Within a page, each row hides its bottom
 * divider when it is the last row.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.widget.CustomRatingBar;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class HomeUpdatePagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The outer index is the page, and each inner list feeds one page's ItemAdapter.
     */
    private List<List<BookItemBean>> mList;
    public HomeUpdatePagerAdapter(Context context, List<List<BookItemBean>> list){
        mContext = context;
        mList = list;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This match holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position) {
        // The view is inflated with no parent and attached by container.addView below, and
        // destroyItem undoes that on the same container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_update_list, null);
        if(mList!=null&&mList.size()>0) {
            RecyclerView recyclerView = view.findViewById(R.id.rv_home_update_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            // Nested scrolling is off, so the inner list does not join nested scrolls with its
            // parent views.
            recyclerView.setNestedScrollingEnabled(false);

            ItemAdapter itemAdapter = new ItemAdapter(R.layout.item_book_update, this.mList.get(position));
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                    BookItemBean bookItem = (BookItemBean) itemAdapter.getItem(itemPosition);
                    Bundle bundle = new Bundle();
                    // The reader gets the whole book under "bookItem", its latest chapter id under
                    // "chapterId" and "catalogue" set to true, all through
                    // ReadActivity.startActivity.
                    bundle.putSerializable("bookItem", bookItem);
                    bundle.putInt("chapterId", bookItem.getLatestChapterId());
                    bundle.putBoolean("catalogue", true);
                    ReadActivity.startActivity(mContext, bundle);

                    // The location field is (page + 1) times the page count, so page 1 of 3 pages
                    // gives "6". The target joins the book id and the latest chapter id with an
                    // underscore, for example "42_7".
                    EventClickAnalytics.clickAnalytics(
                            new EventClickBean("HOME_LATEST_UPDATES",
                                    "" + (position + 1) * mList.size(),
                                    TargetType.CHAPTER.name(),
                                    "" + bookItem.getId()+"_"+bookItem.getLatestChapterId()));

                }
            });

            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    class ItemAdapter extends BaseQuickAdapter<BookItemBean,BaseViewHolder> {

        public ItemAdapter(int layoutResId, @Nullable List<BookItemBean> data) {
            super(layoutResId, data);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookItemBean item) {
            bindUpdateItem(helper,item);
        }

        @SuppressLint("CheckResult")
        protected void bindUpdateItem(@NonNull BaseViewHolder helper, BookItemBean item){
            NovelCoverView novelCoverView = helper.getView(R.id.iv_book_pic);
            TextView tv_book_name = helper.getView(R.id.tv_book_name);
            CustomRatingBar ratingBar = helper.getView(R.id.rating_bar_book);
            TextView tv_book_rating = helper.getView(R.id.tv_rating_num);
            TextView tv_update_chapter = helper.getView(R.id.tv_book_chapter);
            View viewLine = helper.getView(R.id.v_lineX);
            // Rows are recycled, so both branches are needed. With 4 rows only position 3 hides
            // the divider, and a view reused at an earlier position gets its divider back.
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            novelCoverView.setNovelData(item);
            tv_book_name.setText(item.getName());

            ratingBar.setRating(StringUtils.formatScore(item.getScore()));
            tv_book_rating.setText(item.getScore()+"");
            // Joins the number and title with fixed separators: chapter 12 titled Dawn reads
            // "Chapter: 12: Dawn".
            tv_update_chapter.setText("Chapter: "+item.getLatestChapterNumber()+": "+item.getLatestChapterTitle());
        }
    }
}
