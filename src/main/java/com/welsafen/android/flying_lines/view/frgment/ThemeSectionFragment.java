/*
 * Shows the books of one theme section in a vertical list and opens the book details screen when a
 * book is tapped. initView reads the section title and id from the fragment arguments, builds the
 * title bar and wires the adapter and its tap handler. initData then asks the presenter for that
 * section's books, using the id that initView stored in mThemeSectionId. The presenter's result
 * comes back through getThemeSectionListData, which fills the adapter.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ThemeSectionBookListBean;
import com.welsafen.android.flying_lines.presenter.ThemeSectionPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.ThemeSectionAdapter;
import com.welsafen.android.flying_lines.view.iview.IThemeSectionView;

import java.util.ArrayList;
import java.util.List;

public class ThemeSectionFragment extends MySupportFragment<IThemeSectionView, ThemeSectionPresenter> implements IThemeSectionView {


    /**
     * Both values come from the arguments. Without arguments the title stays null and the id stays
     * 0, and 0 is then the id that initData sends.
     */
    private String mTitle;
    private int mThemeSectionId;
    private ThemeSectionAdapter mAdapter;


    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String SELECT_THEME_ID = "SELECT_THEME_ID";


    @Override
    protected MvpPresenter createPresenter() {
        return createThemeSectionPresenter();
    }

    @Override
    protected void initView(View fragment_view) {
        StatusBarUtil.setLightMode(getActivity());
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE_KEY);
            mThemeSectionId = getArguments().getInt(SELECT_THEME_ID);
        }

        new TitleBuilder(fragment_view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(mTitle)
                .setTitleLineVisible(true)
                .build();

        mAdapter = new ThemeSectionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // On a tap, the adapter's current items are copied into a new ArrayList, so putExtra
        // receives a Serializable list whatever list type getData returns. The whole loaded list
        // goes along with the tapped position, so the details screen can index into it.
        mAdapter.setOnItemClickListener((adapter, view, pos) -> {
            Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
            ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                bookItemBeans.add(mAdapter.getData().get(i));
            }
            intent.putExtra("books", bookItemBeans);
            // The "bookId" extra carries the tapped list position, not an id read from the book.
            intent.putExtra("bookId", pos);
            startActivity(intent);
        });
    }

    /**
     * Sends the section id read in initView. The reply arrives in getThemeSectionListData.
     */
    @Override
    protected void initData() {
        ((ThemeSectionPresenter) mPresenter).getThemeSectionListData(mThemeSectionId);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_theme_section;
    }

    protected ThemeSectionPresenter createThemeSectionPresenter() {
        return new ThemeSectionPresenter();
    }

    @Override
    public void showToast(String content) {
        ToastUtil.show(MyApplication.getContext(), content);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }



    public void getListDataSc(ThemeSectionBookListBean t) {

    }

    /**
     * Replaces the rows only when the response has data and at least one novel. A null or empty
     * novel list leaves the rows already shown in place: a reply with zero novels keeps whatever
     * books were listed before.
     */
    @Override
    public void getThemeSectionListData(ThemeSectionBookListBean t) {
        if (t.getData() != null) {
            List<BookItemBean> novels = t.getData().getNovels();
            if (novels != null && novels.size() > 0) {
                mAdapter.setNewData(novels);
            }
        }
    }

    @Override
    public void getDataErr(String error, Object o) {

    }

    @Override
    public void getListDataErr(String error, int statusCode) {

    }
}
