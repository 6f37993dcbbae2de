/*
 * Connects and disconnects CategoryDetailsFragment's annotated view fields for ButterKnife: the
 * constructor looks up each view by id in the inflated root and casts it to the field's type, and
 * unbind clears the same seven fields.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.welsafen.android.flying_lines.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CategoryDetailsFragment_ViewBinding implements Unbinder {
    private CategoryDetailsFragment target;

    @UiThread
    public CategoryDetailsFragment_ViewBinding(CategoryDetailsFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the id is missing from
        // the layout or the view has another type, so a layout change must keep these ids and
        // types.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.abl_category_header = Utils.findRequiredViewAsType(source, R.id.abl_category_header, "field 'abl_category_header'", AppBarLayout.class);
        target.vp_book_list = Utils.findRequiredViewAsType(source, R.id.vp_book_list, "field 'vp_book_list'", ViewPager.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.iv_category_tag = Utils.findRequiredViewAsType(source, R.id.iv_category_tag, "field 'iv_category_tag'", ImageView.class);
        target.tv_category_tag = Utils.findRequiredViewAsType(source, R.id.tv_category_tag, "field 'tv_category_tag'", TextView.class);
        target.screenIv = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'screenIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryDetailsFragment target = this.target;
        // A second unbind throws, and the target is cleared before its fields, so this binding no
        // longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping the views of a layout that has been
        // torn down.
        target.magicIndicator = null;
        target.abl_category_header = null;
        target.vp_book_list = null;
        target.swipe_refresh = null;
        target.iv_category_tag = null;
        target.tv_category_tag = null;
        target.screenIv = null;
    }
}
