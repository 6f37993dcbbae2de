/*
 * Asks RecommendNovelPresenter for recommended books in initData and keeps the answer in mBooks.
 * showBook renders one entry and records its position in mCurrent, which both "Change" and the
 * adapter's next-chapter callback read. Until a non-empty answer arrives, mBooks stays null and
 * "Change" does nothing. The next-chapter callback starts ReadActivity and closes the host
 * activity, so this screen is left behind.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.presenter.RecommendNovelPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.adapter.RecommendNovelAdapter;
import com.welsafen.android.flying_lines.view.iview.IRecommendNovelView;
import com.welsafen.android.flying_lines.widget.textview.FoldTextView;

import java.util.List;

/**
 * First-run recommendation (id 82): books picked for where the app was downloaded from
 * (cache:guide_select_from, sent as the request type). One book is shown at a time with its
 * opening chapters; "Change" shows the next book, and "next chapter" opens the reader at the
 * chapter after the ones shown.
 */
public class RecommendNovelFragment extends MySupportFragment<IRecommendNovelView, RecommendNovelPresenter>
        implements IRecommendNovelView, RecommendNovelAdapter.OnClickNextChapter {
    private ImageView iv_book_pic;
    private TextView tv_book_name;
    private TextView tv_label;
    private FoldTextView tv_book_des;
    private RecommendNovelAdapter novelAdapter;
    /**
     * Null until showRecommendBooks receives a non-empty list, then replaced by each later
     * non-empty answer.
     */
    private List<RecommendNovelsBean.DataBean> mBooks;
    /**
     * Index into mBooks of the book on screen; it is set only by showBook.
     */
    private int mCurrent;

    @Override
    protected int getLayout() {
        return R.layout.fragment_recommend_novel;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new RecommendNovelPresenter();
    }

    @Override
    protected void initView(View view) {
        iv_book_pic = view.findViewById(R.id.iv_book_pic);
        tv_book_name = view.findViewById(R.id.tv_book_name);
        tv_label = view.findViewById(R.id.tv_label);
        tv_book_des = view.findViewById(R.id.tv_book_des);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        novelAdapter = new RecommendNovelAdapter();
        novelAdapter.setOnClickNextChapter(this);
        recyclerView.setAdapter(novelAdapter);
        view.findViewById(R.id.iv_back_home).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.tv_change).setOnClickListener(v -> {
            if (mBooks != null && !mBooks.isEmpty()) {
                // Wraps around the list, e.g. with 3 books the step from index 2 goes to (2 + 1) %
                // 3 = 0.
                showBook((mCurrent + 1) % mBooks.size());
            }
        });
    }

    @Override
    protected void initData() {
        // The stored value is passed to the presenter unchanged as the request type.
        int type = SPUtils.getInstance(getContext()).getInt("cache:guide_select_from");
        ((RecommendNovelPresenter) mPresenter).getRecommendBooks(type);
    }

    @Override
    public void showRecommendBooks(RecommendNovelsBean recommendNovelsBean) {
        // A null, dataless or empty answer is ignored, and whatever was shown before stays on
        // screen.
        if (recommendNovelsBean == null || recommendNovelsBean.getData() == null || recommendNovelsBean.getData().isEmpty()) {
            return;
        }
        mBooks = recommendNovelsBean.getData();
        // Every accepted answer restarts the cycle at the first book.
        showBook(0);
    }

    private void showBook(int index) {
        mCurrent = index;
        RecommendNovelsBean.DataBean book = mBooks.get(index);
        ImageLoadHelper.loadRoundImage(book.getThumb(), iv_book_pic, 4, R.mipmap.default_book_pic);
        tv_book_name.setText(book.getName());
        tv_label.setText(book.getCategory());
        // The description is folded again for each book, and tapping its tip sets the expand state
        // that the listener reports.
        tv_book_des.setExpand(false).setOnTipClickListener(isExpand -> tv_book_des.setExpand(isExpand));
        // HTML is stripped before the text reaches the fold view.
        tv_book_des.setText(StringUtils.stripHtml(book.getDescription()));
        novelAdapter.setNewData(book.getChapterDataList());
    }

    @Override
    public void onNextChapter() {
        // Reads the book at mCurrent, so this callback relies on showBook having run at least
        // once.
        RecommendNovelsBean.DataBean book = mBooks.get(mCurrent);
        List<RecommendNovelsBean.DataBean.ChapterDataListBean> chapters = book.getChapterDataList();
        // Passes the id of the last chapter in the book's list, e.g. with chapters 101 to 103
        // listed it passes 103's id.
        ReadActivity.startActivity(getActivity(), book.getId(), chapters.get(chapters.size() - 1).getChapterId());
        // Finishing the host activity means Back from the reader does not return to this screen.
        getActivity().finish();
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
