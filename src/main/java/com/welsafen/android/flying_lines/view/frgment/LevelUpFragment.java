/*
 * Shows the tasks that earn experience points, one row per task with its name, EXP reward and how
 * often it can be done. initView sets up the title bar and the RecyclerView's layout manager.
 * initData asks the presenter for the task list, and showLevelUpList builds a fresh LevelAdapter
 * over the returned items each time it is called. Messages go to ToastUtil and progress to the
 * base class's network dialog.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.LevelUpBean;
import com.welsafen.android.flying_lines.presenter.LevelUpPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.ILevelUpView;

import java.util.List;

public class LevelUpFragment extends MySupportFragment<ILevelUpView, LevelUpPresenter> implements ILevelUpView {

    @BindView(R.id.rv_level_up)
    RecyclerView rv_level_up;

    @Override
    protected int getLayout() {
        return R.layout.fragment_level_up;
    }

    @Override
    protected LevelUpPresenter createPresenter() {
        return newLevelUpPresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(rootView)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("How to Level Up")
                .setTitleLineVisible(true)
                .build();
        // Only the layout manager is set here; the adapter is attached later in showLevelUpList,
        // once data arrives.
        rv_level_up.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // Requests the task list from the presenter; no rows appear until showLevelUpList receives
        // data.
        mPresenter.getLevelUpTask();
    }

    protected LevelUpPresenter newLevelUpPresenter() {
        return new LevelUpPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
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
    public void showLevelUpList(LevelUpBean bean) {
        // A null bean or null data keeps the current adapter, if any. A non-null but empty list
        // still replaces the adapter and shows no rows.
        if (bean != null && bean.getData() != null) {
            LevelAdapter adapter = new LevelAdapter(R.layout.item_level_up, bean.getData());
            rv_level_up.setAdapter(adapter);
        }
    }

    @Override
    public void getDataErr(String msg, Object Tag) {

    }

    /**
     * Inner class, so it holds a reference to the fragment; convert delegates to bindItem, which a
     * subclass can override to fill rows differently.
     */
    public class LevelAdapter extends BaseQuickAdapter<LevelUpBean.LevelUpItem, BaseViewHolder> {

        public LevelAdapter(int layoutResId, List<LevelUpBean.LevelUpItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LevelUpBean.LevelUpItem item) {
            bindItem(helper,item);
        }

        protected void bindItem(BaseViewHolder helper, LevelUpBean.LevelUpItem item){
            TextView tv_level_up_name = helper.getView(R.id.tv_level_up_name);
            TextView tv_level_up_reward = helper.getView(R.id.tv_level_up_reward);
            TextView tv_level_up_rule = helper.getView(R.id.tv_level_up_rule);
            if (item != null) {
                tv_level_up_name.setText(item.getName());
                // The reward text is the score followed by " EXP"; a score of 20 shows "20 EXP".
                tv_level_up_reward.setText(item.getScore() + " EXP");
                // Type 1 is daily and 2 is weekly; any other value, including 0, falls through to
                // "Every level".
                if (item.getType() == 1) {
                    tv_level_up_rule.setText("Once daily");
                } else if(item.getType() == 2){
                    tv_level_up_rule.setText("Once a week");
                }else{
                    tv_level_up_rule.setText("Every level");
                }
            }
        }
    }
}
