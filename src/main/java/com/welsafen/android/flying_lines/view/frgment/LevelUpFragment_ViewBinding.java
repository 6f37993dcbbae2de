/*
 * Looks up the level-up list in the inflated layout by id and type, stores it in LevelUpFragment
 * and nulls it on unbind. A missing view makes the constructor throw, and a second unbind throws
 * because target is already cleared.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class LevelUpFragment_ViewBinding implements Unbinder {
    private LevelUpFragment target;

    @UiThread
    public LevelUpFragment_ViewBinding(LevelUpFragment target, View source) {
        this.target = target;

        target.rv_level_up = Utils.findRequiredViewAsType(source, R.id.rv_level_up, "field 'rv_level_up'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelUpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_level_up = null;
    }
}
