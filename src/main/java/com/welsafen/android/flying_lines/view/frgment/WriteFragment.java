/*
 * Shows a vertical list whose rows use the item_write_list layout through BooWriteAdapter. The
 * list is filled from a fixed list built in initData, not from the presenter, and the presenter
 * callbacks are empty.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.presenter.FGeneralPresenter;
import com.welsafen.android.flying_lines.view.adapter.BooWriteAdapter;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;

import java.util.ArrayList;
import java.util.List;

public class WriteFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {

    @BindView(R.id.rv_write_list)
    RecyclerView rv_write_list;

    @Override
    protected MvpPresenter createPresenter() {
        return createGeneralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_write;
    }

    @Override
    protected void initView(View view) {


    }

    @Override
    protected void initData() {
        // Three entries, each handed to BooWriteAdapter together with the item_write_list layout.
        List<String> writeList = new ArrayList<>();
        writeList.add("");
        writeList.add("");
        writeList.add("");
        BooWriteAdapter mAdapter = new BooWriteAdapter(R.layout.item_write_list, writeList);
        rv_write_list.setAdapter(mAdapter);
        // A default LinearLayoutManager is vertical, so rows stack from top to bottom. Setting it
        // after the adapter is fine because RecyclerView lays out only once both are present.
        rv_write_list.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    protected FGeneralPresenter createGeneralPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    public void showToast(String content) {
    }

    @Override
    public void getDataErr(String content, Object err) {
    }

    @Override
    public void showNetDialog() {
    }

    @Override
    public void hideNetDialog() {
    }
}
