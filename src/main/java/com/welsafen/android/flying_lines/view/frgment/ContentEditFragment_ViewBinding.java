package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class ContentEditFragment_ViewBinding implements Unbinder {
  private ContentEditFragment target;

  @UiThread
  public ContentEditFragment_ViewBinding(final ContentEditFragment target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
  }
}
