/*
 * Binds ActLandingPageFragment's RecyclerView field from the layout in the constructor and clears
 * it again in unbind.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class ActLandingPageFragment_ViewBinding implements Unbinder {
  private ActLandingPageFragment target;

  @UiThread
  public ActLandingPageFragment_ViewBinding(ActLandingPageFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.rv_week_act_list = Utils.findRequiredViewAsType(source, R.id.rv_week_act_list, "field 'rv_week_act_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActLandingPageFragment target = this.target;
    // unbind may run only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_week_act_list = null;
  }
}
