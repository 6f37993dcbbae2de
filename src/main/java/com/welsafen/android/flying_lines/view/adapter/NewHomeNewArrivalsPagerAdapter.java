/*
 * Builds one ViewPager page per home-module detail entry and fills the cover, title, HTML-stripped
 * description, score and category from the entry's novel. The read-now button opens ReadActivity
 * at the novel's latest chapter. A tap elsewhere on the page opens NewBookDetailsActivity with a
 * one-book list. Both paths then post the same NewHomeFragmentBuriedRx event carrying the 1-based
 * page number. Each page view doubles as its pager key.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewHomeNewArrivalsPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> mList;

    public NewHomeNewArrivalsPagerAdapter(Context context, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so ViewPager never asks instantiateItem for a page.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The page is inflated with no parent, and the container attaches it below. It is added
        // even when the entry has no novel; in that case it keeps the layout's defaults and gets
        // no click handlers.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_arrivals_adapter_layout, null);
        NovelCoverView mCoverView = view.findViewById(R.id.nc_img);
        TextView tvTitle = view.findViewById(R.id.tv_book_name);
        TextView tvDes = view.findViewById(R.id.tv_book_des);
        TextView tvScore = view.findViewById(R.id.tv_score);
        TextView tvAuthor = view.findViewById(R.id.tv_author);
        TextView tvReadNowBtn = view.findViewById(R.id.tv_read_now_btn);

        NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean headerPagerBean = mList.get(position);
        if (headerPagerBean.getNovel() != null) {
            BookItemBean novel = headerPagerBean.getNovel();
            mCoverView.setNovelData(novel);
            tvTitle.setText(novel.getName());
            tvDes.setText(StringUtils.stripHtml(novel.getDescription()));
            tvScore.setText(String.valueOf(novel.getScore()));
            tvAuthor.setText(novel.getCategory());

            // The button handles its own click, so tapping it does not also fire the page-wide
            // listener.
            tvReadNowBtn.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // This compiles only because BookItemBean is Serializable. chapterId comes from
                // getLatestChapterId, and catalogue is set to true.
                bundle.putSerializable("bookItem", novel);
                bundle.putInt("chapterId", novel.getLatestChapterId());
                bundle.putBoolean("catalogue", true);
                ReadActivity.startActivity(mContext, bundle);
                // The event reports position + 1, so the first page is reported as 1.
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index New Arrivals",
                        "Index New Arrivals", 26, "首页New Arrivals", 2, String.valueOf(novel.getId()), position + 1));
            });

            // No "bookId" index extra is sent here. The details screen gets a list holding only
            // this novel.
            view.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                List<BookItemBean> list = new ArrayList<>();
                list.add(novel);
                intent.putExtra("books", (Serializable) list);
                mContext.startActivity(intent);
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index New Arrivals",
                        "Index New Arrivals", 26, "首页New Arrivals", 2, String.valueOf(novel.getId()), position + 1));
            });
        }
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
