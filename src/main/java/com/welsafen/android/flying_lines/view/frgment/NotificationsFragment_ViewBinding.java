/*
 * Binds the bottom bar and the child container of NotificationsFragment by id, throwing if either
 * is missing from the inflated layout, and nulls both references on unbind.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.BottomBar;

public class NotificationsFragment_ViewBinding implements Unbinder {
    private NotificationsFragment target;

    @UiThread
    public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
        this.target = target;

        target.fragment_bottombar = Utils.findRequiredViewAsType(source, R.id.fragment_bottombar, "field 'fragment_bottombar'", BottomBar.class);
        target.fl_notifications = Utils.findRequiredViewAsType(source, R.id.fl_notifications, "field 'fl_notifications'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsFragment target = this.target;
        // Clearing target before the fields makes any later unbind throw rather than touch the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment_bottombar = null;
        target.fl_notifications = null;
    }
}
