package com.welsafen.android.flying_lines.view.frgment;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.presenter.CataloguePresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.CatalogueAdapter;
import com.welsafen.android.flying_lines.view.bisdialog.SubDialogUtil;
import com.welsafen.android.flying_lines.view.iview.ICatalogueView;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's table of contents (id 5, argument "bookItem"): every chapter with its lock state, in
 * ascending order with a toggle to reverse it, plus the first-look banner row when the server
 * sends one. Tapping a chapter opens the reader there (the reader applies the lock and unlock
 * rules); tapping the banner offers the book's advance chapters.
 */
public class CatalogueFragment extends MySupportFragment<ICatalogueView, CataloguePresenter> implements ICatalogueView {
    private final List<ChapterItemDataBean> chapterList = new ArrayList<>();
    private BookItemBean bookItemBean;
    private CatalogueAdapter mAdapter;
    private TextView tv_book_all_chapter;
    private ImageView iv_chapter_sort;

    @Override
    protected int getLayout() {
        return R.layout.fragment_catalogue;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new CataloguePresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        bookItemBean = getArguments() == null ? null : (BookItemBean) getArguments().getSerializable("bookItem");
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(bookItemBean == null ? "" : bookItemBean.getName())
                .setTitleLineVisible(true)
                .build();
        tv_book_all_chapter = view.findViewById(R.id.tv_book_all_chapter);
        iv_chapter_sort = view.findViewById(R.id.iv_chapter_sort);
        RecyclerView rv = view.findViewById(R.id.rv_catalogue);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        mAdapter = new CatalogueAdapter(chapterList, getActivity());
        mAdapter.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            ChapterItemDataBean item = (ChapterItemDataBean) mAdapter.getData().get(position);
            if (item.getItemType() == 1) {
                SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookItemBean.getId());
            } else {
                ReadActivity.startActivity(getContext(), bookItemBean.getId(), item.getId());
            }
        });
        iv_chapter_sort.setOnClickListener(v -> {
            mAdapter.reverse();
            iv_chapter_sort.setSelected(!mAdapter.isOrderAsc());
        });
    }

    @Override
    protected void initData() {
        if (bookItemBean == null) {
            return;
        }
        String token = SPUtils.getInstance(getContext(), "login_info").getString("cache:token");
        ((CataloguePresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), token);
        ((CataloguePresenter) mPresenter).getContinuedInfoByNovelId(bookItemBean.getId());
    }

    @Override
    public void showBookCatalogue(ChapterBean chapterBean) {
        if (chapterBean.getData() == null) {
            return;
        }
        tv_book_all_chapter.setText(chapterBean.getData().getTotal() + " Chapters");
        chapterList.clear();
        chapterList.addAll(chapterBean.getData().getList());
        for (ChapterItemDataBean item : chapterList) {
            item.setType(bookItemBean.getType());
        }
        if (chapterBean.getChapterListOtherData() != null
                && !TextUtils.isEmpty(chapterBean.getChapterListOtherData().getChapterListFirstLookImg())) {
            ChapterItemDataBean banner = new ChapterItemDataBean();
            banner.setItemType(1);
            banner.setNovelId(bookItemBean.getId());
            banner.setFirstLookImg(chapterBean.getChapterListOtherData().getChapterListFirstLookImg());
            chapterList.add(banner);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showChapterBroken(ChapterBrokenBean date) {
        if (date.getData() == null || TextUtils.isEmpty(date.getData().getContinuedNovelTitle())) {
            return;
        }
        View brokenView = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_reader_chapter_broken, null);
        TextView tv_chapter_broken = brokenView.findViewById(R.id.tv_chapter_broken);
        tv_chapter_broken.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_chapter_broken.getPaint().setAntiAlias(true);
        tv_chapter_broken.setText(date.getData().getContinuedNovelTitle());
        brokenView.findViewById(R.id.ll_chapter_broken).setOnClickListener(v ->
                WebActivity.startActivity(getContext(), date.getData().getContinuedNovelUrl()));
        mAdapter.addHeaderView(brokenView);
    }

    @Override
    public void showAdvanceList(VipChapterProductBean data) {
    }

    @Override
    public void showAdvanceListFaild() {
    }

    @Override
    public void showBookDetails(BookDetailsBean data) {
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
