/*
 * Declares the two results a fragment-bound feedback screen receives: a ConfigBean for showing
 * questions and an UpdateFeedbackBean from getFeedback.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.ConfigBean;
import com.welsafen.android.flying_lines.bean.UpdateFeedbackBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFeedbackView extends BaseGeneralView<FragmentEvent> {

    void showQuestion(ConfigBean configBean);

    void getFeedback(UpdateFeedbackBean updateFeedbackBean);
}
