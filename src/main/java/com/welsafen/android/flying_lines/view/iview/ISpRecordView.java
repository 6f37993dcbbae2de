/*
 * Declares one fragment-side callback that receives an SpDetailBean despite its parameter name.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.SpDetailBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISpRecordView extends BaseGeneralView<FragmentEvent> {

    void showSpRecordBean(SpDetailBean spRecordBean);
}
