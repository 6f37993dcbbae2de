/*
 * Shows the user's reading history as groups of books keyed by a date string, lets the user check
 * books in an edit mode and delete them, and opens a book in the reader on tap. initData asks
 * HistoryPresenter for the history with the token stored in the login_info preferences, and the
 * presenter answers through showReadHistory, getDataErr or delReadHistorySuc. A pull to refresh, a
 * FlushReadProRx bus event and a successful delete each repeat the same request. mList is the
 * shared state: showReadHistory refills it, the outer adapter draws one row per group, and each
 * row builds a nested three-column DetailsAdapter over that group's books. Edit mode and check
 * marks live on the beans rather than the views, so every change goes through a
 * notifyDataSetChanged that rebinds rows from those beans.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BooKFirstCacheBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ReadHistoryBean;
import com.welsafen.android.flying_lines.bean.ReadHistoryListBean;
import com.welsafen.android.flying_lines.bean.rxbus.FlushReadProRx;
import com.welsafen.android.flying_lines.presenter.HistoryPresenter;
import com.welsafen.android.flying_lines.reader.cache.DiskCache;
import com.welsafen.android.flying_lines.reader.helper.BookNewRecordHelper;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.iview.IHistoryView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HistoryFragment extends MySupportFragment<IHistoryView, HistoryPresenter> implements IHistoryView {

    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.cl_history_delete)
    ConstraintLayout cl_history_delete;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Holds one entry per date group. It is created in the constructor, so it already exists when
     * initData hands it to the adapter.
     */
    private List<ReadHistoryListBean> mList;
    private HistoryListAdapter historyListAdapter;
    private TitleBuilder titleBuilder;
    /**
     * Opened in initData and read for the token on every request, so no request can be made before
     * initData has run.
     */
    private SPUtils spUtils;

    public HistoryFragment() {
        mList = new ArrayList<>();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createHistoryPresenter();
    }

    @Override
    protected void initView(View view) {
        // Sets a light status bar and a title with a back icon, the text History and a divider
        // line, then styles the refresh layout.
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view);
        titleBuilder
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("History")
                .setTitleLineVisible(true)
                .build();
        initSwipeRefreshLayout(swipe_refresh);
    }

    /**
     * Fires the first history request, then attaches the adapter and registers two more triggers
     * for the same request: pull to refresh, and any FlushReadProRx event on the bus, whose errors
     * are swallowed. The bus subscription is keyed by this fragment and is removed in onDestroy.
     */
    @Override
    protected void initData() {
        //获取历史阅读
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        ((HistoryPresenter) mPresenter).getReadHistory(spUtils.getString("cache:token"));

        rv_history.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over mList, which showReadHistory refills in place rather than
        // replacing.
        historyListAdapter = new HistoryListAdapter(R.layout.item_history_list, mList);
        rv_history.setAdapter(historyListAdapter);

        //刷新
        if (swipe_refresh != null) {
            swipe_refresh.setOnRefreshListener(() -> {
                ((HistoryPresenter) mPresenter).getReadHistory(spUtils.getString("cache:token"));
            });
        }

        //阅读进度更新时刷新历史
        RxBusTransport.getInstance().subscribe(this, FlushReadProRx.class,
                aBoolean -> ((HistoryPresenter) mPresenter).getReadHistory(spUtils.getString("cache:token")),
                throwable -> {
                });
    }

    protected HistoryPresenter createHistoryPresenter() {
        return new HistoryPresenter();
    }

    /**
     * The presenter's toast and network-dialog callbacks are left empty, so those requests show
     * nothing here.
     */
    @Override
    public void showToast(String s) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String err, Object msg) {
        //停止下拉刷新
        swipe_refresh.setRefreshing(false);
        int code = (int) msg;
        if (code == 700) {
            historyListAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.show_no_books).getView());
            historyListAdapter.getData().clear();
            historyListAdapter.notifyDataSetChanged();
            setEditMode(false);
        }
    }

    @OnClick({R.id.iv_setting, R.id.tv_cancel, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // iv_setting enters edit mode and tv_cancel leaves it.
            case R.id.iv_setting:
                setEditMode(true);
                break;
            case R.id.tv_cancel:
                setEditMode(false);
                break;
            case R.id.tv_delete:
                // Walks every group's book list and keeps the id of each checked book.
                List<Integer> bookIds = new ArrayList<>();
                for (ReadHistoryListBean bean : mList) {
                    List<BookItemBean> bookList = bean.getBookList();
                    for (BookItemBean itemBean : bookList) {
                        if (itemBean.isChecked()) {
                            bookIds.add(itemBean.getId());
                        }
                    }
                }
                // With nothing checked, no request is sent and the screen stays in edit mode.
                if (bookIds.size() > 0) {
                    ((HistoryPresenter) mPresenter).delReadHistory(StringUtils.listToString(bookIds), spUtils.getString("cache:token"));
                }
                break;
        }
    }

    /**
     * 设置编辑模式
     *
     * @param isEditMode true开启编辑模式，false关闭
     */
    private void setEditMode(boolean isEditMode) {
        // Only the group beans get the flag here. bindGroup copies it down to each book bean when
        // the notify below redraws the rows.
        for (ReadHistoryListBean bean : mList) {
            bean.setEditMode(isEditMode);
        }
        // historyListAdapter stays null until initData has run.
        if (historyListAdapter != null) {
            historyListAdapter.notifyDataSetChanged();
        }
        // In edit mode the cancel text and the delete bar show and the settings icon hides;
        // leaving edit mode reverses all three.
        tv_cancel.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        iv_setting.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        cl_history_delete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showReadHistory(ReadHistoryBean bean) {
        if (bean != null) {
            mList.clear();
            Set<String> strings = bean.getData().keySet();
            for (String keys : strings) {
                ReadHistoryListBean readHistoryListBean = new ReadHistoryListBean();
                readHistoryListBean.setDate(keys);
                readHistoryListBean.setBookList(bean.getData().get(keys));
                mList.add(readHistoryListBean);
                //首次获取历史记录时，把各书的阅读进度存入磁盘缓存
                boolean isHistoryCache = SPUtils.getInstance(getContext()).getBoolean("isHistoryCache", true);
                if (isHistoryCache) {
                    DiskCache diskCache = new DiskCache(getContext().getCacheDir());
                    List<BookItemBean> bookItemBeans = bean.getData().get(keys);
                    for (BookItemBean bookItemBean : bookItemBeans) {
                        BooKFirstCacheBean booKFirstCacheBean = new BooKFirstCacheBean();
                        booKFirstCacheBean.setChapterId(bookItemBean.getCurrentChapterId());
                        booKFirstCacheBean.setChapterNum(bookItemBean.getCurrentChapterNumber());
                        booKFirstCacheBean.setmPageReadProgress(bookItemBean.getPageReadingProgress());
                        diskCache.put(bookItemBean.getId() + "", booKFirstCacheBean);
                    }
                }
            }
            SPUtils.getInstance(getContext()).put("isHistoryCache", false);
            // Leaving edit mode here is also what refreshes the list, because setEditMode calls
            // notifyDataSetChanged after mList has been refilled. A successful reload after a
            // delete therefore ends outside edit mode.
            setEditMode(false);
            //停止下拉刷新
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void delReadHistorySuc(BaseBean basebean) {
        //更新历史数据
        ((HistoryPresenter) mPresenter).getReadHistory(spUtils.getString("cache:token"));
    }

    /**
     * Draws one date group per row: a timeline marker, the date, a select-all box and a nested
     * grid of books.
     */
    public class HistoryListAdapter extends BaseQuickAdapter<ReadHistoryListBean, BaseViewHolder> {

        public HistoryListAdapter(int layoutResId, @Nullable List<ReadHistoryListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReadHistoryListBean item) {
            bindGroup(helper, item);
        }

        protected void bindGroup(BaseViewHolder helper, ReadHistoryListBean item) {
            View v_history_tag = helper.getView(R.id.v_history_tag);
            View v_history_line_down = helper.getView(R.id.v_history_line_down);
            CheckBox ck_history_edit_all = helper.getView(R.id.ck_history_edit_all);
            TextView tv_history_date = helper.getView(R.id.tv_history_date);
            RecyclerView rv_history_list = helper.getView(R.id.rv_history_list);
            tv_history_date.setText(item.getDate());
            // The last row hides the connector line below its marker. Only the first row gets the
            // bg_solid_card_circle marker; every other row gets the gray one.
            if (helper.getPosition() == getData().size() - 1) {
                v_history_line_down.setVisibility(View.GONE);
            } else {
                v_history_line_down.setVisibility(View.VISIBLE);
            }
            if (helper.getPosition() == 0) {
                v_history_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_card_circle));
            } else {
                v_history_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_card_circle_gray));
            }
            // Counts checked books to set the group's select-all state. With 5 books and 5 checked
            // the box is checked; with 4 checked it is not. An empty list counts as all checked,
            // because 0 equals 0.
            int checkItem = 0;
            for (BookItemBean bean : item.getBookList()) {
                if (bean.isChecked()) {
                    checkItem++;
                }
            }
            if (checkItem == item.getBookList().size()) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }

            ck_history_edit_all.setChecked(item.isChecked());

            // A new DetailsAdapter is built on every bind over the group's own book list, so the
            // check marks it shows come straight from the beans' fields.
            DetailsAdapter detailsAdapter = new DetailsAdapter(R.layout.item_history_details, item.getBookList());
            rv_history_list.setLayoutManager(new GridLayoutManager(mContext, 3));

            if (item != null) {
                // Copies edit mode from the group to each of its books; DetailsAdapter reads that
                // flag to decide whether to show the per-book box.
                if (item.isEditMode()) {
                    for (BookItemBean bean : item.getBookList()) {
                        bean.setEditMode(true);
                    }
                    ck_history_edit_all.setVisibility(View.VISIBLE);
                    v_history_tag.setVisibility(View.INVISIBLE);
                    // Tapping select-all sets every book in the group to the box's new state and
                    // redraws only this group's grid.
                    ck_history_edit_all.setOnClickListener(v -> {
                        if (ck_history_edit_all.isChecked()) {
                            item.setChecked(true);
                            for (BookItemBean bean : item.getBookList()) {
                                bean.setChecked(true);
                            }
                        } else {
                            for (BookItemBean bean : item.getBookList()) {
                                bean.setChecked(false);
                            }
                            item.setChecked(false);
                        }
                        detailsAdapter.notifyDataSetChanged();
                    });
                } else {
                    ck_history_edit_all.setVisibility(View.GONE);
                    v_history_tag.setVisibility(View.VISIBLE);
                    for (BookItemBean bean : item.getBookList()) {
                        bean.setEditMode(false);
                    }
                    // Outside edit mode, a tap opens ReadActivity with the tapped BookItemBean
                    // under the key bookItem.
                    detailsAdapter.setOnItemClickListener((adapter1, view, position) -> {
                        BookItemBean bookItemBean = detailsAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        //本地没有此书的阅读记录时，带上当前章节并打开目录
                        if (BookNewRecordHelper.getsInstance().findBookRecordById(bookItemBean.getId() + "") == null) {
                            bundle.putInt("chapterId", bookItemBean.getCurrentChapterId());
                            bundle.putBoolean("catalogue", true);
                        }
                        bundle.putSerializable("bookItem", bookItemBean);
                        ReadActivity.startActivity(mContext, bundle);
                    });
                }

                rv_history_list.setAdapter(detailsAdapter);
            }
        }

        public class DetailsAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

            public DetailsAdapter(int layoutResId, @Nullable List<BookItemBean> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, BookItemBean item) {
                bindBookItem(helper, item);
            }

            protected void bindBookItem(BaseViewHolder helper, BookItemBean item) {
                NovelCoverView iv_book_pic = helper.getView(R.id.iv_book_pic);
                ProgressBar pb_read = helper.getView(R.id.pb_read);
                TextView tv_pb_num = helper.getView(R.id.tv_pb_num);
                TextView tv_book_name = helper.getView(R.id.tv_book_name);
                CheckBox ck_history_manage = helper.getView(R.id.ck_history_manage);

                if (item != null) {
                    iv_book_pic.setNovelData(item);
                    tv_book_name.setText(item.getName());
                    // Progress is treated as a fraction and truncated, so 0.457 becomes 45 on the
                    // bar and 45% in the text.
                    pb_read.setProgress((int) (item.getReadingProgress() * 100));
                    tv_pb_num.setText((int) (item.getReadingProgress() * 100) + "%");
                    if (item.isEditMode()) {
                        ck_history_manage.setChecked(item.isChecked());
                        ck_history_manage.setVisibility(View.VISIBLE);
                        // In edit mode, tapping the cover flips the book's checked field from what
                        // its box currently shows. It then redraws the outer adapter, so the
                        // group's select-all box is recalculated as well.
                        iv_book_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ck_history_manage.isChecked()) {
                                    item.setChecked(false);
                                } else {
                                    item.setChecked(true);
                                }
                                historyListAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        ck_history_manage.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription added in initData, so later FlushReadProRx events no longer
        // reach this fragment.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @Override
    protected int getLayout() {
        // The bound views listed at the top of the class are looked up in this layout.
        return R.layout.fragment_history;
    }
}
