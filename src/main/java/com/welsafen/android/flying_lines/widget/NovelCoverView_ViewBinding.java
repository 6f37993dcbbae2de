/*
 * Holds the ButterKnife bindings for NovelCoverView: the constructor looks up the four child views
 * by id in the source view, casts them to the field types and assigns them, and unbind sets those
 * fields back to null.
 */
package com.welsafen.android.flying_lines.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class NovelCoverView_ViewBinding implements Unbinder {
    private NovelCoverView target;

    @UiThread
    public NovelCoverView_ViewBinding(NovelCoverView target) {
        this(target, target);
    }

    @UiThread
    public NovelCoverView_ViewBinding(NovelCoverView target, View source) {
        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        this.target = target;

        target.iv_cover_img = Utils.findRequiredViewAsType(source, R.id.iv_cover_img, "field 'iv_cover_img'", RadiusImageView.class);
        target.iv_cover_limit_free = Utils.findRequiredViewAsType(source, R.id.iv_cover_limit_free, "field 'iv_cover_limit_free'", ImageView.class);
        target.iv_cover_comic_tag = Utils.findRequiredViewAsType(source, R.id.iv_cover_comic_tag, "field 'iv_cover_comic_tag'", ImageView.class);
        target.iv_cover_vip_free = Utils.findRequiredViewAsType(source, R.id.iv_cover_vip_free, "field 'iv_cover_vip_free'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NovelCoverView target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cover_img = null;
        target.iv_cover_limit_free = null;
        target.iv_cover_comic_tag = null;
        target.iv_cover_vip_free = null;
    }
}
