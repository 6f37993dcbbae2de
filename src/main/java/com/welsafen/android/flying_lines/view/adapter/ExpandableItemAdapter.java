/*
 * Shows a two-level chapter download picker: group rows sum up a range of chapters, and option
 * rows are single chapters. Binding a group row works out three things from its options: which are
 * already cached, the total price of chapters still locked, and the group's selection state. It
 * writes these back into the beans. A tap on either kind of status icon changes option statuses
 * and calls customNotifyDataSetChanged. That rebinds every row, so group summaries are worked out
 * again, and then tells the listener. Tapping a group row expands or collapses its options through
 * the base adapter.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.DownloadGroupItem;
import com.welsafen.android.flying_lines.bean.DownloadOptionItem;
import com.welsafen.android.flying_lines.reader.utils.BookManager;
import com.welsafen.android.flying_lines.util.MainHandler;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * View-type keys passed to addItemType. A bean's item type must equal one of these for the row
     * to get the group layout or the option layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Called after each selection change, about 100 ms after the rebind is requested. It may be
     * null, and then nothing is told.
     */
    public DataSetChangedListener mListener;


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindExpandableItem(helper,item);
    }

    public ExpandableItemAdapter(List<MultiItemEntity> data, DataSetChangedListener listener) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_download_group);
        addItemType(TYPE_LEVEL_1, R.layout.item_download_option);

        mListener = listener;
    }


    /**
     * Casts the item by view type, so a TYPE_LEVEL_0 row must hold a DownloadGroupItem and a
     * TYPE_LEVEL_1 row a DownloadOptionItem. Option statuses are 0 (not selected), 1 (selected)
     * and 2 (downloaded).
     */
    protected void bindExpandableItem(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                TextView tvAmount0 = (TextView) helper.getView(R.id.tv_pay_amount);
                ImageView ivDownloadStatus0 = (ImageView) helper.getView(R.id.iv_download_status);

                DownloadGroupItem groupItem = (DownloadGroupItem) item;
                List<DownloadOptionItem> subItems = groupItem.getSubItems();

                // The total is rebuilt from zero on each bind, so binding the same group again
                // never adds the amounts twice.
                groupItem.setTotalAmount(0);
                int downloadNum0 = 0;
                int cachedNum = 0;

                // Only free or unlocked chapters are checked against the chapter cache. A cached
                // one is forced to status 2, so a user selection of it is replaced.
                for (DownloadOptionItem option : subItems) {
                    // 检测已下载的选集
                    if (option.getIsPayment() == 0 || (option.getIsPayment() == 1 && option.isUnlockStatus())) {
                        String novelId = "" + option.getNovelId();
                        String chapterId = "" + option.getId();
                        if (BookManager.isChapterCached(novelId, chapterId)) {
                            option.setStatus(2);
                        }
                    }

                    // 计算第一级的总付费金额
                    if (option.getIsPayment() == 1 && !option.isUnlockStatus()) {
                        groupItem.setTotalAmount(groupItem.getTotalAmount() + option.getPaymentAmount());
                    }

                    // 更新第一级的状态(全选，全不选，半选)
                    if (option.getStatus() == 1) downloadNum0++;
                    if (option.getStatus() == 2) cachedNum++;
                }

                // Example: with 3 options where 2 are selected and 1 is cached, neither of the
                // first two tests matches, but 2 + 1 == 3, so the group shows as selected. If all
                // 3 are cached, the status is 2. If any option is at 0, the status is 0. An empty
                // option list matches the first test and gives status 1.
                if (downloadNum0 == subItems.size()) {
                    // 全选
                    groupItem.setStatus(1);
                } else if (cachedNum == subItems.size()) {
                    // 全选，已下载
                    groupItem.setStatus(2);
                } else if (downloadNum0 + cachedNum == subItems.size()) {
                    // 全选
                    groupItem.setStatus(1);
                } else {
                    // 全不选 或 部分选中
                    groupItem.setStatus(0);
                }

                // The group price is the sum worked out in the loop above. A zero sum shows as
                // FREE.
                if (groupItem.getTotalAmount() == 0) {
                    tvAmount0.setText("FREE");
                } else {
                    Spannable spannable = SpannableString.valueOf(groupItem.getTotalAmount() + " SP");
                    // The colour covers every character except the trailing " SP". For example,
                    // "120 SP" has length 6, so the span runs over indexes 0–3, which is "120".
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6E95"))
                            , 0, spannable.length() - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvAmount0.setText(spannable);
                }

                // 章节标题
                helper.setText(R.id.tv_group_title, "Ch. " + groupItem.getStartChapterNum() + " - Ch. " + groupItem.getEndChapterNum());

                // 展开收缩图标
                helper.setImageResource(R.id.iv_group_icon, groupItem.isExpanded() ? R.mipmap.ic_download_expand : R.mipmap.ic_download_fold);
                // The position is read when the click happens, not when the row is bound.
                // Expanding or collapsing other groups moves rows, so a position saved at bind
                // time would point at the wrong row.
                helper.itemView.setOnClickListener(v -> {
                    int pos = helper.getAdapterPosition();
                    if (groupItem.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });

                // 单选状态
                if (groupItem.getStatus() == 1) {
                    helper.setImageResource(R.id.iv_download_status, R.mipmap.download_status_1);
                    ivDownloadStatus0.setEnabled(true);
                } else if (groupItem.getStatus() == 2) {
                    helper.setImageResource(R.id.iv_download_status, R.mipmap.download_status_2);
                    ivDownloadStatus0.setEnabled(false);
                } else {
                    helper.setImageResource(R.id.iv_download_status, R.mipmap.download_status_0);
                    ivDownloadStatus0.setEnabled(true);
                }
                // A group at status 1 clears the selection of all its options that are not
                // downloaded. At any other status, it selects them all. Options at status 2 are
                // never changed.
                ivDownloadStatus0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 选中状态 0:未选中 ， 1:已选中, 2:下载完毕
                        if (groupItem.getStatus() == 1) {
                            for (DownloadOptionItem option : subItems) {
                                if (option.getStatus() != 2) {
                                    option.setStatus(0);
                                }
                            }
                        } else {
                            for (DownloadOptionItem option : subItems) {
                                if (option.getStatus() != 2) {
                                    option.setStatus(1);
                                }
                            }
                        }
                        customNotifyDataSetChanged();
                    }
                });

                break;
            case TYPE_LEVEL_1:
                TextView tvAmount1 = (TextView) helper.getView(R.id.tv_pay_amount);
                ImageView ivDownloadStatus1 = (ImageView) helper.getView(R.id.iv_download_status);

                // Option rows only show state and change their own status. The group row's summary
                // catches up when every row is rebound.
                DownloadOptionItem option = (DownloadOptionItem) item;
                helper.setText(R.id.tv_option_title, "Ch. " + option.getChapterNumber());

                if (option.getStatus() == 1) {
                    helper.setImageResource(R.id.iv_download_status, R.mipmap.download_status_1);
                    ivDownloadStatus1.setEnabled(true);
                } else if (option.getStatus() == 2) {
                    helper.setImageResource(R.id.iv_download_status, R.mipmap.download_status_2);
                    ivDownloadStatus1.setEnabled(false);
                } else {
                    helper.setImageResource(R.id.iv_download_status, R.mipmap.download_status_0);
                    ivDownloadStatus1.setEnabled(true);
                }

                // Paid chapters show UNLOCKED once unlocked. Otherwise they show their price,
                // coloured the same way as the group total.
                if (option.getIsPayment() == 0) {
                    // 免费支付
                    tvAmount1.setText("FREE");
                } else {
                    if (option.isUnlockStatus()) {
                        // 已支付
                        tvAmount1.setText("UNLOCKED");
                    } else {
                        // 未支付
                        Spannable spannable = SpannableString.valueOf(option.getPaymentAmount() + " SP");
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6E95"))
                                , 0, spannable.length() - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvAmount1.setText(spannable);
                    }
                }

                // Toggles between selected and not selected. The icon is disabled for downloaded
                // chapters (status 2).
                ivDownloadStatus1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (option.getStatus() == 0) {
                            option.setStatus(1);
                        } else {
                            option.setStatus(0);
                        }
                        customNotifyDataSetChanged();
                    }
                });
            break;
            default:
                break;
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, which recomputes each group's status and total from
     * its options. The listener is then posted on the main handler 100 ms later, not called at
     * once.
     */
    public void customNotifyDataSetChanged() {
        notifyDataSetChanged();
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onDataSetChanged();
                }
            }
        }, 100);

    }

    /**
     * Set through the constructor. It gets no arguments, so the receiver must read the current
     * selection from the data list itself.
     */
    public interface DataSetChangedListener {
        void onDataSetChanged();
    }
}
