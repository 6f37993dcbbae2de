/*
 * Connects DownloadFromFragment to its layout. It looks up the back button, skip link, recycler
 * view and constraint layout by id and stores them in the fragment's fields. The back and skip
 * views get debouncing click listeners that forward to onViewClicked. unbind reverses all of this
 * and can run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class DownloadFromFragment_ViewBinding implements Unbinder {
    private DownloadFromFragment target;

    private View ivBackClickView;
    private View tvSkipClickView;

    @UiThread
    public DownloadFromFragment_ViewBinding(DownloadFromFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The clickable view is kept so unbind can later remove its listener.
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        tvSkipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looks up the view and casts it to the requested type in one step, failing if either the
        // lookup or the cast fails.
        target.rvTagRecommend = Utils.findRequiredViewAsType(source, R.id.rv_tag_recommend, "field 'rvTagRecommend'", RecyclerView.class);
        target.clGuideRecommend = Utils.findRequiredViewAsType(source, R.id.cl_guide_recommend, "field 'clGuideRecommend'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadFromFragment target = this.target;
        // A second unbind throws, because target has already been set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSkip = null;
        target.rvTagRecommend = null;
        target.clGuideRecommend = null;

        // Removing the listeners drops the click closures that hold the fragment, once it is
        // unbound.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvSkipClickView.setOnClickListener(null);
        tvSkipClickView = null;
    }
}
