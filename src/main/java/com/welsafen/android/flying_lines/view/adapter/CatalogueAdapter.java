/*
 * Shows a book's chapter catalogue with two row kinds, chapter rows and banner image rows,
 * dispatched on each bean's item type. Chapter rows show the number and title, the publish date, a
 * colour marking the current or preview chapter, a lock badge chosen from payment, VIP,
 * free-event, unlock and preview flags, and an icon only for type 2. The methods share mData, an
 * order flag that reverse flips, a preview chapter bean kept outside mData, and the layout manager
 * used for scrolling.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.bean.LookChapterOneBean;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalogueAdapter extends BaseMultiItemQuickAdapter<ChapterItemDataBean, BaseViewHolder> {

    /**
     * Must be set through setLayoutManager before checkChapterId finds a matching chapter, because
     * that method scrolls through it without a null check.
     */
    private LinearLayoutManager layoutManager;
    private FragmentActivity activity;
    /**
     * Tracks the current order of mData. Only reverse flips it, and getDataList reads it so it can
     * return chapters in ascending order either way.
     */
    private boolean orderAsc = true;    //默认升序
    /**
     * Preview chapter, set or cleared by setLookChapterOneBean. It is not stored in mData:
     * checkChapterId redirects to it and getDataList appends it.
     */
    private ChapterItemDataBean mLookChapterItemDataBean;
    public CatalogueAdapter(@Nullable List datas, FragmentActivity activity) {
        super(datas);
        this.activity = activity;

        // Registers one layout per item type, so each bean's getItemType must return 0 (chapter)
        // or 1 (banner).
        addItemType(TYPE_CHAPTER, R.layout.item_catalogue);
        addItemType(TYPE_BANNER, R.layout.item_catalogue_vip_banner);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterItemDataBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, ChapterItemDataBean chapterItemDataBean) {
        // Item types other than the two registered ones bind nothing.
        switch (chapterItemDataBean.getItemType()) {
            case TYPE_CHAPTER:
                convertChapter(helper, chapterItemDataBean);
                break;
            case TYPE_BANNER:
                convertVipBanner(helper, chapterItemDataBean);
                break;
        }
    }

    private static final int TYPE_CHAPTER = 0;
    private static final int TYPE_BANNER = 1;

    private void convertVipBanner(BaseViewHolder helper, ChapterItemDataBean chapterItemDataBean) {
        ImageLoadHelper.loadImage(chapterItemDataBean.getFirstLookImg(),
                UIUtil.dp2px(mContext,290),
                UIUtil.dp2px(mContext,175),
                (ImageView)helper.getView(R.id.iv_chapter_vip_banner),
                R.mipmap.default_category_tag_pic);
    }

    /**
     * 目录页---章节item
     */
    private void convertChapter(BaseViewHolder helper, ChapterItemDataBean chapterItemDataBean) {
        TextView chapter_name = helper.getView(R.id.tv_chapter_name);
        TextView chapter_date = helper.getView(R.id.tv_chapter_date);
        ImageView chapter_lock = (ImageView) helper.getView(R.id.iv_chapter_lock);
        LinearLayout chapter_icon_layout = helper.getView(R.id.ll_chapter_icon);
        ImageView chapter_icon = helper.getView(R.id.iv_chapter_icon);

        if (chapterItemDataBean != null) {
            // For example, chapter 12 titled "Dawn" shows as "12. Dawn".
            chapter_name.setText(chapterItemDataBean.getChapterNumber() + ". " + chapterItemDataBean.getTitle());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            chapter_date.setText(TimeUtils.millis2String(chapterItemDataBean.getPublishTime(), simpleDateFormat));

            //当前阅读的章节高亮
            if (chapterItemDataBean.getId() == chapterItemDataBean.getCurrentReadId()) {
                chapter_name.setTextColor(mContext.getResources().getColor(R.color.reader_tx_important_color));
            } else {
                if (chapterItemDataBean.getFirstLookStatus() == 1) {
                    //开启预览 高亮显示(金色)
                    chapter_name.setTextColor(ContextCompat.getColor(mContext,R.color.tx_second_color_gold));
                } else {
                    chapter_name.setTextColor(mContext.getResources().getColor(R.color.reader_msg_color));
                }
            }
            //免费 付费 锁  会员免费 文字免费
            if (chapterItemDataBean.getIsPayment() == 1) {
                chapter_lock.setVisibility(View.VISIBLE);
                //会员免费
                if (chapterItemDataBean.getVipStatus()==1
                        && SPUtils.getInstance(MyApplication.getContext(), "login_info").getInt(
                        "cache:userIsVip") == 1//用户有VIP状态
                        && chapterItemDataBean.getFirstLookStatus() != 1) {//有预览时优先显示"预览"
                    chapter_lock.setImageResource(R.drawable.ic_catalague_vip_free);
                } else if (chapterItemDataBean.getLimitedTimeFreeNovel() == 1) {
                    //活动免费
                    chapter_lock.setImageResource(R.drawable.ic_catalague_free_two);
                } else if (chapterItemDataBean.isUnlockStatus() && chapterItemDataBean.getFirstLookStatus() != 1) {
                    //已经解锁显示解锁
                    chapter_lock.setImageResource(R.drawable.ic_chapter_un_lock);
                } else if (chapterItemDataBean.getFirstLookStatus() == 1) {
                    //"预览" UI特殊处理
                    if (chapterItemDataBean.isUnlockStatus()) {
                        chapter_lock.setImageResource(R.mipmap.ic_chapter_advance);
                    } else {
                        chapter_lock.setImageResource(R.mipmap.ic_chapter_advance_ok);
                    }
                } else {
                    chapter_lock.setImageResource(R.drawable.ic_chapter_lock);
                }
            } else {
                chapter_lock.setVisibility(View.GONE);
            }
            // Only type 2 shows the icon row. All other types hide it, so a recycled row never
            // keeps a stale icon.
            if (chapterItemDataBean.getType() == 2) {
                chapter_icon_layout.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadImage(chapterItemDataBean.getIcon(), chapter_icon, R.mipmap.default_book_pic);
            } else {
                chapter_icon_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置当前阅读的章节id
     */
    public void checkChapterId(int chapterId) {
        // If the id belongs to the preview chapter, the highlight moves to the chapter numbered
        // one lower in mData. For example, preview number 51 becomes chapter 50's id. If no such
        // chapter exists, chapterId is left unchanged.
        if (mLookChapterItemDataBean!=null && chapterId==mLookChapterItemDataBean.getId()){
            int chapterNumber = mLookChapterItemDataBean.getChapterNumber();
            int prevChapterPos = chapterNumber-1;
            //设置前一个章节
            for (int i = 0; i < mData.size(); i++) {
                if (prevChapterPos == ((ChapterItemDataBean) mData.get(i)).getChapterNumber()){
                    chapterId = ((ChapterItemDataBean) mData.get(i)).getId();
                    break;
                }
            }
        }


        // Every bean receives currentReadId so convertChapter can compare it with its own id. If
        // several beans share the id, index ends at the last one.
        int index = -1;
        for (Object object : mData) {
            ChapterItemDataBean chapterItemDataBean = (ChapterItemDataBean) object;
            chapterItemDataBean.setCurrentReadId(chapterId);

            if (chapterItemDataBean.getId() == chapterId) {
                // indexOf runs a second scan and returns the first element equal to this bean.
                index = mData.indexOf(chapterItemDataBean);
            }

        }

        if (index != -1) {
            // Scrolls only when a chapter matched. An unknown id refreshes the rows without
            // scrolling.
            layoutManager.scrollToPosition(index);
        }

        // A full refresh is needed because every row's highlight colour may have changed.
        notifyDataSetChanged();
    }

    /**
     * 解锁指定章节
     *
     * @param cahpterId
     */
    public void unLockChapter(int cahpterId) {
        Logger.e("goToUnlockChapter unLockChapter=false,chapterId="+cahpterId);
        for (Object object : mData) {
            ChapterItemDataBean chapterItemDataBean = (ChapterItemDataBean) object;
            if (chapterItemDataBean.getId() == cahpterId) {
                // Only the first bean with this id is unlocked. An unknown id changes nothing, but
                // the list is still refreshed.
                chapterItemDataBean.setUnlockStatus(true);
                Logger.e("goToUnlockChapter unLockChapter=true,chapterId="+cahpterId);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Linear search over mData only. The preview bean is not searched, and null is returned when
     * no chapter has this id.
     */
    public ChapterItemDataBean findChapterItemDataBean(int chapterId){
        for (Object object : mData){
            ChapterItemDataBean chapterItemDataBean = (ChapterItemDataBean) object;
            if (chapterItemDataBean.getId()==chapterId){
                return chapterItemDataBean;
            }
        }

        return null;
    }

    // 按升序返回章节列表，末尾附加预览章节
    public List<ChapterItemDataBean> getDataList() {
        // Banner rows are skipped. In descending order mData is read backwards, so the result is
        // ascending either way. For example, mData [3, 2, banner, 1] yields [1, 2, 3] and then the
        // preview chapter.
        List<ChapterItemDataBean> chapterItemDataBeans = new ArrayList<>();
        if (orderAsc) {
            for (int i = 0; i < mData.size(); i++) {
                ChapterItemDataBean chapterItemDataBean = (ChapterItemDataBean) mData.get(i);
                if (chapterItemDataBean.getItemType() == TYPE_CHAPTER) {
                    chapterItemDataBeans.add(chapterItemDataBean);
                }
            }
        } else {
            for (int i = mData.size() - 1; i >= 0; i--) {
                ChapterItemDataBean chapterItemDataBean = (ChapterItemDataBean) mData.get(i);
                if (chapterItemDataBean.getItemType() == TYPE_CHAPTER) {
                    chapterItemDataBeans.add(chapterItemDataBean);
                }
            }
        }
        if (mLookChapterItemDataBean != null) {
            chapterItemDataBeans.add(mLookChapterItemDataBean);
        }

        return chapterItemDataBeans;
    }


    public void reverse() {
        orderAsc = !orderAsc;

        // Reverses mData in place, banner rows included, so a banner's position mirrors as well.
        Collections.reverse(mData);
        notifyDataSetChanged();
    }

    public boolean isOrderAsc() {
        return orderAsc;
    }

    public void setLookChapterOneBean(LookChapterOneBean mLookChapterOneBean) {
        // A null argument clears the preview chapter. Otherwise the field takes whatever getData
        // returns.
        if (mLookChapterOneBean != null) {
            this.mLookChapterItemDataBean = mLookChapterOneBean.getData();
        } else {
            this.mLookChapterItemDataBean = null;
        }
    }
}
