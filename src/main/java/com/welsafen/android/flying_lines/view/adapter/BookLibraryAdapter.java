/*
 * Binds the user's library grid with the fixed library layout, where each item is either a
 * promotional banner (id -1) or a saved book. Banner items show the background image and title and
 * jump through the banner helper on tap. Book items show the cover, name, download or chapter
 * progress, and switch between edit mode with a selection checkbox and normal mode with a manage
 * button and update notice. Checkbox changes write the selection back to the item and post
 * LibraryManageRx on the event bus; a registered DataSizeListener gets the list size on every
 * bind.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.rxbus.LibraryManageRx;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class BookLibraryAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindLibraryItem(helper, item);
    }

    public BookLibraryAdapter(List data) {
        super(R.layout.item_book_library, data);
    }

    @SuppressLint("CheckResult")
    protected void bindLibraryItem(BaseViewHolder helper, BookItemBean bean) {

        NovelCoverView ivPic = helper.getView(R.id.iv_book_pic);
        ImageView ivManage = helper.getView(R.id.iv_book_manage);
        TextView tvName = helper.getView(R.id.tv_book_name);
        TextView tvChapter = helper.getView(R.id.tv_read_chapter);
        TextView tvNotify = helper.getView(R.id.tv_mdg_notify);
        CheckBox cbSelect = helper.getView(R.id.cb_library_select);
        ImageView ivBg = helper.getView(R.id.iv_banner);
        View viewBg = helper.getView(R.id.view_black_bg);

        // Called on every row bind, not once per data change, so the listener receives the same
        // size many times.
        if (dataSizeListener != null) {
            dataSizeListener.dataSize(mData.size());
        }
        // An id of -1 marks a banner row: banner views are shown and every book view is hidden,
        // and the else branch does the reverse, since recycled rows can switch between the two
        // kinds.
        if(bean.getId()==-1){
            helper.setGone(R.id.iv_banner,true);
            helper.setGone(R.id.tv_banner_name,true);
            helper.setGone(R.id.iv_book_pic,false);
            helper.setGone(R.id.iv_book_manage,false);
            helper.setGone(R.id.tv_book_name,false);
            helper.setGone(R.id.tv_read_chapter,false);
            helper.setGone(R.id.tv_mdg_notify,false);
            helper.setGone(R.id.cb_library_select,false);
            helper.setGone(R.id.view_black_bg,false);

            ImageLoadHelper.loadRoundImage(bean.getBackgroundUrl(),ivBg,4,R.mipmap.default_book_pic);
            helper.setText(R.id.tv_banner_name,bean.getTitle());

            // Only the content type, jump URL and title are copied, so the banner helper gets just
            // these fields for navigation.
            HomeActivityItem temp=new HomeActivityItem();
            temp.setContentType(bean.getContentType());
            temp.setJumpToUrl(bean.getJumpToUrl());
            temp.setTitle(bean.getTitle());
            ivBg.setOnClickListener((view)-> {
                BannerUtil.bannerJump(temp,mContext);
            });
        }else{
            helper.setGone(R.id.iv_banner,false);
            helper.setGone(R.id.tv_banner_name,false);
            helper.setGone(R.id.iv_book_pic,true);
            helper.setGone(R.id.iv_book_manage,true);
            helper.setGone(R.id.tv_book_name,true);
            helper.setGone(R.id.tv_read_chapter,true);
            helper.setGone(R.id.tv_mdg_notify,true);
            helper.setGone(R.id.cb_library_select,true);
            helper.setGone(R.id.view_black_bg,true);
            //书籍图标
            ivPic.setNovelData(bean, "BookFragment");
            tvName.setText(bean.getName());

           // While downloading, the progress text and a download icon replace the chapter count;
           // otherwise the icon is removed so a recycled row does not keep it.
           if (bean.isDownloading()) {
                tvChapter.setText(bean.getDownloadPro());
                ViewUtil.addDrawableLeft(mContext, tvChapter, R.mipmap.ic_book_list_download);
            } else {
                ViewUtil.removeDrawable(tvChapter);

                // Shows current over latest chapter, for example "12/40".
                tvChapter.setText(bean.getCurrentChapterNumber() + "/" + bean.getLatestChapterNumber());
            }
            // In edit mode the checkbox replaces the manage button and update notice, and the
            // cover tap toggles selection.
            if (bean.isEditMode()) {
                tvNotify.setVisibility(View.GONE);
                cbSelect.setVisibility(View.VISIBLE);
                ivManage.setVisibility(View.GONE);
                // The listener is attached before the checked state is restored, so restoring a
                // state different from the recycled view's fires it, which writes the same value
                // back and posts another LibraryManageRx.
                cbSelect.setOnCheckedChangeListener((buttonView,isCheck) -> {
                    if (isCheck) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                    RxBusTransport.getInstance().post(new LibraryManageRx());
                });
                if (bean.isChecked()) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
                // Toggling here goes through the checkbox listener, so a cover tap updates the
                // item and posts the bus event too.
                ivPic.setOnClickListener((view) -> {
                    if (cbSelect.isChecked()) {
                        cbSelect.setChecked(false);
                    } else {
                        cbSelect.setChecked(true);
                    }
                });
            } else {
                // Normal mode shows the manage button as a child click target and the update
                // notice only when the updated chapter count is positive.
                ivManage.setVisibility(View.VISIBLE);
                cbSelect.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.iv_book_manage);

                if (bean.getUpdatedChapterNumber() > 0) {
                    tvNotify.setVisibility(View.VISIBLE);
                } else {
                    tvNotify.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Optional; null means no size callbacks.
     */
    private DataSizeListener dataSizeListener;

    /**
     * Receives the total item count, banner rows included.
     */
    public interface DataSizeListener {
        void dataSize(int i);
    }

    public void setDataSizeListener(DataSizeListener dataSizeListener) {
        this.dataSizeListener = dataSizeListener;
    }
}
