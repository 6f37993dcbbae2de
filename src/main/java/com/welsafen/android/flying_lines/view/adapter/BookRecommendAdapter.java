/*
 * Shows at most three recommended books in one row. Each cell's cover is sized to a third of the
 * screen width, less a 40dp margin on each side, and is given the book. The title is set when the
 * item is non-null. The cover image is downloaded to a file, decoded into the cover's inner image
 * view, and the cover is re-measured. The optional listener is then told that one image is ready.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.io.File;
import java.util.List;

public class BookRecommendAdapter extends BaseQuickAdapter {
    /**
     * Optional callback, null by default. When set, it fires once for each bound item whose image
     * download completes, so a host can receive several calls.
     */
    private ImageLoadListener mListener;
    public BookRecommendAdapter( int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast requires every element of the data list to be a BookItemBean; any other type
        // throws ClassCastException here.
        convertRecommendBook(helper,(BookItemBean) item);
    }

    /**
     * 推荐的书籍
     */

    @SuppressLint("CheckResult")
    protected void convertRecommendBook(BaseViewHolder helper, BookItemBean item){
        final NovelCoverView novelCoverView = (NovelCoverView) helper.getView(R.id.iv_recommend_book_pic);
        TextView book_name_view = (TextView) helper.getView(R.id.tv_recommend_book_name);

        ViewGroup.LayoutParams newLayoutParams = novelCoverView.getLayoutParams();
        //设置宽度
        newLayoutParams.width = (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 40) * 2) / 3;
        novelCoverView.setLayoutParams(newLayoutParams);
        // This runs before the null check, so the cover view is given the item even when it is
        // null.
        novelCoverView.setNovelData(item);
        if(item!=null){
            book_name_view.setText(item.getName());
            ImageLoadHelper.loadImageDownloadOnly(item.getThumb(), new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    // Runs only once the downloaded file is ready. The decoded bitmap goes into
                    // the cover view captured when the row was bound.
                    ImageView iv_book_img = novelCoverView.getIv_book_img();
                    iv_book_img.setImageBitmap(BitmapFactory.decodeFile(resource.getPath()));
                    // Re-measures after the bitmap is set, so the measurement sees the new image.
                    novelCoverView.measureView();
                    if (mListener != null) mListener.onResourceReady();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three. Five books show 3 rows, two books show 2, and an empty list
        // shows 0.
        return super.getItemCount() < 3 ? super.getItemCount() : 3;
    }

    public interface ImageLoadListener{
        void onResourceReady();
    }

    public void setImageLoadListener(ImageLoadListener listener){
        this.mListener = listener;
    }

}
