/*
 * Shows the user's growth level: level and total EXP, the EXP thresholds of the current and next
 * level, a progress bar between them, and a list of levels with SP rewards. initData reads the
 * saved token and asks the presenter for the level data. showMineLevel fills the header, sizes the
 * bar and rebuilds the list adapter. Tapping Claim on a claimable row sends a reward request, and
 * the getRewardScore callback reloads the level data so the whole screen is redrawn.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.LevelItemBean;
import com.welsafen.android.flying_lines.bean.MineLevelBean;
import com.welsafen.android.flying_lines.presenter.MineLevelPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.IMineLevelView;

import java.util.List;

public class LevelsFragment extends MySupportFragment<IMineLevelView, MineLevelPresenter> implements IMineLevelView {

    @BindView(R.id.rv_levels)
    RecyclerView rv_levels;
    @BindView(R.id.tv_level_progress)
    TextView tv_level_progress;
    @BindView(R.id.iv_level_progress_bg)
    ImageView iv_level_progress_bg;

    @BindView(R.id.iv_level_list)
    ImageView iv_level_list;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_level_exp)
    TextView tv_level_exp;
    @BindView(R.id.tv_level_current)
    TextView tv_level_current;
    @BindView(R.id.tv_level_next)
    TextView tv_level_next;

    /**
     * Sizes the filled part of the bar from a proportion in 0..1 and the background image's width.
     * With width 1000 and proportion 0.5 the bar is 1000 × 0.6427… × 0.5 ≈ 321 px wide, its left
     * margin is 128 px, and the top, right and bottom margins stay fixed at 60, 40 and 60 px.
     */
    private void setLevelProgress(float proportion) {
        // Posted so it runs after layout, when getWidth returns the measured width rather than 0.
        // The null check covers unbind clearing the field before the runnable runs.
        iv_level_progress_bg.post(() -> {
            if (iv_level_progress_bg != null) {
                int width = iv_level_progress_bg.getWidth();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (width * 0.6427221172022685 * proportion), ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins((int) (width * 0.1285444234404537), 60, 40, 60);
                tv_level_progress.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to Firebase Analytics under a fixed name each time the fragment
        // resumes.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(),"我的等级页",null);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_levels;
    }

    @Override
    protected MineLevelPresenter createPresenter() {
        return newMineLevelPresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(rootView)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("My Levels")
                .setTitleLineVisible(true)
                .build();
        rv_levels.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // The token is read from the "login_info" store under "cache:token"; the same lookup is
        // repeated wherever a request needs it.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        mPresenter.getMineLevel(spUtils.getString("cache:token"));
    }

    protected MineLevelPresenter newMineLevelPresenter() {
        return new MineLevelPresenter();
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
    public void getDataErr(String msg, Object Tag) {

    }

    @OnClick({R.id.tv_level_help})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_level_help) {
            // Opens FgtActivity with the fixed code 41.
            FgtActivity.startActivity(getContext(), 41);
        }
    }

    @Override
    public void showMineLevel(MineLevelBean bean) {
        if (bean != null && bean.getData() != null) {
            // Sets the image's drawable level to the growth level, which a level-list drawable
            // uses to pick its picture.
            iv_level_list.setImageLevel(bean.getData().getGrowLevel());
            tv_level.setText("Lv." + bean.getData().getGrowLevel());
            tv_level_exp.setText("Total EXP: " + bean.getData().getGrowValue());

            // The current and next levels are each optional. A missing one leaves its text
            // unchanged, and the bar is updated only when both are present.
            if (bean.getData().getCurrentLevel() != null) {
                tv_level_current.setText("Lv." + bean.getData().getCurrentLevel().getLevel() + ": " + bean.getData().getCurrentLevel().getNeedExperience() + "EXP");
            }

            if (bean.getData().getNextLevel() != null) {
                tv_level_next.setText("Lv." + bean.getData().getNextLevel().getLevel() + ": " + bean.getData().getNextLevel().getNeedExperience() + "EXP");
            }

            if (bean.getData().getCurrentLevel() != null && bean.getData().getNextLevel() != null) {
                // Progress is how far the total EXP has moved from the current threshold toward
                // the next. Thresholds of 100 and 300 with 200 EXP give max 200 and (200 − 100) /
                // 200 = 0.5.
                int max = bean.getData().getNextLevel().getNeedExperience() - bean.getData().getCurrentLevel().getNeedExperience();
                float levelProgress = (float) ((bean.getData().getGrowValue() - bean.getData().getCurrentLevel().getNeedExperience()) * 1.0 / max);
                // Clamping to 0..1 stops EXP below the current threshold, or past the next one,
                // from making the bar negative or wider than its track.
                if (levelProgress < 0) {
                    levelProgress = 0;
                }
                if (levelProgress > 1) {
                    levelProgress = 1;
                }
                setLevelProgress(levelProgress);
            }

            // A null or empty level list keeps the old adapter. Otherwise every call replaces it,
            // including the reload after a claim.
            if (bean.getData().getUserLevelTOS() != null && bean.getData().getUserLevelTOS().size() > 0) {
                LevelAdapter adapter = new LevelAdapter(R.layout.item_level_list, bean.getData().getUserLevelTOS());
                rv_levels.setAdapter(adapter);

                // Child clicks arrive only from views registered with addOnClickListener, which
                // bindItem does only for status-1 rows; the status is checked again before
                // requesting the reward.
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    if (view.getId() == R.id.tv_level_operate) {
                        LevelItemBean itemBean = (LevelItemBean) adapter1.getItem(position);
                        if (itemBean != null && itemBean.getStatus() == 1) {
                            SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
                            mPresenter.getRewardScore(itemBean.getReceiveId(), spUtils.getString("cache:token"));
                        }
                    }
                });

            }
        }
    }

    @Override
    public void getRewardScore(BaseBean bean) {
        // Reloads the level data so the claimed row and totals refresh; the bean itself is not
        // inspected.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        mPresenter.getMineLevel(spUtils.getString("cache:token"));
    }

    public class LevelAdapter extends BaseQuickAdapter<LevelItemBean, BaseViewHolder> {

        public LevelAdapter(int layoutResId, List<LevelItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LevelItemBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, LevelItemBean item) {
            TextView tv_level_name = helper.getView(R.id.tv_level_name);
            TextView tv_level_exp = helper.getView(R.id.tv_level_exp);
            TextView tv_level_sp = helper.getView(R.id.tv_level_sp);
            TextView tv_level_operate = helper.getView(R.id.tv_level_operate);

            // Level 1 shows "No reward" and hides the button. Visibility is set in both branches
            // because recycled rows may have been hidden by an earlier level-1 item.
            if (item.getLevel() == 1) {
                tv_level_sp.setText("No reward");
                tv_level_sp.setTextColor(Color.parseColor("#999999"));
                tv_level_operate.setVisibility(View.GONE);
            } else {
                tv_level_operate.setVisibility(View.VISIBLE);
                tv_level_sp.setText(item.getRewardScore() + " SP");
                tv_level_sp.setTextColor(Color.parseColor("#FE6E95"));
                ViewUtil.addDrawableLeft(mContext, tv_level_sp, R.mipmap.profile_plume_icon);
            }

            // Status 1 is claimable and is the only state that registers the button's click; 2 is
            // already claimed; any other value shows "Upgrade".
            if (item.getStatus() == 1) {
                tv_level_operate.setText("Claim");
                tv_level_operate.setBackgroundResource(R.drawable.bg_pink_radius4);
                helper.addOnClickListener(R.id.tv_level_operate);
            } else if (item.getStatus() == 2) {
                tv_level_operate.setText("Claimed");
                tv_level_operate.setBackgroundResource(R.drawable.btn_operate_un_enable);
            } else {
                tv_level_operate.setText("Upgrade");
                tv_level_operate.setBackgroundResource(R.drawable.bg_lightpink_radius4);
            }
            tv_level_name.setText("Lv." + item.getLevel());
            tv_level_exp.setText(item.getNeedExperience() + " EXP");
        }
    }
}
