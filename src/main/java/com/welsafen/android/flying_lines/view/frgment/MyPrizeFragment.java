/*
 * Shows a vertical list of prize records for the user in one of two modes chosen by the pageType
 * argument, and sends a tapped record to a matching screen. initView reads the mode and sets the
 * title. initData then builds the adapter, attaches it and asks MyPrizePresenter to load records
 * for that mode. The presenter answers through showMyPrizeData or getDataErr, which either fill
 * the adapter or set an empty view, so the adapter must exist before loading starts.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.BaseFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.MyWinningRecordsBean;
import com.welsafen.android.flying_lines.presenter.MyPrizePresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.MyPrizeAdapter;
import com.welsafen.android.flying_lines.view.iview.IMyPrizeView;
import com.welsafen.android.flying_lines.widget.EmptyView;

import java.util.ArrayList;

/**
 * You got prize / my prize
 */
public class MyPrizeFragment extends BaseFragment<IMyPrizeView, MyPrizePresenter> implements BaseQuickAdapter.OnItemClickListener, IMyPrizeView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initData and shared by both load callbacks and the click handler; it is null
     * until initData runs.
     */
    MyPrizeAdapter prizeAdapter;
    /**
     * Mode read once from the arguments: 1 gives the "Prizes You Got" title and any other value
     * gives "My Prize". The same value is passed on every load and reload.
     */
    private int pageType;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_prize;
    }

    @Override
    protected void initView(View view) {
        pageType = getArguments().getInt("pageType", 1); // 1 You got prize, otherwise My prize 'Default is 1'
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(pageType == 1 ? "Prizes You Got" : "My Prize")
                .setTitleLineVisible(true)
                .build();
    }

    @Override
    protected void initData() {
        prizeAdapter = new MyPrizeAdapter();
        prizeAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(prizeAdapter);

        // Loading starts only after the adapter is set, so the callbacks find prizeAdapter already
        // in place.
        mPresenter.loadMyPrize(pageType);
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    protected MyPrizePresenter createPresenter() {
        return new MyPrizePresenter();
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
    public void getDataErr(String err, Object position) {
        // Every load error, whatever its message or position, shows the same no-network empty
        // view. Its button runs the load again with the current pageType, so a retry ends in
        // showMyPrizeData or getDataErr again.
        prizeAdapter.setEmptyView(new EmptyView(this)
                .setEmptyStringPrompt("No network")
                .setEmptyImage(R.mipmap.show_no_network)
                .setEmptyBtnPrompt("Reloading...", v -> mPresenter.loadMyPrize(pageType))
                .getView()
        );
    }

    @Override
    public void showMyPrizeData(MyWinningRecordsBean bean) {
        // A null list and an empty list are treated alike: only the empty view is set, and the
        // rows already in the adapter are not replaced.
        if (bean.getData() == null || bean.getData().isEmpty()) {
            prizeAdapter.setEmptyView(new EmptyView(this)
                    .setEmptyStringPrompt("Oops! No rewards yet, try again tomorrow.")
                    .setEmptyImage(R.mipmap.no_reward)
                    .getView());
        } else {
            prizeAdapter.setNewData(bean.getData());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks the tapped index against the adapter's item count before the row is looked up.
        if (position >= 0 && position < prizeAdapter.getItemCount()) {
            // Any exception in this block, such as a failed cast or prize content that is not a
            // number, is only logged, so the tap then does nothing.
            try {
                MyWinningRecordsBean.DataBean dataBean = (MyWinningRecordsBean.DataBean) prizeAdapter.getItem(position);
                // Types 1, 3 and 4 open FgtActivity with a fixed page code: 53 for type 1, and 68
                // for both 3 and 4. Type 2 opens book details, and any other type is ignored.
                switch (dataBean.getPrizeType()) {
                    case 1:
                        FgtActivity.startActivity(getContext(), 53);
                        break;
                    case 2: // book
                        ArrayList<BookItemBean> list = new ArrayList<>();
                        BookItemBean bookItemBean = new BookItemBean();
                        // For a book prize the prize content holds the book id as text, so "1024"
                        // becomes id 1024. A one-element list holding only that id is sent as the
                        // "books" extra.
                        bookItemBean.setId(Integer.valueOf(dataBean.getPrizeContent()));
                        list.add(bookItemBean);
                        Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                        intent.putExtra("books", list);
                        startActivity(intent);
                        break;
                    case 3:
                    case 4:
                        FgtActivity.startActivity(getContext(), 68);
                        break;
                }
            } catch (Exception e) {
                Logger.i(e.toString());
            }
        }
    }
}
