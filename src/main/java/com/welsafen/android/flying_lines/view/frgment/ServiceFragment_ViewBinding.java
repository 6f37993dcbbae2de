/*
 * Binds ServiceFragment's swipe layout, list and cl_service_to_me from the inflated view, and
 * unbind clears those fields again; a binding can be cleared only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or its view is of another
    // type, naming the field in the message.
    target.swipe_service = Utils.findRequiredViewAsType(source, R.id.swipe_service, "field 'swipe_service'", SwipeRefreshLayout.class);
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.cl_service_to_me = Utils.findRequiredViewAsType(source, R.id.cl_service_to_me, "field 'cl_service_to_me'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of writing into the fragment
    // again.
    this.target = null;

    target.swipe_service = null;
    target.rv_service = null;
    target.cl_service_to_me = null;
  }
}
