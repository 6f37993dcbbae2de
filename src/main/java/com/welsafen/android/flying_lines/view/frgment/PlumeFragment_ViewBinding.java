/*
 * Connects PlumeFragment to its layout. The constructor finds, by id, the two lists, the read-time
 * gauge and its labels, the score-expiry row and the check-in controls, then assigns them to the
 * fragment's fields. Clicks from three views all go to the fragment's single onClick. unbind
 * clears each field and listener and may be called only once per binding.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.SemicircleView;

public class PlumeFragment_ViewBinding implements Unbinder {
  private PlumeFragment target;

  /**
   * The three click-source views are held here so unbind can detach their listeners; the help view
   * is stored only here and not on the fragment.
   */
  private View tvCurrentSpView;

  private View tvCheckInView;

  private View tvCheckInHelpView;

  @UiThread
  public PlumeFragment_ViewBinding(final PlumeFragment target, View source) {
    this.target = target;

    View view;
    target.rv_check_in = Utils.findRequiredViewAsType(source, R.id.rv_check_in, "field 'rv_check_in'", RecyclerView.class);
    target.rv_daily_missions = Utils.findRequiredViewAsType(source, R.id.rv_daily_missions, "field 'rv_daily_missions'", RecyclerView.class);
    // A view that is both a field and a click source is looked up once as a plain View and then
    // cast, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_current_sp, "field 'tv_current_sp' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not a TextView.
    target.tv_current_sp = Utils.castView(view, R.id.tv_current_sp, "field 'tv_current_sp'", TextView.class);
    tvCurrentSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slv_read_time = Utils.findRequiredViewAsType(source, R.id.slv_read_time, "field 'slv_read_time'", SemicircleView.class);
    target.tv_read_time_0 = Utils.findRequiredViewAsType(source, R.id.tv_read_time_0, "field 'tv_read_time_0'", TextView.class);
    target.tv_read_time_5 = Utils.findRequiredViewAsType(source, R.id.tv_read_time_5, "field 'tv_read_time_5'", TextView.class);
    target.tv_read_time_10 = Utils.findRequiredViewAsType(source, R.id.tv_read_time_10, "field 'tv_read_time_10'", TextView.class);
    target.tv_read_time_30 = Utils.findRequiredViewAsType(source, R.id.tv_read_time_30, "field 'tv_read_time_30'", TextView.class);
    target.tv_read_time = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tv_read_time'", TextView.class);
    target.ll_score_expire = Utils.findRequiredViewAsType(source, R.id.ll_score_expire, "field 'll_score_expire'", LinearLayout.class);
    target.tv_score_expire = Utils.findRequiredViewAsType(source, R.id.tv_score_expire, "field 'tv_score_expire'", TextView.class);
    target.iv_score_expire = Utils.findRequiredViewAsType(source, R.id.iv_score_expire, "field 'iv_score_expire'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_in, "field 'tv_check_in' and method 'onClick'");
    target.tv_check_in = Utils.castView(view, R.id.tv_check_in, "field 'tv_check_in'", TextView.class);
    tvCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The help view has no field, so only its listener is set, and onClick has to tell it apart by
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_check_in_help, "method 'onClick'");
    tvCheckInHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlumeFragment target = this.target;
    // Throws if unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_check_in = null;
    target.rv_daily_missions = null;
    target.tv_current_sp = null;
    target.slv_read_time = null;
    target.tv_read_time_0 = null;
    target.tv_read_time_5 = null;
    target.tv_read_time_10 = null;
    target.tv_read_time_30 = null;
    target.tv_read_time = null;
    target.ll_score_expire = null;
    target.tv_score_expire = null;
    target.iv_score_expire = null;
    target.tv_check_in = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the fragment.
    tvCurrentSpView.setOnClickListener(null);
    tvCurrentSpView = null;
    tvCheckInView.setOnClickListener(null);
    tvCheckInView = null;
    tvCheckInHelpView.setOnClickListener(null);
    tvCheckInHelpView = null;
  }
}
