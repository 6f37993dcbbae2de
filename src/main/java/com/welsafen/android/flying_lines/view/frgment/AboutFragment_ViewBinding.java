/*
 * Connects AboutFragment's layout to its fields and click handler. The constructor looks up the
 * four views into the fragment's fields and attaches a debouncing click listener to each of the
 * three rows, and every listener forwards to AboutFragment.onClick. The row views are kept in
 * fields so that unbind can detach their listeners later. unbind clears the fragment's view fields
 * and those listeners, and it may run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private AboutFragment target;

  private View viewUserTerms;

  private View viewUserPrivacy;

  private View viewUserUpdate;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    target.tv_update_notify = Utils.findRequiredViewAsType(source, R.id.tv_update_notify, "field 'tv_update_notify'", TextView.class);
    target.iv_app_logo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'iv_app_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_user_terms, "method 'onClick'");
    viewUserTerms = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_privacy, "method 'onClick'");
    viewUserPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_update, "method 'onClick'");
    viewUserUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind fails with IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_name = null;
    target.tv_app_version = null;
    target.tv_update_notify = null;
    target.iv_app_logo = null;

    // Listeners are removed before the references are dropped, so the detached row views no longer
    // call back into the fragment.
    viewUserTerms.setOnClickListener(null);
    viewUserTerms = null;
    viewUserPrivacy.setOnClickListener(null);
    viewUserPrivacy = null;
    viewUserUpdate.setOnClickListener(null);
    viewUserUpdate = null;
  }
}
