/*
 * Shows one chapter's page images as full-screen-width pictures. Each picture's height is scaled
 * from the image's own size, keeping its aspect ratio. In locked mode the list is cut to its first
 * page.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;

import java.util.List;

public class ComicListItemAdapter extends BaseQuickAdapter {
    /**
     * Stored from the constructor but not read by any of the code here.
     */
    String nowTime;
    /**
     * The screen width, read once at construction and used as the width of every page.
     */
    private int mWidth;
    private boolean mUnLock;
    public ComicListItemAdapter(@Nullable List data, String time,boolean unLock) {
        super(R.layout.item_comic_list_pic, data);
        this.nowTime = time;
        // Uses the application context, so the adapter can compute the width without an activity.
        this.mWidth = UIUtil.getScreenWidth(MyApplication.getContext());
        this.mUnLock = unLock;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object image) {
        bindPicture(helper, (ChapterContentDataBean.ComicChapterItem) image);
    }
    @Override
    public int getItemCount() {
        // A locked chapter reports at most one item, and none when the list is empty.
        return mUnLock ? getData().size() : Math.min(1, getData().size());
    }

    /**
     * Resizing happens only when both image dimensions are positive. Otherwise the view keeps its
     * last layout params, which may be left over from a recycled item.
     */
    protected void bindPicture(BaseViewHolder helper, ChapterContentDataBean.ComicChapterItem shortBean) {

        ImageView cover = helper.getView(R.id.iv_comic_img);
        if (shortBean != null && shortBean.getImgHeight() > 0 && shortBean.getImgWidth() > 0) {
            // For example, a 1080-pixel screen and an 800×1200 image give a ratio of 1.35 and a
            // height of 1620.
            float swidthRatio = mWidth * 1.0f / shortBean.getImgWidth();
            ViewGroup.LayoutParams layoutParams1 = cover.getLayoutParams();
            layoutParams1.height = (int) (shortBean.getImgHeight() * swidthRatio);
            layoutParams1.width = mWidth;
            cover.setLayoutParams(layoutParams1);
        }
        // The default book picture is shown while the image loads or when it fails.
        ImageLoadHelper.loadImage(shortBean.getImgUrl(), cover, R.mipmap.default_book_pic);

    }
}
