/*
 * Shows a paged list of books for a category or tag, filtered by order, status and exclusivity,
 * and opens the details screen when a book is tapped. getInstance packs the five filter values
 * into arguments. initData reads them back, sets up the adapter, copies the values into the shared
 * CategoryTagRe and asks the base class to load through initListView. refreshData resets the
 * request to page 1 and calls the presenter again, optionally with new exclusive and status
 * values. Responses arrive in getListDataSc, which either hands the rows on or empties the list.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.CategoryTagBookBean;
import com.welsafen.android.flying_lines.bean.NovelFilterConditionBean;
import com.welsafen.android.flying_lines.bean.requestbody.CategoryTagRe;
import com.welsafen.android.flying_lines.presenter.CategoryDetailPresenter;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.NewBookListAdapter;
import com.welsafen.android.flying_lines.view.iview.ICategoryDetailView;

import java.util.ArrayList;
import java.util.List;

public class BookListFragment extends MySupportFragment<ICategoryDetailView, CategoryDetailPresenter> implements ICategoryDetailView {

    @BindView(R.id.rv_book_list)
    RecyclerView rv_book_list;
    /**
     * These filter values are read from the arguments in initData; without arguments the ints stay
     * 0 and the strings stay null.
     */
    private int type;
    private int id;
    private int orderType;
    private String status;
    private String exclusive;
    /**
     * This backing list is handed to the adapter when the adapter is created.
     */
    List<BookItemBean> mList = new ArrayList<>();
    NewBookListAdapter bookListAdapter;
    /**
     * One request is shared by the first load, both refreshData variants and the base-class
     * paging.
     */
    CategoryTagRe categoryTagRe = new CategoryTagRe();
    @Override
    protected int getLayout() {
        return R.layout.fragment_book_list;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createCategoryDetailPresenter();
    }

    @Override
    protected void initView(View rootView) {

    }
    /**
     * Stores the values as arguments instead of fields, so that initData can read them back from
     * the Bundle.
     */
    public static BookListFragment getInstance(int type,int id, int orderType,String status,String exclusive) {
        BookListFragment fragment = new BookListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        bundle.putInt("orderType", orderType);
        bundle.putString("status", status);
        bundle.putString("exclusive", exclusive);
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    protected void initData() {
          // If there are no arguments, the defaults (0 and null) still go into the request below.
          if (getArguments() != null){
              type = getArguments().getInt("type");
              id = getArguments().getInt("id");
              orderType = getArguments().getInt("orderType");
              status = getArguments().getString("status");
              exclusive = getArguments().getString("exclusive");
          }
        bookListAdapter = new NewBookListAdapter(R.layout.item_new_book_list,mList);
        rv_book_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_book_list.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item at the tapped position is ignored.
            if (((BookItemBean)adapter.getItem(position)) != null){
                // Hand all loaded books and the index of the clicked one to the details screen
                ArrayList list = new ArrayList();
                int i = 0;
                for (i = 0; i < bookListAdapter.getData().size(); i++) {
                    list.add(((BookItemBean)bookListAdapter.getItem(i)));
                }
                // The tapped book's id is used to find its index in the copied list.
                int bookID = ((BookItemBean)bookListAdapter.getItem(position)).getId();
                int clickPosition = 0;
                // There is no early exit, so the last match wins and the index stays 0 if nothing
                // matches; for example, with ids [5, 8, 5] and a tap on index 0, clickPosition
                // becomes 2.
                for (i = 0; i < list.size(); i++) {
                    if (bookID == (((BookItemBean)list.get(i)).getId())){
                        clickPosition = i;
                    }
                }
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                // The extra named "bookId" carries the index into the "books" list, not the book's
                // id.
                intent.putExtra("bookId", clickPosition);
                intent.putExtra("books", list);
                startActivity(intent);
            }


        });
        categoryTagRe.setType(type);
        // The same id is written as both the tag id and the category id.
        categoryTagRe.setTagId(id);
        categoryTagRe.setCategoryId(id);
        categoryTagRe.setOrderType(orderType);
        categoryTagRe.setExclusive(exclusive);
        categoryTagRe.setStatus(status);
        // A null refresh layout is passed because this list has no pull-to-refresh.
        initListView(categoryTagRe, null, bookListAdapter, rv_book_list);
    }

    /**
     * Restarts from the first page with the existing filters, leaving every other request field as
     * it was.
     */
    public void refreshData() {
        categoryTagRe.setPageIndex(1);
        ((CategoryDetailPresenter)mPresenter).getListData(categoryTagRe);
    }
    /**
     * Replaces only exclusive and status before reloading page 1; type, id and orderType keep
     * their earlier values.
     */
    public void refreshData(String exclusive,String status) {
        categoryTagRe.setPageIndex(1);
        categoryTagRe.setExclusive(exclusive);
        categoryTagRe.setStatus(status);
        ((CategoryDetailPresenter)mPresenter).getListData(categoryTagRe);
    }


    protected CategoryDetailPresenter createCategoryDetailPresenter() {
        return new CategoryDetailPresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String type, Object data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getListDataSc(CategoryTagBookBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().getNovelTOS() != null){
            // Stamps each book with this fragment's id before the rows reach the adapter.
            for(BookItemBean bookItemBean : bean.getData().getNovelTOS().getList()){
                bookItemBean.setTagId(id);
            }
            // Passes the shared request, no refresh layout, the rows and the total count to the
            // base class.
            getListDataSC(categoryTagRe, null, bookListAdapter, bean.getData().getNovelTOS().getList(), bean.getData().getNovelTOS().getTotal());
        } else {
            // When the response has no novel data, the old rows are cleared, so a filter that
            // matches nothing shows an empty list.
            bookListAdapter.getData().clear();
            bookListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {

    }

    @Override
    public void novelFilterConditionList(NovelFilterConditionBean novelFilterConditionBean) {

    }
}
