/*
 * Lists advance chapter unlocks using the fixed advance list layout: each row shows the novel's
 * cover and name, an "Unlock N advanced chapters" line and the expiry time formatted from
 * milliseconds.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.UserChapterInterestBean;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class AdvanceAdapter extends BaseQuickAdapter<UserChapterInterestBean.ListBean, BaseViewHolder> {

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, UserChapterInterestBean.ListBean item) {
        bindAdvanceItem(helper, item);
    }

    public AdvanceAdapter(List data) {
        super(R.layout.item_advance_list, data);
    }

    @SuppressLint("CheckResult")
    protected void bindAdvanceItem(BaseViewHolder helper, UserChapterInterestBean.ListBean bean) {

        NovelCoverView ivPic = helper.getView(R.id.iv_book_pic);

        //书籍图标
        if (bean.getNovel() != null) {
            ivPic.setNovelData(bean.getNovel());
            helper.setText(R.id.tv_book_name,bean.getNovel().getName());
        }

        // For a chapter number of 3 the text reads "Unlock 3 advanced chapters".
        helper.setText(R.id.tv_chapter_advance,"Unlock "+bean.getChapterNumber()+" advanced chapters");

        // The expiry is stored as epoch milliseconds and turned into display text by the time
        // utility.
        helper.setText(R.id.tv_expiration_time, TimeUtils.millis2String(bean.getExpiryTimeMillis()));

    }


}
