/*
 * Binds the tab layout, the ViewPager and the period title of RankingFragment, looking each up by
 * id in the source view and casting it to the field's type. unbind clears all three fields so the
 * fragment stops referring to the views.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welsafen.android.flying_lines.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_book_list, "field 'viewPager'", ViewPager.class);
    target.tvRankingTitle = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRankingTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    // Because target is set to null just below, a repeated unbind call fails here instead of
    // silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvRankingTitle = null;
  }
}
