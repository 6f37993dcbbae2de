/*
 * Extends BaseLomeView with SpRecordBean as its bean type and FragmentEvent, adding no methods.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.SpRecordBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISpRecordListView extends BaseLomeView<SpRecordBean, FragmentEvent> {

}
