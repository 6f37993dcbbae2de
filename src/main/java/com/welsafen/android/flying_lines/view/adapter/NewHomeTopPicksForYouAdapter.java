/*
 * Feeds a looping list of novel covers: the count is reported as Integer.MAX_VALUE, and both
 * getItem and getItemViewType fold any position back into the real list with a modulo. One entry
 * is marked selected by a data index held in selectPosition. setSelectPosition stores that index
 * and schedules a full refresh, and bindTopPickItem then enlarges and raises the selected cover
 * while shrinking the rest.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

/**
 * 首页Top picks for you adapter
 */
public class NewHomeTopPicksForYouAdapter extends BaseQuickAdapter {
    /**
     * Data index of the highlighted entry, compared against layout position modulo list size; -1
     * matches no entry, so nothing is highlighted until the setter is called.
     */
    private int selectPosition = -1;

    public NewHomeTopPicksForYouAdapter(@Nullable List data) {
        super(R.layout.item_new_home_top_picks_for_you, data);


    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        if (selectPosition != this.selectPosition) {
            this.selectPosition = selectPosition;
            // The refresh is posted to the calling thread's Looper rather than run inline, so it
            // happens after the current callback finishes; a Handler created this way needs a
            // thread with a Looper, such as the main thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The modulo base is headers plus entries, floored at 1 so an empty list never divides by
        // zero; with four entries and no header, position 10 asks the base class for the type of
        // position 2.
        int headerCount = getHeaderLayoutCount() + getData().size();
        if (headerCount <= 0) {
            headerCount = 1;
        }
        return super.getItemViewType(position % headerCount);
    }

    /**
     * 重写这个方法，才能实现无限轮播
     */
    @Nullable
    @Override
    public NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean getItem(int position) {
        // Divides by the list size, so this must not be reached with an empty list; with four
        // entries, position 10 returns entry 2.
        position %= getData().size();
        return (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) getData().get(position);
    }

    /**
     * 传入足够大的一个值，模拟无限轮播的效果
     * 在外部要像ViewPager那样将当前路线的下标置为MAX_VALUE/2才能无限左右滑动
     */
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean bean = (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) o;
        bindTopPickItem(helper, bean);
    }

    /**
     * 绑定item内容
     *
     * @param holder   控件容器
     * @param itemBean 数据bean
     */
    protected void bindTopPickItem(final BaseViewHolder holder, final NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean itemBean) {
        NovelCoverView mIvBookImg = holder.getView(R.id.iv_book_img);
        CardView cardView = holder.getView(R.id.card_view);
        ConstraintLayout mClContent = holder.getView(R.id.cl_layout);
        if (itemBean.getNovel() != null) {
            mIvBookImg.setNovelData(itemBean.getNovel());
            // With five entries, layout position 1000002 maps to index 2, so if selectPosition is
            // 2 this cell gets the large style. Both branches set width, height, elevation and
            // padding, so a recycled cell never keeps the other style. An entry without a novel
            // skips all of this.
            if ((holder.getLayoutPosition() % mData.size()) == getSelectPosition()) {

                ViewGroup.LayoutParams layoutParams = mIvBookImg.getLayoutParams();
                layoutParams.width = UIUtil.dp2px(mContext, 96);
                layoutParams.height = UIUtil.dp2px(mContext, 128);
                mIvBookImg.setLayoutParams(layoutParams);
                cardView.setCardElevation(UIUtil.dp2px(mContext, 6));
                mClContent.setPadding(0, 0, 0, 0);
            } else {

                ViewGroup.LayoutParams layoutParams = mIvBookImg.getLayoutParams();
                layoutParams.width = UIUtil.dp2px(mContext, 86);
                layoutParams.height = UIUtil.dp2px(mContext, 116);
                mIvBookImg.setLayoutParams(layoutParams);
                cardView.setCardElevation(UIUtil.dp2px(mContext, 0));
                mClContent.setPadding(0, UIUtil.dp2px(mContext, 6), 0, 0);
            }
        }


    }


}
