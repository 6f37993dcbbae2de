/*
 * Binds the views of a FreeVipFragment layout into the fragment's fields, sends clicks on five
 * views to its onCLick method, and undoes both in unbind. The constructor looks up each id under
 * the source view with ButterKnife's Utils, which throws if an id is absent or the view has the
 * wrong type, so the layout must contain every listed id. The five clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners. The constructor runs
 * first, and unbind may run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class FreeVipFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private FreeVipFragment target;
    /**
     * The five clickable views are held here as well as in the fragment, because three of them
     * have no fragment field and unbind still needs them to clear their listeners.
     */
    private View viewTvVipMore;
    private View viewTvReadAdvanceMore;
    private View viewTvFreeVipInviteBtn;
    private View viewTvThreeVipCardBtn;
    private View viewTvSevenVipCardBtn;

    /**
     * Runs on the UI thread. Each lookup passes a description naming the field, and that
     * description appears in the error when a view is missing or has the wrong type.
     */
    @UiThread
    public FreeVipFragment_ViewBinding(final FreeVipFragment target, View source) {
        this.target = target;

        target.mTvTimeRemindTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_remind, "field 'mTvTimeRemindTitle'", TextView.class);
        target.mIvZeroDayIcon = Utils.findRequiredViewAsType(source, R.id.iv_zero_day_icon, "field 'mIvZeroDayIcon'", ImageView.class);
        target.mClVipLayout = Utils.findRequiredViewAsType(source, R.id.cl_vip_layout, "field 'mClVipLayout'", ConstraintLayout.class);
        // Looked up as a plain View, so no type check is made for this one.
        target.mViewVipLayoutBottomLine = Utils.findRequiredView(source, R.id.view_vip_line, "field 'mViewVipLayoutBottomLine'");
        target.ll_vip_sub_content = Utils.findRequiredViewAsType(source, R.id.ll_vip_sub_content, "field 'll_vip_sub_content'", LinearLayout.class);
        target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpire'", TextView.class);
        target.tvExpireText = Utils.findRequiredViewAsType(source, R.id.tv_expire_day_mc, "field 'tvExpireText'", TextView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.nsv_root = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'nsv_root'", NestedScrollView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vip_free, "field 'recyclerView'", RecyclerView.class);
        target.rvReadAdvance = Utils.findRequiredViewAsType(source, R.id.rv_read_advance, "field 'rvReadAdvance'", RecyclerView.class);
        target.ll_vip_free = Utils.findRequiredViewAsType(source, R.id.ll_vip_free, "field 'll_vip_free'", LinearLayout.class);
        // Found once and kept, then cast for the fragment field and given a listener, so the bound
        // view and the clickable view are the same instance.
        viewTvVipMore = Utils.findRequiredView(source, R.id.tv_vip_more, "field 'tv_vip_more' and method 'onCLick'");
        target.tv_vip_more = Utils.castView(viewTvVipMore, R.id.tv_vip_more, "field 'tv_vip_more'", TextView.class);
        // ButterKnife's debouncing listener ignores repeat taps until the main thread has run
        // again after the first, so a fast double tap reaches onCLick once.
        viewTvVipMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        target.tv_free_lib = Utils.findRequiredViewAsType(source, R.id.tv_free_lib, "field 'tv_free_lib'", TextView.class);
        target.llReadAdvance = Utils.findRequiredViewAsType(source, R.id.ll_read_advance, "field 'llReadAdvance'", LinearLayout.class);
        viewTvReadAdvanceMore = Utils.findRequiredView(source, R.id.tv_read_advance_more, "field 'tvReadAdvanceMore' and method 'onCLick'");
        target.tvReadAdvanceMore = Utils.castView(viewTvReadAdvanceMore, R.id.tv_read_advance_more, "field 'tvReadAdvanceMore'", TextView.class);
        viewTvReadAdvanceMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });

        target.freeVipInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vip_layout, "field 'freeVipInfoRecyclerView'", RecyclerView.class);
        target.ll3DayFreeVipCard = Utils.findRequiredViewAsType(source, R.id.ll_3_day_free_vip_card, "field 'll3DayFreeVipCard'", LinearLayout.class);
        target.ll7DayFreeVipCard = Utils.findRequiredViewAsType(source, R.id.ll_7_day_free_vip_card, "field 'll7DayFreeVipCard'", LinearLayout.class);
        target.ll_3_day_free_vip = Utils.findRequiredViewAsType(source, R.id.ll_3_day_free_vip, "field 'll_3_day_free_vip'", LinearLayout.class);
        target.ll_7_day_free_vip = Utils.findRequiredViewAsType(source, R.id.ll_7_day_free_vip, "field 'll_7_day_free_vip'", LinearLayout.class);
        // Another plain View lookup with no type check.
        target.view_free_vip_bg = Utils.findRequiredView(source, R.id.view_free_vip_bg, "field 'view_free_vip_bg'");
        target.cv_vip_sub_card = Utils.findRequiredViewAsType(source, R.id.cv_vip_sub_card, "field 'cv_vip_sub_card'", CardView.class);
        // This view is only a click target: the fragment has no field for it, so
        // viewTvFreeVipInviteBtn is its only reference.
        viewTvFreeVipInviteBtn = Utils.findRequiredView(source, R.id.tv_free_vip_invite_btn, "method 'onCLick'");
        viewTvFreeVipInviteBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });

        // The invite, three-day and seven-day buttons share one onCLick handler with the two
        // "more" views, so the clicked view passed as p0 is the only thing that tells the five
        // apart.
        viewTvThreeVipCardBtn = Utils.findRequiredView(source, R.id.tv_three_vip_card_btn, "method 'onCLick'");
        viewTvThreeVipCardBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });

        viewTvSevenVipCardBtn = Utils.findRequiredView(source, R.id.tv_seven_vip_card_btn, "method 'onCLick'");
        viewTvSevenVipCardBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
    }

    /**
     * CallSuper requires an overriding subclass to call this. Clearing target first makes a second
     * call throw IllegalStateException before it reaches the nulled fields.
     */
    @CallSuper
    @Override
    public void unbind() {
        FreeVipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any later use of the fragment's view fields sees null rather
        // than the old view hierarchy.
        target.mTvTimeRemindTitle = null;
        target.mIvZeroDayIcon = null;
        target.mClVipLayout = null;
        target.mViewVipLayoutBottomLine = null;
        target.ll_vip_sub_content = null;
        target.tvExpire = null;
        target.tvExpireText = null;
        target.iv_avatar = null;
        target.tv_user_name = null;
        target.nsv_root = null;
        target.swipe_refresh = null;
        target.recyclerView = null;
        target.rvReadAdvance = null;
        target.ll_vip_free = null;
        target.tv_vip_more = null;
        target.tv_free_lib = null;
        target.llReadAdvance = null;
        target.tvReadAdvanceMore = null;
        target.freeVipInfoRecyclerView = null;
        target.ll3DayFreeVipCard = null;
        target.ll7DayFreeVipCard = null;
        target.ll_3_day_free_vip = null;
        target.ll_7_day_free_vip = null;
        target.view_free_vip_bg = null;
        target.cv_vip_sub_card = null;

        // Each listener captures the fragment, so the listeners are removed before the references
        // are dropped; otherwise the views would keep the fragment reachable.
        viewTvVipMore.setOnClickListener(null);
        viewTvVipMore = null;
        viewTvReadAdvanceMore.setOnClickListener(null);
        viewTvReadAdvanceMore = null;
        viewTvFreeVipInviteBtn.setOnClickListener(null);
        viewTvFreeVipInviteBtn = null;
        viewTvThreeVipCardBtn.setOnClickListener(null);
        viewTvThreeVipCardBtn = null;
        viewTvSevenVipCardBtn.setOnClickListener(null);
        viewTvSevenVipCardBtn = null;
    }
}
