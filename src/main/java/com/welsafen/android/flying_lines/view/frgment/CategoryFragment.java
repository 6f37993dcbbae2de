/*
 * Shows the selectable genres as a two-column grid and opens a listing page when one is tapped.
 * initData asks the presenter for the novel categories, and showCategoryList is the view callback
 * that fills the grid. mList is the one list shared with GenreAdapter, so results are written into
 * it in place and then the adapter is notified. A tap builds a Bundle with type 1 and the tapped
 * tag's id and starts FgtActivity with it. Toasts, errors and book-list results are ignored by
 * this screen.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.CategoryTagBean;
import com.welsafen.android.flying_lines.bean.CategoryTagItemBean;
import com.welsafen.android.flying_lines.presenter.CategoryPresenter;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.GenreAdapter;
import com.welsafen.android.flying_lines.view.iview.ICategoryView;

import java.util.ArrayList;
import java.util.List;

//选着分类fragment
public class CategoryFragment extends MySupportFragment<ICategoryView, CategoryPresenter> implements ICategoryView {
    @BindView(R.id.rv_genre)
    RecyclerView rv_genre;
    private GenreAdapter mGenreAdapter;
    /**
     * The adapter holds this same list object, so it must be cleared and refilled, never
     * reassigned, or the grid would keep showing the old list.
     */
    private List<CategoryTagItemBean> mList=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_category;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView(View rootView) {
        TitleBuilder titleBuilder = new TitleBuilder(rootView)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Genre");
        titleBuilder.build();
        // Two columns, so tags fill the grid left to right, two per row.
        rv_genre.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_genre.setHasFixedSize(true);
        rv_genre.setNestedScrollingEnabled(false);
        mGenreAdapter = new GenreAdapter(R.layout.item_book_genre, mList);
        rv_genre.setAdapter(mGenreAdapter);
        mGenreAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a stale position, which the check below skips.
            CategoryTagItemBean categoryTagItemBean = (CategoryTagItemBean) adapter.getItem(position);
            if (null != categoryTagItemBean) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                // The synthetic "ALL GENRE" entry passes its id of -1 here, like any other tag.
                bundle.putInt("id",categoryTagItemBean.getId());
                // 49: page type opened in FgtActivity
                FgtActivity.startActivity(getContext(), 49, bundle);
            }
        });
    }

    /**
     * Only starts the request; the grid stays empty until showCategoryList receives non-empty
     * data.
     */
    @Override
    protected void initData() {
        ((CategoryPresenter)mPresenter).getNovelCategories();
    }

    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * Left empty, so messages and failures from the presenter show nothing on this page.
     */
    @Override
    public void showToast(String str) {

    }

    @Override
    public void getDataErr(String eCode, Object threadCode) {

    }

    @Override
    public void showBookList(BookListBean dto) {

    }

    @Override
    public void showCategoryList(CategoryTagBean bean) {
        // A null or empty response leaves the current list untouched instead of clearing it.
        if (null!=bean&&null!=bean.getData()&&bean.getData().size()>0){
            mList.clear();
            // Prepended at position 0 with id -1, so a response of 5 tags gives 6 cells.
            mList.add(new CategoryTagItemBean("ALL GENRE", R.mipmap.ic_all_genre,-1));
            mList.addAll(bean.getData());
            mGenreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void updateStatistics() {
        super.updateStatistics();
        // Runs after the base class fills its statistics, so this page source overrides whatever
        // it set.
        statistics.setFromPage("首页");
    }
}
