/*
 * Binds the book cover ImageView of one recommendation pager page into
 * NewRecommendNovelFragment.ItemViewHolder, failing at once if the inflated page lacks that id,
 * and drops the reference again on unbind.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class NewRecommendNovelFragment$ItemViewHolder_ViewBinding implements Unbinder {
    private NewRecommendNovelFragment.ItemViewHolder target;

    @UiThread
    public NewRecommendNovelFragment$ItemViewHolder_ViewBinding(NewRecommendNovelFragment.ItemViewHolder target, View source) {
        this.target = target;

        target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRecommendNovelFragment.ItemViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBookPic = null;
    }
}
