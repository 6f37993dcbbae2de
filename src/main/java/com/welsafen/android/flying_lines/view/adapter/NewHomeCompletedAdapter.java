/*
 * Shows groups of home-module entries as ViewPager pages, each holding a vertical RecyclerView
 * that renders one group with NewHomePopularAdapter. Clicking a row flattens every group into one
 * list of novels and finds the clicked novel's index in it. It then opens NewBookDetailsActivity
 * with that list and index and posts a NewHomeFragmentBuriedRx event through RxBusTransport. Each
 * page's view object is also its pager key, which the add, remove and identity checks rely on.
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

public class NewHomeCompletedAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The outer list holds one group per page and each inner list holds that page's rows. The
     * caller's list is kept by reference and walked again on every click.
     */
    private List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> mList;

    public NewHomeCompletedAdapter(Context context, List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // There is one page per group, and mList is dereferenced here with no check, so it must be
        // non-null.
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_popular_list, null);

        // truePosition folds the pager index into the list range and feeds only the event's last
        // field. For example, with 3 groups, position 4 gives 1.
        if (mList != null && mList.size() > 0) {
            // position 是经过特殊处理的
            int truePosition = position % mList.size();
            RecyclerView mRecyclerView = view.findViewById(R.id.rv_home_popular_list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);//不能滑动
            final NewHomePopularAdapter adapter = new NewHomePopularAdapter(mList.get(position));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view2, position2) -> {
                BookItemBean bookItemBean = Objects.requireNonNull((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) adapter.getItem(position2)).getNovel();
                List<BookItemBean> list = new ArrayList<>();
                int pagerPosition = 0;

                // Flattens all groups in page order, skipping entries of type 1 or with no novel.
                // For example, [[A,B],[C of type 1,D]] gives [A,B,D].
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mList.get(i).size(); j++) {
                        if (mList.get(i).get(j).getType() != 1 && mList.get(i).get(j).getNovel() != null) {
                            list.add(mList.get(i).get(j).getNovel());
                        }
                    }

                }
                int bookId = bookItemBean.getId();
                // The loop scans the whole list, so the last matching id wins, and no match leaves
                // the index at 0. For ids [5,8,5], a click on 5 yields 2.
                for (int j = 0; j < list.size(); j++) {

                    if (bookId == list.get(j).getId()) {
                        pagerPosition = j;
                    }

                }

                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                // The "bookId" extra carries the index into "books", not the novel's id.
                intent.putExtra("bookId", pagerPosition);
                intent.putExtra("books", (Serializable) list);
                mContext.startActivity(intent);
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index Completed",
                        "Index Completed", 30, "首页Completed", 2, String.valueOf(Objects.requireNonNull((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) adapter.getItem(position2))
                        .getNovel().getId()), truePosition));

            });
            // The page is attached only when there is data. The same view is returned as the key
            // that isViewFromObject compares by identity and destroyItem removes.
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
