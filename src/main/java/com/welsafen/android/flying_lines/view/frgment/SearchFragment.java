/*
 * Runs a book search driven by the edit text. Each text change trims the text into mKeyword, then
 * either clears the results or calls collectionSearch (library mode) or search (store mode) on
 * SearchPresenter. Answers arrive in showSearchResult and showPopularSearch. Both callbacks, and
 * search itself, call showResults, which switches between the result list and the popular-tag
 * panel. mKeyword is the shared state: late answers are checked against it, result items are
 * tagged with it, and the keyboard's search action records it with the device id and login token.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.PhoneUtils;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.PopularSearchBean;
import com.welsafen.android.flying_lines.bean.SearchItemBean;
import com.welsafen.android.flying_lines.bean.SearchResultBean;
import com.welsafen.android.flying_lines.presenter.SearchPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.SearchResultAdapter;
import com.welsafen.android.flying_lines.view.iview.ISearchView;
import com.welsafen.android.flying_lines.widget.flowlayout.FlowLayout;
import com.welsafen.android.flying_lines.widget.flowlayout.TagAdapter;
import com.welsafen.android.flying_lines.widget.flowlayout.TagFlowLayout;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Book search (id 54). Every change of the keyword asks for matching books: the whole store, or
 * with argument type 1 only the books in the user's library. With an empty keyword the popular
 * searches are shown instead (store search only); tapping one searches for it. Submitting the
 * keyword from the keyboard records it as a search; opening a result counts a search hit for the
 * book and opens its details.
 */
public class SearchFragment extends MySupportFragment<ISearchView, SearchPresenter> implements ISearchView {
    /**
     * Value of the "type" argument that selects library mode; any other value, or no arguments at
     * all, gives store search.
     */
    private static final int TYPE_LIBRARY = 1;

    private EditText et_search;
    private View ll_popular;
    private TagFlowLayout tfl_popular;
    private RecyclerView rv_search_result;
    private SearchResultAdapter mAdapter;
    /**
     * Set once in initData. It chooses the presenter call used by search and keeps the popular
     * panel hidden in library mode.
     */
    private boolean isLibrary;
    /**
     * Starts empty, so a search answer arriving before anything is typed is dropped.
     */
    private String mKeyword = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_search;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView(View view) {
        et_search = view.findViewById(R.id.et_search);
        ll_popular = view.findViewById(R.id.ll_popular);
        tfl_popular = view.findViewById(R.id.tfl_popular);
        rv_search_result = view.findViewById(R.id.rv_search_result);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> getActivity().finish());

        rv_search_result.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchResultAdapter(new ArrayList<>());
        rv_search_result.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            SearchItemBean item = mAdapter.getItem(position);
            // A position with no item does nothing: no hit is counted and no screen opens.
            if (item == null) {
                return;
            }
            ((SearchPresenter) mPresenter).addSearchDataCount(item.getId());
            // the details screen reads "books" and, as "bookId", the position of the book in it
            BookItemBean book = new BookItemBean();
            book.setId(item.getId());
            book.setName(item.getNovelName());
            book.setThumb(item.getNovelThumb());
            book.setType(item.getType());
            ArrayList<BookItemBean> books = new ArrayList<>();
            books.add(book);
            Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
            // Index 0 because the list passed below holds only this one book.
            intent.putExtra("bookId", 0);
            intent.putExtra("books", books);
            startActivity(intent);
        });

        et_search.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means "  abc " searches "abc", and text made only of spaces counts as
                // empty and clears the results.
                search(s.toString().trim());
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action with a non-empty keyword records the search and
            // consumes the event. Any other case returns false and keeps the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(mKeyword)) {
                ((SearchPresenter) mPresenter).addSearchData(mKeyword, PhoneUtils.getUniqueId(getContext()),
                        SPUtils.getInstance(getContext(), "login_info").getString("cache:token"));
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        isLibrary = getArguments() != null && getArguments().getInt("type") == TYPE_LIBRARY;
        if (isLibrary) {
            et_search.setHint("Search in my library");
        } else {
            ((SearchPresenter) mPresenter).popularSearch();
        }
        // The panel also starts hidden, because no tags exist yet and its child count is 0.
        showResults(false);
    }

    private void search(String keyword) {
        mKeyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            // Clearing the rows means an emptied keyword never shows the previous results; in
            // store mode the popular panel comes back in their place.
            mAdapter.setNewData(new ArrayList<>());
            showResults(false);
            return;
        }
        if (isLibrary) {
            ((SearchPresenter) mPresenter).collectionSearch(keyword);
        } else {
            ((SearchPresenter) mPresenter).search(keyword);
        }
    }

    private void showResults(boolean show) {
        rv_search_result.setVisibility(show ? View.VISIBLE : View.GONE);
        // The panel shows only when the results are hidden, the screen is in store mode and tags
        // have been added, e.g. it stays hidden while popular searches are still loading.
        ll_popular.setVisibility(!show && !isLibrary && tfl_popular.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSearchResult(SearchResultBean searchResultBean) {
        // A late answer for a keyword that has since been cleared is dropped.
        if (TextUtils.isEmpty(mKeyword)) {
            return;
        }
        // Null data becomes an empty list, so a keyword with no match shows an empty list rather
        // than the popular panel.
        List<SearchItemBean> items = searchResultBean.getData() == null ? new ArrayList<>() : searchResultBean.getData();
        for (SearchItemBean item : items) {
            // Each item is given the keyword that produced it.
            item.setSearchKey(mKeyword);
        }
        mAdapter.setNewData(items);
        showResults(true);
    }

    @Override
    public void showPopularSearch(PopularSearchBean popularSearchBean) {
        if (popularSearchBean == null || popularSearchBean.getData() == null) {
            return;
        }
        tfl_popular.setAdapter(new TagAdapter<String>(popularSearchBean.getData()) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                // Each tag is inflated from item_book_tag without attaching it, and the flow
                // layout adds it.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_book_tag, tfl_popular, false);
                tv.setText(word);
                return tv;
            }
        });
        tfl_popular.setOnTagClickListener((view, position, parent) -> {
            String word = popularSearchBean.getData().get(position);
            // Setting the text fires the text watcher, which runs the search; the cursor is then
            // moved to the end of the word.
            et_search.setText(word);
            et_search.setSelection(word.length());
            return true;
        });
        // If the user typed before the tags arrived, the results stay visible; otherwise the newly
        // filled panel is shown.
        showResults(!TextUtils.isEmpty(mKeyword));
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String msg, Object o) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }
}
