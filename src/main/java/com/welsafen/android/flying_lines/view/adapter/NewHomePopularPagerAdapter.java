/*
 * Pages groups of home-module entries through a ViewPager, each page a vertical RecyclerView
 * showing one group with NewHomePopularAdapter. A row click flattens every group into one list of
 * novels and finds the clicked novel's position in it. It then starts NewBookDetailsActivity with
 * the list and that position and posts an "Index Popular" NewHomeFragmentBuriedRx event through
 * RxBusTransport.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewHomePopularPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Holds one group per page. The caller's list is kept by reference and re-read on every click,
     * so later changes show up in the flattened list.
     */
    private List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> mList;

    public NewHomePopularPagerAdapter(Context context, List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The page count equals the group count, and mList must be non-null here.
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent, so the layout root's params are not resolved against the
        // container before addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_popular_list, null);

        // truePosition wraps the pager index into range and only feeds the event's last field. For
        // example, position 5 with 4 groups gives 1.
        if (mList != null && mList.size() > 0) {
            // position 是经过特殊处理的
            int truePosition = position % mList.size();
            RecyclerView mRecyclerView = view.findViewById(R.id.rv_home_popular_list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // setHasFixedSize lets RecyclerView skip relayout of itself when the adapter's
            // contents change.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);//不能滑动
            final NewHomePopularAdapter adapter = new NewHomePopularAdapter(mList.get(position));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view2, position2) -> {
                BookItemBean bookItemBean = Objects.requireNonNull((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) adapter.getItem(position2)).getNovel();
                List<BookItemBean> list = new ArrayList<>();
                int pagerPosition = 0;

                // Collects novels from all groups in page order, dropping type-1 entries and
                // entries without a novel. Indexes in this list can therefore differ from the
                // rows' own positions.
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mList.get(i).size(); j++) {
                        if (mList.get(i).get(j).getType() != 1 && mList.get(i).get(j).getNovel() != null) {
                            list.add(mList.get(i).get(j).getNovel());
                        }
                    }

                }
                int bookId = Objects.requireNonNull((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) adapter.getItem(position2))
                        .getNovel().getId();
                // The scan covers the whole list, so a repeated id resolves to its last index.
                // With no match, pagerPosition stays 0.
                for (int j = 0; j < list.size(); j++) {

                    if (bookId == list.get(j).getId()) {
                        pagerPosition = j;
                    }

                }

                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                // The "bookId" extra is the list index, not the id. For ids [3,9,4] and a click on
                // 4, it is 2.
                intent.putExtra("bookId", pagerPosition);
                intent.putExtra("books", (Serializable) list);
                mContext.startActivity(intent);
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index Popular",
                        "Index Popular", 22, "首页Popular", 2, String.valueOf(Objects.requireNonNull((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) adapter.getItem(position2))
                        .getNovel().getId()), truePosition));

            });
            // The page is attached only when there is data. The returned view is the key that
            // isViewFromObject matches by identity.
            container.addView(view);
        }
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
