/*
 * Connects LevelsFragment's eight view fields to views in the inflated layout and routes clicks on
 * the help text to the fragment's onClick. Each lookup checks both id and type and throws if the
 * view is missing, so the layout must contain all of them. unbind clears the fields, detaches the
 * listener and may run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class LevelsFragment_ViewBinding implements Unbinder {
    private LevelsFragment target;

    /**
     * Kept so unbind can remove the click listener it set; without it the view would keep a
     * listener that calls back into the fragment.
     */
    private View tvLevelHelp;

    @UiThread
    public LevelsFragment_ViewBinding(final LevelsFragment target, View source) {
        this.target = target;

        target.rv_levels = Utils.findRequiredViewAsType(source, R.id.rv_levels, "field 'rv_levels'", RecyclerView.class);
        target.tv_level_progress = Utils.findRequiredViewAsType(source, R.id.tv_level_progress, "field 'tv_level_progress'", TextView.class);
        target.iv_level_progress_bg = Utils.findRequiredViewAsType(source, R.id.iv_level_progress_bg, "field 'iv_level_progress_bg'", ImageView.class);
        target.iv_level_list = Utils.findRequiredViewAsType(source, R.id.iv_level_list, "field 'iv_level_list'", ImageView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_level_exp = Utils.findRequiredViewAsType(source, R.id.tv_level_exp, "field 'tv_level_exp'", TextView.class);
        target.tv_level_current = Utils.findRequiredViewAsType(source, R.id.tv_level_current, "field 'tv_level_current'", TextView.class);
        target.tv_level_next = Utils.findRequiredViewAsType(source, R.id.tv_level_next, "field 'tv_level_next'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_level_help, "method 'onClick'");
        tvLevelHelp = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap opens the help screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so a second unbind fails at the check above instead of running
        // again.
        this.target = null;

        target.rv_levels = null;
        target.tv_level_progress = null;
        target.iv_level_progress_bg = null;
        target.iv_level_list = null;
        target.tv_level = null;
        target.tv_level_exp = null;
        target.tv_level_current = null;
        target.tv_level_next = null;

        tvLevelHelp.setOnClickListener(null);
        tvLevelHelp = null;
    }
}
