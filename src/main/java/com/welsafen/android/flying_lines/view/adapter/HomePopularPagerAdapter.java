/*
 * Pages a list of book lists through a ViewPager, and each page holds a vertical RecyclerView over
 * one inner list. instantiateItem inflates a page and gives it an ItemAdapter for
 * mList.get(position). It also adds a click listener that opens the book details screen and
 * records an analytics event. destroyItem removes the page view again. The page view itself serves
 * as the pager's key object, which is why isViewFromObject compares by identity. Both the outer
 * adapter and ItemAdapter use mContext to inflate views and start activities.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.widget.CustomRatingBar;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

public class HomePopularPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The outer index is the page, and each inner list holds the books shown on that page.
     */
    private List<List<BookItemBean>> mList;
    public HomePopularPagerAdapter(Context context, List<List<BookItemBean>> list){
        mContext = context;
        mList = list;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject( View view,  Object object) {
        // This match works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position) {
        // The view is inflated without a parent and attached by container.addView below, and
        // destroyItem later removes it from the same container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_popular_list, null);
        if(mList!=null&&mList.size()>0) {
            RecyclerView recyclerView = view.findViewById(R.id.rv_home_popular_list);
            // Each page gets a fresh layout manager and adapter and nothing is reused between
            // pages, so a page rebuilt after destroyItem binds its list from scratch.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            // Turns off nested scrolling so the inner list takes no part in nested scrolls with
            // its parent views.
            recyclerView.setNestedScrollingEnabled(false);
            ItemAdapter itemAdapter = new ItemAdapter(R.layout.item_book_list, this.mList.get(position));
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext , NewBookDetailsActivity.class);
                    // The details screen receives a one-element ArrayList under the "books" key.
                    ArrayList<BookItemBean> books = new ArrayList<>();
                    books.add((BookItemBean) itemAdapter.getItem(position));
                    intent.putExtra("books" , books);
                    mContext.startActivity(intent);
                    // The location field is (row + 1) multiplied by the page count, computed
                    // before the string concatenation, so tapping row 2 with 4 pages gives "12".
                    // The target field is the book id as text.
                    EventClickAnalytics.clickAnalytics(new EventClickBean("HOME_Popular",""+(position+1)*mList.size(), TargetType.BOOK.name(),""+((BookItemBean) itemAdapter.getItem(position)).getId()));
                }
            });

            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem( ViewGroup container, int position,  Object object) {
        container.removeView((View) object);
    }

    /**
     * Binds one row of whichever layout instantiateItem passes in, here item_book_list.
     */
    class ItemAdapter extends BaseQuickAdapter<BookItemBean,BaseViewHolder> {

        public ItemAdapter(int layoutResId, @Nullable List<BookItemBean> data) {
            super(layoutResId, data);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookItemBean item) {
            bindPopularItem(helper,item);
        }

        @SuppressLint("CheckResult")
        protected void bindPopularItem(@NonNull BaseViewHolder helper, BookItemBean item){
            NovelCoverView novelCoverView = helper.getView(R.id.iv_book_pic);
            TextView tv_book_name = helper.getView(R.id.tv_book_name);
            CustomRatingBar ratingBar = helper.getView(R.id.rating_bar_book);
            TextView tv_book_rating = helper.getView(R.id.tv_rating_num);
            TextView tv_book_sort = helper.getView(R.id.tv_book_sort);
            TextView tv_book_category = helper.getView(R.id.tv_book_category);
            TextView tv_book_browse_num = helper.getView(R.id.tv_book_browse_num);


            novelCoverView.setNovelData(item);
            tv_book_name.setText(item.getName());

            tv_book_browse_num.setText(StringUtils.formatNum(item.getHot()));
            ratingBar.setRating(StringUtils.formatScore(item.getScore()));
            tv_book_rating.setText(item.getScore()+"");
            tv_book_category.setText(item.getCategory()+"");
            tv_book_sort.setText(item.getSort()+"");
        }
    }
}
