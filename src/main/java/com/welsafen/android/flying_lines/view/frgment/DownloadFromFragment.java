/*
 * Shows a guide screen where the user picks where they came from, chosen from three fixed entries
 * in a vertical list. initView builds the list and its adapter. A tap marks that row as the only
 * checked one and, for every entry except the one with checkVal 15, saves the entry's cacheVal and
 * checkVal to SPUtils. It then opens MainActivity through startToMain. The skip link also goes to
 * startToMain, but saves nothing. The back button only finishes the hosting activity.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.UIUtil;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.GuideFromTagBean;
import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.presenter.RecommendNovelPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.MainActivity;
import com.welsafen.android.flying_lines.view.iview.IRecommendNovelView;

import java.util.ArrayList;
import java.util.List;

public class DownloadFromFragment extends MySupportFragment<IRecommendNovelView, RecommendNovelPresenter> implements IRecommendNovelView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rv_tag_recommend)
    RecyclerView rvTagRecommend;
    @BindView(R.id.cl_guide_recommend)
    ConstraintLayout clGuideRecommend;
    TagListAdapter tagAdapter;

    @Override
    protected MvpPresenter getPresenter() {
        return createRecommendPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_download_from;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        rvTagRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Gives the list a LinearItemDecoration built from 0 and a 13 dp gap, converted to pixels
        // for the current screen density.
        rvTagRecommend.addItemDecoration(new LinearItemDecoration(0, UIUtil.dp2px(getActivity(), 13)));

        // Each GuideFromTagBean holds a title, an icon resource, a numeric checkVal (13, 14 or 15
        // here) and the string saved as cacheVal.
        List list = new ArrayList();
        list.add(new GuideFromTagBean("Google ", R.mipmap.y_g, 13,"google"));
        list.add(new GuideFromTagBean("Facebook ", R.mipmap.ic_fc, 14,"facebook"));
        list.add(new GuideFromTagBean("Other", R.mipmap.ic_other, 15,"other"));
        tagAdapter = new TagListAdapter(list);
        rvTagRecommend.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((adapter, view1, position) -> {
            GuideFromTagBean item = tagAdapter.getItem(position);
            // getItem can return null for a position outside the data, so such a tap is ignored.
            if (item == null) {
                return;
            }
            // Marks the row before the app navigates away, so the check shows at once.
            tagAdapter.check(position);

            // The entry with checkVal 15 saves nothing. Tapping the checkVal 14 entry stores its
            // cacheVal under "cache:deep_link_type" and 14 under "cache:guide_select_from".
            if(item.checkVal!=15){
                SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_type",item.cacheVal);
                SPUtils.getInstance(MyApplication.getContext()).put("cache:guide_select_from",item.checkVal);
            }
            // Runs for every tapped entry, whether or not a value was saved.
            startToMain();

        });

    }

    protected RecommendNovelPresenter createRecommendPresenter() {
        return new RecommendNovelPresenter();
    }


    /**
     * Starts MainActivity first, then asks AppManager to finish all activities, so the guide flow
     * is closed behind the new screen.
     */
    private void startToMain() {
        startIntent(MainActivity.class);
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String item) {


    }

    @Override
    public void getDataErr(String errMsg, Object whichRequest) {

    }

    @Override
    public void showRecommendBooks(RecommendNovelsBean recommendNovelsBean) {


    }

    /**
     * Back only finishes the hosting activity. Skip opens the main screen exactly like a tap, but
     * leaves both cached selection keys untouched.
     */
    @OnClick({R.id.iv_back, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_skip:
                startToMain();
                break;
        }
    }

    /**
     * Binds GuideFromTagBean rows to item_guide_select_from_list. The selection is kept in each
     * bean's isChecked flag, not in the adapter.
     */
    public class TagListAdapter extends BaseQuickAdapter<GuideFromTagBean, BaseViewHolder> {

        public TagListAdapter(List data) {
            super(R.layout.item_guide_select_from_list, data);
        }

        /**
         * Makes the selection single-choice. For example, check(1) on three rows sets the flags to
         * false, true, false. A full refresh is needed because the previously checked row must
         * also redraw.
         */
        public void check(int pos) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).isChecked = i == pos;
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GuideFromTagBean item) {

            baseViewHolder.setImageResource(R.id.iv_book_img, item.image);
            baseViewHolder.setText(R.id.tv_book_name, item.title);
            ImageView iv_lock = baseViewHolder.getView(R.id.iv_select);
            // The select icon shows the row's isChecked value through the view's selected state.
            iv_lock.setSelected(item.isChecked);

        }
    }

}
