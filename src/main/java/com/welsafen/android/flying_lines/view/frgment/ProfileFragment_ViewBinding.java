/*
 * Connects ProfileFragment's fields and click handler to the inflated layout and later releases
 * them. The constructor finds six display views by id and stores them in the fragment's fields,
 * then finds six row views and gives each a debouncing listener that forwards to
 * ProfileFragment.onClick. unbind reverses both steps and may run only once.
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

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private ProfileFragment target;

  /**
   * The row views are kept only so unbind can remove their listeners.
   */
  private View viewUserAvatar;
  private View viewUserBirthday;
  private View viewUserGender;
  private View viewUserAbout;
  private View viewUserBackground;
  private View viewUserNickname;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    target.iv_back_image = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'iv_back_image'", ImageView.class);
    target.tv_profile_gender = Utils.findRequiredViewAsType(source, R.id.tv_profile_gender, "field 'tv_profile_gender'", TextView.class);
    target.tv_profile_birthday = Utils.findRequiredViewAsType(source, R.id.tv_profile_birthday, "field 'tv_profile_birthday'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_user_avatar, "method 'onClick'");
    viewUserAvatar = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_birthday, "method 'onClick'");
    viewUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_gender, "method 'onClick'");
    viewUserGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_about, "method 'onClick'");
    viewUserAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_background, "method 'onClick'");
    viewUserBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_nickname, "method 'onClick'");
    viewUserNickname = view;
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
    ProfileFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree.
    target.iv_user_avatar = null;
    target.iv_back_image = null;
    target.tv_profile_gender = null;
    target.tv_profile_birthday = null;
    target.tv_username = null;
    target.tv_about = null;

    // Removing each listener stops the row views from holding on to the old fragment.
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewUserBirthday.setOnClickListener(null);
    viewUserBirthday = null;
    viewUserGender.setOnClickListener(null);
    viewUserGender = null;
    viewUserAbout.setOnClickListener(null);
    viewUserAbout = null;
    viewUserBackground.setOnClickListener(null);
    viewUserBackground = null;
    viewUserNickname.setOnClickListener(null);
    viewUserNickname = null;
  }
}
