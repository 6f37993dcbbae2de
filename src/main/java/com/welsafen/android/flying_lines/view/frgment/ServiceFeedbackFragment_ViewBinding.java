/*
 * Connects ServiceFeedbackFragment to its layout. The constructor finds each required view by id
 * and assigns it to the fragment's fields. It also wraps clicks on the input box, the more button,
 * and the camera and gallery items in debouncing listeners that all call the fragment's onClick.
 * The clickable views are kept here as well, so unbind can remove their listeners along with
 * clearing the fragment fields.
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

public class ServiceFeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ServiceFeedbackFragment target;

  /**
   * Clickable views are held only so unbind can detach their listeners.
   */
  private View etServiceFeedbackView;

  private View ivServiceFeedbackMoreView;

  private View llServiceFeedbackCameraView;

  private View llServiceFeedbackPictureView;

  @UiThread
  public ServiceFeedbackFragment_ViewBinding(final ServiceFeedbackFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing from the layout, naming the quoted
    // field in the message.
    target.rv_service_feedback = Utils.findRequiredViewAsType(source, R.id.rv_service_feedback, "field 'rv_service_feedback'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_service_feedback, "field 'et_service_feedback' and method 'onClick'");
    target.et_service_feedback = Utils.castView(view, R.id.et_service_feedback, "field 'et_service_feedback'", TextView.class);
    etServiceFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service_feedback_more, "field 'iv_service_feedback_more' and method 'onClick'");
    target.iv_service_feedback_more = Utils.castView(view, R.id.iv_service_feedback_more, "field 'iv_service_feedback_more'", ImageView.class);
    ivServiceFeedbackMoreView = view;
    // The fragment's keyboard callback may later replace this listener on the same view; unbind
    // clears whichever listener is set then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_service_feedback = Utils.findRequiredViewAsType(source, R.id.ll_service_feedback, "field 'll_service_feedback'", LinearLayout.class);
    target.ll_service_feedback_et = Utils.findRequiredViewAsType(source, R.id.ll_service_feedback_et, "field 'll_service_feedback_et'", LinearLayout.class);
    target.ll_service_feedback_inputbox = Utils.findRequiredViewAsType(source, R.id.ll_service_feedback_inputbox, "field 'll_service_feedback_inputbox'", LinearLayout.class);
    target.ll_service_feedback_complete = Utils.findRequiredViewAsType(source, R.id.ll_service_feedback_complete, "field 'll_service_feedback_complete'", LinearLayout.class);
    // The camera and gallery items have no field in the fragment, so only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.ll_service_feedback_camera, "method 'onClick'");
    llServiceFeedbackCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_feedback_picture, "method 'onClick'");
    llServiceFeedbackPictureView = view;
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
    ServiceFeedbackFragment target = this.target;
    // A second unbind throws instead of running on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_service_feedback = null;
    target.et_service_feedback = null;
    target.iv_service_feedback_more = null;
    target.ll_service_feedback = null;
    target.ll_service_feedback_et = null;
    target.ll_service_feedback_inputbox = null;
    target.ll_service_feedback_complete = null;

    // Detaching the listeners drops their references to the fragment.
    etServiceFeedbackView.setOnClickListener(null);
    etServiceFeedbackView = null;
    ivServiceFeedbackMoreView.setOnClickListener(null);
    ivServiceFeedbackMoreView = null;
    llServiceFeedbackCameraView.setOnClickListener(null);
    llServiceFeedbackCameraView = null;
    llServiceFeedbackPictureView.setOnClickListener(null);
    llServiceFeedbackPictureView = null;
  }
}
